/*
 * Starts a Tune fetch from the floating button. It copies the WebView's URL to pageUrl and, unless
 * that URL is exactly the start page, shows a spinner and calls fetchVideoInfo; the spinner stays
 * up until ShowFormatDialogTask dismisses it.
 */
package inc.star.videodownloader.Activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

class TuneFabClickListener implements View.OnClickListener {
    final TuneActivity activity;

    TuneFabClickListener(TuneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pageUrl = activity.webView.getUrl();
        // This is an exact match, so the start page with any extra path or query still starts a
        // fetch.
        if (activity.pageUrl.equals("https://tune.pk/")) {
            Toast.makeText(activity, "please open video page", Toast.LENGTH_LONG).show();
        } else {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setCancelable(true);
            activity.progressDialog.setMessage("Loading ...");
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog.setProgress(0);
            activity.progressDialog.show();
            activity.fetchVideoInfo();
        }

    }
}
