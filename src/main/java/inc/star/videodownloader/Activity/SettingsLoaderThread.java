/*
 * Background thread that makes the settings activity's progress dialog non-cancelable, runs
 * fetchDailyAppData off the UI thread, then posts SettingsUpdateRunnable to the activity's handler
 * to build the result list.
 */
package inc.star.videodownloader.Activity;

class SettingsLoaderThread extends Thread {
    final SettingsActivity settingsActivity;

    SettingsLoaderThread(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public void loadData() {
        this.settingsActivity.fetchDailyAppData();
    }

    public void run() {
        this.settingsActivity.progressDialog.setCancelable(false);
        loadData();
        this.settingsActivity.handler.post(new SettingsUpdateRunnable(this));
    }
}
