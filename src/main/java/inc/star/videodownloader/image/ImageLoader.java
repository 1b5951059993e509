/*
 * Fetches an image URL on a worker thread, writes its bytes to the FileCache file for that URL if
 * no such file exists yet, decodes the file, and posts the bitmap to the main thread for display
 * in the ImageView. displayImage only queues an ImageLoadTask. That task calls loadBitmap and,
 * when the result is not null, hands a BitmapDisplayer to the main-looper handler. A URL whose
 * file is already cached is decoded without any network request.
 */
package inc.star.videodownloader.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import inc.star.videodownloader.cache.FileCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image off the main thread into FileCache (a cached file is reused) and shows it on the
 * UI thread.
 */
public class ImageLoader {
    private FileCache fileCache;
    /**
     * At most three images load at once; further displayImage calls wait in the pool's queue.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Bound to the main looper, so BitmapDisplayer.run sets the bitmap on the UI thread and not on
     * a pool thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
        fileCache = new FileCache(context);
    }

    public void displayImage(String url, ImageView imageView) {
        executor.submit(new ImageLoadTask(url, imageView));
    }

    private Bitmap loadBitmap(String url) {
        File file = fileCache.getFile(url);
        try {
            // A download happens only when the file is missing; an existing file is decoded as it
            // is.
            if (!file.exists()) {
                InputStream in = new URL(url).openStream();
                OutputStream out = new FileOutputStream(file);
                // Copies in 8192-byte chunks until read returns -1 at end of stream; a 20000-byte
                // image takes reads of 8192, 8192 and 3616 bytes.
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                out.close();
                in.close();
            }
        } catch (Exception e) {
            // A failed download leaves no file behind, so the next call tries again.
            file.delete();
            Log.e("ImageLoader", "could not load " + url, e);
            return null;
        }
        // decodeFile gives null for data it can't decode, and ImageLoadTask treats that like a
        // failed download.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    class ImageLoadTask implements Runnable {
        final String url;
        final ImageView imageView;

        ImageLoadTask(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }

        @Override
        public void run() {
            final Bitmap bitmap = loadBitmap(url);
            // A null bitmap means the download or the decode failed, so the view is left as it
            // was.
            if (bitmap != null) {
                handler.post(new BitmapDisplayer(imageView, bitmap));
            }
        }
    }

    static class BitmapDisplayer implements Runnable {
        final ImageView imageView;
        final Bitmap bitmap;

        BitmapDisplayer(ImageView imageView, Bitmap bitmap) {
            this.imageView = imageView;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            imageView.setImageBitmap(bitmap);
        }
    }
}
