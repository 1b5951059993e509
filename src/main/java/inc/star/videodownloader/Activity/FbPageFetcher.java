package inc.star.videodownloader.Activity;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Worker thread that pulls the video source from the page at activity.fileSizeText.
 */
class FbPageFetcher extends Thread {
    final FBdata activity;

    FbPageFetcher(FBdata activity) {
        this.activity = activity;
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
        } catch (Exception e) {
            // With no match, fileSize stays null and the replace fails. A failed fetch sets loaded,
            // so FbDialogRunnable shows its failure message and no download dialog.
            e.printStackTrace();
            activity.loaded = true;
        }
    }

    @Override
    public void run() {
        activity.progressDialog.setCancelable(false);
        fetchPageSource();
        activity.handler.post(new FbDialogRunnable(this));
    }
}
