/*
 * Click handler for Video_start that first starts DownloadListFragment through an explicit Intent
 * and then calls showInterstitial on the same activity, in that order, on every tap.
 */
package inc.star.videodownloader.Activity;

import android.content.Intent;
import android.view.View;

import inc.star.videodownloader.Fragment.DownloadListFragment;

class DownloadsLaunchListener implements View.OnClickListener {
    final Video_start activity;

    DownloadsLaunchListener(Video_start activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, DownloadListFragment.class));
        activity.showInterstitial();
    }
}
