/*
 * Opens the downloaded-videos screen from SettingsActivity by starting DownloadListFragment, which
 * is an AppCompatActivity, with an explicit Intent.
 */
package inc.star.videodownloader.Activity;

import android.content.Intent;
import android.view.View;

import inc.star.videodownloader.Fragment.DownloadListFragment;

class OpenDownloadsFromSettingsListener implements View.OnClickListener {
    final SettingsActivity activity;

    OpenDownloadsFromSettingsListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, DownloadListFragment.class));
    }
}
