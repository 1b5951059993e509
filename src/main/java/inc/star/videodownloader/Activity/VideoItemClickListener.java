/*
 * Handles a tap on a search-result row. It records the row's page link and index on MainActivity,
 * shows a cancelable spinner in the shared progressDialog field, then calls startDownloadList.
 */
package inc.star.videodownloader.Activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final ListLoadedRunnable holder;

    VideoItemClickListener(ListLoadedRunnable listLoadedRunnable) {
        this.holder = listLoadedRunnable;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // index is the row position, so videoLinks must be in the same order as the thumbnails and
        // titles the adapter shows.
        this.holder.holder.activity.pageUrl = MainActivity.videoLinks.get(index);
        // selectedIndex is static, and OpenPlayerRunnable later copies it to SettingsActivity for
        // the player screen.
        MainActivity.selectedIndex = index;
        this.holder.holder.activity.progressDialog = new ProgressDialog(this.holder.holder.activity);
        this.holder.holder.activity.progressDialog.setCancelable(true);
        this.holder.holder.activity.progressDialog.setMessage("Loading ...");
        this.holder.holder.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.holder.holder.activity.progressDialog.setProgress(0);
        this.holder.holder.activity.progressDialog.show();
        this.holder.holder.activity.startDownloadList();
    }
}
