package inc.star.videodownloader.Activity;

class InstaPageLoader extends Thread {
    final InstaActivity activity;

    InstaPageLoader(InstaActivity instaActivity) {
        this.activity = instaActivity;
    }

    /**
     * A page without og:video, or one that can't be fetched, sets downloading, so
     * InstaDialogRunnable shows its failure message and no save dialog.
     */
    public void fetchVideoInfo() {
        this.activity.pageTitle = "";
        this.activity.fileName = "";
        try {
            org.jsoup.nodes.Document post = org.jsoup.Jsoup.connect(this.activity.pendingUrl).get();
            this.activity.pageTitle = post.select("meta[property=og:video]").first().attr("content");
            this.activity.fileName = post.select("meta[property=og:title]").first().attr("content");
        } catch (Exception e) {
            this.activity.downloading = true;
        }
    }

    @Override
    public void run() {
        this.activity.progressDialog.setCancelable(false);
        fetchVideoInfo();
        // InstaDialogRunnable is posted even when the fetch failed.
        this.activity.handler.post(new InstaDialogRunnable(this));
    }
}
