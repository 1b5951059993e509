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
     * A page without og:video, or one that can't be fetched, sets downloading, so
     * InstaDialogRunnable shows its failure message and no save dialog. The media's size label is
     * worked out here, off the UI thread, into versionName; an og:video that is no URL counts as a
     * failed fetch.
     */
    public void fetchVideoInfo() {
        this.activity.pageTitle = "";
        this.activity.fileName = "";
        try {
            org.jsoup.nodes.Document post = org.jsoup.Jsoup.connect(this.activity.pendingUrl).get();
            this.activity.pageTitle = post.select("meta[property=og:video]").first().attr("content");
            this.activity.fileName = post.select("meta[property=og:title]").first().attr("content");
            this.activity.versionName = this.activity.fetchFileSize(new URL(this.activity.pageTitle));
        } catch (Exception e) {
            this.activity.downloading = true;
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
