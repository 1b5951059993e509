package inc.star.videodownloader.Activity;

import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import inc.star.videodownloader.R;
import inc.star.videodownloader.ui.DownloadAdapter;

/**
 * Runs on the handler after the loader thread has fetched data. It builds the result list.
 */
class SettingsUpdateRunnable implements Runnable {
    final SettingsLoaderThread loaderThread;

    SettingsUpdateRunnable(SettingsLoaderThread loaderThread) {
        this.loaderThread = loaderThread;
    }

    public void run() {
        // If the fetchFailed flag is still set when this runs, the fetch counts as failed. The dialog
        // closes, the flag resets, and no list is built.
        if (loaderThread.settingsActivity.fetchFailed) {
            loaderThread.settingsActivity.progressDialog.dismiss();
            loaderThread.settingsActivity.fetchFailed = false;
            // fetchDailyAppData emptied the lists that the rows shown so far come from.
            if (loaderThread.settingsActivity.resultAdapter != null) {
                loaderThread.settingsActivity.resultAdapter.notifyDataSetChanged();
            }
            Toast.makeText(loaderThread.settingsActivity.getApplicationContext(), "Check your Internet connection", Toast.LENGTH_LONG).show();
            return;
        }
        loaderThread.settingsActivity.progressDialog.dismiss();
        loaderThread.settingsActivity.listView = (ListView) loaderThread.settingsActivity.findViewById(R.id.list1);
        // At ASSERT priority these dumps print at any log filter level.
        Log.println(Log.ASSERT, "robin", "" + SettingsActivity.imageList);
        Log.println(Log.ASSERT, "0000", "" + SettingsActivity.titleList);
        // A new adapter is built from the static lists on every run. Earlier results are replaced,
        // not appended.
        loaderThread.settingsActivity.resultAdapter = new DownloadAdapter(loaderThread.settingsActivity, SettingsActivity.imageList, SettingsActivity.titleList);
        loaderThread.settingsActivity.listView.setAdapter(loaderThread.settingsActivity.resultAdapter);
        loaderThread.settingsActivity.listView.setOnItemClickListener(new SettingsItemClickListener(this));
    }
}
