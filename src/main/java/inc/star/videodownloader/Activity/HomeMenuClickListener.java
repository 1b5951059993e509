/*
 * Item click handler for Home1Activity that maps list positions 0 to 5 onto InstaActivity, FBdata,
 * DaillyActivity, VimActivity, TuneActivity and DownloadListFragment, in that order. Any other
 * position does nothing, so the menu's item order must match this mapping.
 */
package inc.star.videodownloader.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import inc.star.videodownloader.Fragment.DownloadListFragment;

class HomeMenuClickListener implements AdapterView.OnItemClickListener {
    final Home1Activity activity;

    HomeMenuClickListener(Home1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            activity.startActivity(new Intent(activity, InstaActivity.class));
        } else if (position == 1) {
            activity.startActivity(new Intent(activity, FBdata.class));
        } else if (position == 2) {
            activity.startActivity(new Intent(activity, DaillyActivity.class));
        } else if (position == 3) {
            activity.startActivity(new Intent(activity, VimActivity.class));
        } else if (position == 4) {
            activity.startActivity(new Intent(activity, TuneActivity.class));
        } else if (position == 5) {
            activity.startActivity(new Intent(activity, DownloadListFragment.class));
        }
    }
}
