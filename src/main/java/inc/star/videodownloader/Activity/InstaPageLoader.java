package inc.star.videodownloader.Activity;

import android.app.ProgressDialog;

import java.net.URL;

class InstaPageLoader extends Thread {
    final InstaActivity activity;
    // This fetch's spinner: a page load meanwhile replaces or clears activity.progressDialog.
    final ProgressDialog progressDialog;

    InstaPageLoader(InstaActivity instaActivity) {
        this.activity = instaActivity;
        this.progressDialog = instaActivity.progressDialog;
    }

    /**
     * A page without og:video, or one that can't be fetched, sets fetchFailed, so
     * InstaDialogRunnable shows its failure message and no save dialog. The media's size label is
     * worked out here, off the UI thread, into sizeLabel; an og:video that is no URL counts as a
     * failed fetch.
     */
    public void fetchVideoInfo() {
        this.activity.videoLink = "";
        this.activity.videoTitle = "";
        try {
            org.jsoup.nodes.Document post = org.jsoup.Jsoup.connect(this.activity.pageUrl).get();
            this.activity.videoLink = post.select("meta[property=og:video]").first().attr("content");
            this.activity.videoTitle = post.select("meta[property=og:title]").first().attr("content");
            this.activity.sizeLabel = this.activity.fetchFileSize(new URL(this.activity.videoLink));
        } catch (Exception e) {
            this.activity.fetchFailed = true;
        }
    }

    @Override
    public void run() {
        this.progressDialog.setCancelable(false);
        fetchVideoInfo();
        // InstaDialogRunnable is posted even when the fetch failed.
        this.activity.handler.post(new InstaDialogRunnable(this));
    }
}
