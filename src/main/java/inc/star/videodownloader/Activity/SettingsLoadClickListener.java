/*
 * Shows a cancelable "Loading ..." spinner on SettingsActivity, then calls loadDailyData. The
 * dialog is stored in the activity's progressDialog field before the load starts, so code that
 * later dismisses that field finds this one.
 */
package inc.star.videodownloader.Activity;

import android.app.ProgressDialog;
import android.view.View;

class SettingsLoadClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsLoadClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setCancelable(true);
        this.activity.progressDialog.setMessage("Loading ...");
        this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.activity.progressDialog.setProgress(0);
        this.activity.progressDialog.show();
        this.activity.loadDailyData();
    }
}
