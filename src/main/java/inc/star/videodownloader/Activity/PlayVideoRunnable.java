package inc.star.videodownloader.Activity;

import android.content.Intent;
import android.widget.Toast;

/**
 * Runs on the handler after parseQualities. On success it opens the player with the URL given to
 * PlayVideoThread.
 */
class PlayVideoRunnable implements Runnable {
    final PlayVideoThread playThread;

    PlayVideoRunnable(PlayVideoThread playThread) {
        this.playThread = playThread;
    }

    public void run() {
        // If the fetchFailed flag is still set, the fetch counts as failed. The flag resets and the
        // player is not opened.
        if (this.playThread.settingsActivity.fetchFailed) {
            this.playThread.settingsActivity.fetchFailed = false;
            this.playThread.settingsActivity.progressDialog.dismiss();
            Toast.makeText(this.playThread.settingsActivity.getApplicationContext(), "Internet Connection Break Please try Again!", Toast.LENGTH_LONG).show();
            return;
        }
        this.playThread.settingsActivity.progressDialog.dismiss();
        Intent videoActivity = new Intent(this.playThread.settingsActivity, Video_Play_Activity.class);
        // The player activity must read the URL back under the same extra key "kkk".
        videoActivity.putExtra("kkk", this.playThread.videoTitle);
        this.playThread.settingsActivity.startActivity(videoActivity);
    }
}
