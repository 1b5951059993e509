/*
 * Runs MainActivity.parseQualities off the UI thread with the spinner made non-cancelable. It then
 * posts OpenPlayerRunnable, which checks fetchFailed and opens the player.
 */
package inc.star.videodownloader.Activity;

class ResultLoaderThread extends Thread {
    final MainActivity activity;

    ResultLoaderThread(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void loadResults() {
        this.activity.parseQualities();
    }

    @Override
    public void run() {
        this.activity.progressDialog.setCancelable(false);
        loadResults();
        this.activity.handler.post(new OpenPlayerRunnable(this));
    }
}
