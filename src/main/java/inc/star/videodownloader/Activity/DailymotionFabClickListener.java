/*
 * Starts the Dailymotion fetch from the floating button. It stores the WebView's current URL in
 * pageUrl and, only when that URL contains "dailymotion.com/video", shows a cancelable spinner and
 * calls startLoaderThread; on any other page it shows a toast and nothing loads.
 */
package inc.star.videodownloader.Activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

class DailymotionFabClickListener implements View.OnClickListener {
    final DaillyActivity activity;

    DailymotionFabClickListener(DaillyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pageUrl = activity.webView.getUrl();
        // This is a substring test, so any URL holding that text anywhere qualifies.
        if (activity.pageUrl.contains("dailymotion.com/video")) {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setCancelable(true);
            activity.progressDialog.setMessage("Loading ...");
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog.setProgress(0);
            activity.progressDialog.show();
            activity.startLoaderThread();
        } else {
            Toast.makeText(activity, "please open video page", Toast.LENGTH_LONG).show();
        }
    }
}
