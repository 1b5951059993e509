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
            c.a.c.j post = c.a.c_2.a(this.activity.pendingUrl).get();
            this.activity.pageTitle = post.g("meta[property=og:video]").first().b("content");
            this.activity.fileName = post.g("meta[property=og:title]").first().b("content");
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
