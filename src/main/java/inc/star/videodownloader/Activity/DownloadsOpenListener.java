/*
 * Click handler for Video_start that starts DownloadListFragment through an explicit Intent and
 * then calls showInterstitial on the same activity, in that order, on every tap.
 */
package inc.star.videodownloader.Activity;

import android.content.Intent;
import android.view.View;

import inc.star.videodownloader.Fragment.DownloadListFragment;

class DownloadsOpenListener implements View.OnClickListener {
    final Video_start activity;

    DownloadsOpenListener(Video_start activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, DownloadListFragment.class));
        activity.showInterstitial();
    }
}
