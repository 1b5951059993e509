/*
 * Shows a cancelable "Loading ..." spinner on MainActivity, then calls startSearch. It does the
 * same work as EnterKeyListener2 but sets a message and spinner style, and stores the dialog in
 * the shared progressDialog field first.
 */
package inc.star.videodownloader.Activity;

import android.app.ProgressDialog;
import android.view.View;

class StartLoadClickListener implements View.OnClickListener {
    final MainActivity activity;

    StartLoadClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setCancelable(true);
        this.activity.progressDialog.setMessage("Loading ...");
        this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.activity.progressDialog.setProgress(0);
        this.activity.progressDialog.show();
        this.activity.startSearch();
    }
}
