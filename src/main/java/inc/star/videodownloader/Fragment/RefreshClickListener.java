/*
 * Rescans the Download folder when the refresh button is tapped, by calling refresh on
 * DownloadListFragment.
 */
package inc.star.videodownloader.Fragment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final DownloadListFragment fragment;

    RefreshClickListener(DownloadListFragment downloadListFragment) {
        this.fragment = downloadListFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.refresh();
    }
}
