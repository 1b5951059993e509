/*
 * Opens the downloaded-videos screen from MainActivity by starting DownloadListFragment, which is
 * an AppCompatActivity, with an explicit Intent.
 */
package inc.star.videodownloader.Activity;

import android.content.Intent;
import android.view.View;

import inc.star.videodownloader.Fragment.DownloadListFragment;

class OpenDownloadsClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenDownloadsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, DownloadListFragment.class));
    }
}
