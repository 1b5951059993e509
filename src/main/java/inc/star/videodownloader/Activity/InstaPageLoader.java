package inc.star.videodownloader.Activity;

class InstaPageLoader extends Thread {
    final InstaActivity activity;

    InstaPageLoader(InstaActivity instaActivity) {
        this.activity = instaActivity;
    }

    /**
     * Failures are swallowed, so pageTitle and fileName may keep their earlier values.
     */
    public void fetchVideoInfo() {
        try {
            org.jsoup.nodes.Document post = org.jsoup.Jsoup.connect(this.activity.pendingUrl).get();
            this.activity.pageTitle = post.select("meta[property=og:video]").first().attr("content");
            this.activity.fileName = post.select("meta[property=og:title]").first().attr("content");
        } catch (Exception e) {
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
