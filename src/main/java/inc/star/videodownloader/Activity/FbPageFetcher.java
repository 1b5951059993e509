package inc.star.videodownloader.Activity;

import android.app.ProgressDialog;
import android.util.Log;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Worker thread that pulls the video source from the page at activity.fileSizeText.
 */
class FbPageFetcher extends Thread {
    final FBdata activity;
    // This fetch's spinner: a page load meanwhile replaces or clears activity.progressDialog.
    final ProgressDialog progressDialog;

    FbPageFetcher(FBdata activity) {
        this.activity = activity;
        this.progressDialog = activity.progressDialog;
    }

    public void fetchPageSource() {
        activity.fileSize = null;
        try {
            org.jsoup.nodes.Document doc3 = org.jsoup.Jsoup.connect(activity.fileSizeText).get();
            doc3.select("script");
            // The page embeds its JSON HTML-escaped, hence &quot;. The loop keeps only the last
            // match.
            Pattern child33 = Pattern.compile("&quot;,&quot;src&quot;:&quot;(.+?)&quot;,&quot;width&");
            Matcher matcher1 = child33.matcher(doc3.html());
            while (matcher1.find()) {
                activity.fileSize = matcher1.group(1);
            }
            Log.d("dddddddddddddd", "doInBackground: " + activity.fileSize);
            // Unescape the video source taken from the page markup
            activity.fileSize = activity.fileSize.replace("\\", "/");
            activity.fileSize = activity.fileSize.replace("//", "/");
            activity.fileSize = activity.fileSize.replace("&amp;", "&");
            // fileSize is the video link, not a size. Its size label, worked out here off the UI
            // thread, goes into fileName.
            activity.fileName = activity.getFileSize(new URL(activity.fileSize));
        } catch (Exception e) {
            // With no match, fileSize stays null and the replace fails. A failed fetch, or a link
            // that is no URL, sets loaded, so FbDialogRunnable shows its failure message and no
            // download dialog.
            e.printStackTrace();
            activity.loaded = true;
        }
    }

    @Override
    public void run() {
        progressDialog.setCancelable(false);
        fetchPageSource();
        activity.handler.post(new FbDialogRunnable(this));
    }
}
