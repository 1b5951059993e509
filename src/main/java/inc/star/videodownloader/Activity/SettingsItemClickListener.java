/*
 * List-row click listener for the settings search results. It records the tapped row's link and
 * index, shows a cancelable spinner dialog, and starts a search with that row's title. It reaches
 * the activity through the update runnable and its loader thread.
 */
package inc.star.videodownloader.Activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    final SettingsUpdateRunnable updateRunnable;

    SettingsItemClickListener(SettingsUpdateRunnable updateRunnable) {
        this.updateRunnable = updateRunnable;
    }

    /**
     * position indexes the static linkList and titleList together, so both must hold the same rows
     * in the same order as the list adapter.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // pageUrl is set before startSearch runs, so the search work can read the chosen link.
        this.updateRunnable.loaderThread.settingsActivity.pageUrl = SettingsActivity.linkList.get(position);
        SettingsActivity.selectedIndex = position;
        this.updateRunnable.loaderThread.settingsActivity.progressDialog = new ProgressDialog(this.updateRunnable.loaderThread.settingsActivity);
        this.updateRunnable.loaderThread.settingsActivity.progressDialog.setCancelable(true);
        this.updateRunnable.loaderThread.settingsActivity.progressDialog.setMessage("Loading ...");
        // A spinner shows no progress, so setProgress(0) has no visible effect.
        this.updateRunnable.loaderThread.settingsActivity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.updateRunnable.loaderThread.settingsActivity.progressDialog.setProgress(0);
        this.updateRunnable.loaderThread.settingsActivity.progressDialog.show();
        // Starts the search for the tapped row's title while the dialog stays on screen. The
        // search work is expected to dismiss it.
        this.updateRunnable.loaderThread.settingsActivity.startSearch(SettingsActivity.titleList.get(position));
    }
}
