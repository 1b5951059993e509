/*
 * Maps URLs to files in an "images" folder under the app's cache directory, and creates that
 * folder when the cache is built.
 */
package inc.star.videodownloader.cache;

import android.content.Context;

import java.io.File;

/**
 * Where ImageLoader keeps each downloaded image: one file per URL in the app's cache folder.
 */
public class FileCache {
    private File cacheDir;

    public FileCache(Context context) {
        cacheDir = new File(context.getCacheDir(), "images");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * The file is named after the URL's hash, so the same URL always maps to the same file.
     */
    public File getFile(String url) {
        // Only a path is built here. The file itself is written by the caller, as
        // ImageLoader.loadBitmap does after checking exists().
        return new File(cacheDir, String.valueOf(url.hashCode()));
    }
}
