/*
 * Closes the downloaded-videos screen by calling finish on DownloadListFragment when the back
 * image is tapped.
 */
package inc.star.videodownloader.Fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DownloadListFragment fragment;

    BackClickListener(DownloadListFragment downloadListFragment) {
        this.fragment = downloadListFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.finish();
    }
}
