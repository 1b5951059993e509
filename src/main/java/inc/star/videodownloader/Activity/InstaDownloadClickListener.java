/*
 * Download button handler for InstaActivity. It copies the WebView's current URL into pageUrl. On
 * an Instagram post page it records a post id, shows a spinner and calls startWorker. Any other
 * page gets the Instagram tutorial dialog instead.
 */
package inc.star.videodownloader.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import inc.star.videodownloader.R;

import java.net.URL;

class InstaDownloadClickListener implements View.OnClickListener {
    final InstaActivity activity;

    InstaDownloadClickListener(InstaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pageUrl = activity.webView.getUrl();
        // A plain substring test: any URL that contains instagram.com/p, such as a /p/ post link,
        // takes this branch.
        if (activity.pageUrl.contains("instagram.com/p")) {
            try {
                URL url = new URL(activity.pageUrl);
                String query = url.getQuery();
                // postId takes the first query value. With no query, getQuery is null, the error
                // is swallowed, and the old postId stays.
                String[] queryarray = query.split("&");
                String postId[] = queryarray[0].split("=");
                // For example, a query of a=1&b=2 splits to "a=1", then to "a" and "1", giving
                // postId "1".
                activity.postId = postId[1];
            } catch (Exception e) {
            }
            // Created and shown on the UI thread, and stored on the activity before startWorker is
            // called.
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setCancelable(true);
            activity.progressDialog.setMessage("Loading ...");
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog.setProgress(0);
            activity.progressDialog.show();
            activity.startWorker();
        } else {
            Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.tutorial_pop);
            ImageView img = (ImageView) dialog.findViewById(R.id.tutimage);
            img.setBackgroundResource(R.drawable.instatut);
            dialog.show();
        }
    }
}
