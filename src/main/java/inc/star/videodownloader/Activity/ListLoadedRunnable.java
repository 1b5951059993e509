/*
 * Runs on the UI thread once DataLoaderThread finishes. On failure it dismisses the spinner,
 * refreshes any list already shown and toasts. Otherwise it binds MainActivity's static thumbnails
 * and titles to the list1 ListView through a new DownloadAdapter, and routes row taps to
 * VideoItemClickListener.
 */
package inc.star.videodownloader.Activity;

import android.widget.ListView;
import android.widget.Toast;

import inc.star.videodownloader.R;
import inc.star.videodownloader.ui.DownloadAdapter;

class ListLoadedRunnable implements Runnable {
    final DataLoaderThread holder;

    ListLoadedRunnable(DataLoaderThread dataLoaderThread) {
        this.holder = dataLoaderThread;
    }

    @Override
    public void run() {
        // A fetchFailed flag that is still set is reported as a connection failure and cleared.
        if (this.holder.activity.fetchFailed) {
            this.holder.activity.progressDialog.dismiss();
            this.holder.activity.fetchFailed = false;
            // fetchDailyAppData emptied the lists that the rows shown so far come from.
            if (this.holder.activity.resultAdapter != null) {
                this.holder.activity.resultAdapter.notifyDataSetChanged();
            }
            Toast.makeText(this.holder.activity.getApplicationContext(), "Check your Internet connection", Toast.LENGTH_LONG).show();
            return;
        }
        this.holder.activity.progressDialog.dismiss();
        this.holder.activity.resultList = (ListView) this.holder.activity.findViewById(R.id.list1);
        // A fresh adapter is built on each successful load over the shared static lists that the
        // fetch filled.
        this.holder.activity.resultAdapter = new DownloadAdapter(this.holder.activity, MainActivity.thumbnails, MainActivity.titles);
        this.holder.activity.resultList.setAdapter(this.holder.activity.resultAdapter);
        // VideoItemClickListener keeps this runnable and reaches the activity through
        // holder.holder.
        this.holder.activity.resultList.setOnItemClickListener(new VideoItemClickListener(this));
    }
}
