package inc.star.videodownloader.Activity;

import android.app.ProgressDialog;
import android.util.Log;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Worker thread that pulls the video source from the page at activity.pageUrl.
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
        activity.videoLink = null;
        try {
            org.jsoup.nodes.Document doc = org.jsoup.Jsoup.connect(activity.pageUrl).get();
            // The page embeds its JSON HTML-escaped, hence &quot;. The loop keeps only the last
            // match.
            Pattern srcPattern = Pattern.compile("&quot;,&quot;src&quot;:&quot;(.+?)&quot;,&quot;width&");
            Matcher matcher = srcPattern.matcher(doc.html());
            while (matcher.find()) {
                activity.videoLink = matcher.group(1);
            }
            Log.d("dddddddddddddd", "doInBackground: " + activity.videoLink);
            // Unescape the video source taken from the page markup
            activity.videoLink = activity.videoLink.replace("\\", "/");
            activity.videoLink = activity.videoLink.replace("//", "/");
            activity.videoLink = activity.videoLink.replace("&amp;", "&");
            // The size label of the video link is worked out here, off the UI thread.
            activity.sizeLabel = activity.getFileSize(new URL(activity.videoLink));
        } catch (Exception e) {
            // With no match, videoLink stays null and the replace fails. A failed fetch, or a link
            // that is no URL, sets fetchFailed, so FbDialogRunnable shows its failure message and no
            // download dialog.
            e.printStackTrace();
            activity.fetchFailed = true;
        }
    }

    @Override
    public void run() {
        progressDialog.setCancelable(false);
        fetchPageSource();
        activity.handler.post(new FbDialogRunnable(this));
    }
}
