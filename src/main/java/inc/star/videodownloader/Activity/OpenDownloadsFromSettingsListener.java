package inc.star.videodownloader.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import inc.star.videodownloader.Fragment.DownloadListFragment;

/**
 * Opens the downloads screen from settings; DownloadListFragment is an activity, so a plain intent
 * reaches it.
 */
class OpenDownloadsFromSettingsListener implements View.OnClickListener {
    final SettingsActivity activity;

    OpenDownloadsFromSettingsListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, DownloadListFragment.class));
    }
}
