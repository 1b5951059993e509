/*
 * Background thread that makes the settings activity's progress dialog non-cancelable, runs
 * parseQualities off the UI thread, then posts PlayVideoRunnable to the activity's handler so that
 * the result is handled on the UI thread.
 */
package inc.star.videodownloader.Activity;

class PlayVideoThread extends Thread {
    final SettingsActivity settingsActivity;
    final String videoTitle;

    PlayVideoThread(SettingsActivity settingsActivity, String videoTitle) {
        this.settingsActivity = settingsActivity;
        this.videoTitle = videoTitle;
    }

    public void prepareVideo() {
        this.settingsActivity.parseQualities();
    }

    public void run() {
        this.settingsActivity.progressDialog.setCancelable(false);
        prepareVideo();
        this.settingsActivity.handler.post(new PlayVideoRunnable(this));
    }
}
