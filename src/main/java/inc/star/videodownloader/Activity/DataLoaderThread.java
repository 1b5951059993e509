/*
 * Runs MainActivity.fetchDailyAppData off the UI thread with the spinner made non-cancelable, then
 * hands the result to ListLoadedRunnable on the activity's handler.
 */
package inc.star.videodownloader.Activity;

class DataLoaderThread extends Thread {
    final MainActivity activity;

    DataLoaderThread(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void loadData() {
        this.activity.fetchDailyAppData();
    }

    @Override
    public void run() {
        this.activity.progressDialog.setCancelable(false);
        loadData();
        // ListLoadedRunnable is always posted, even when the fetch failed.
        this.activity.handler.post(new ListLoadedRunnable(this));
    }
}
