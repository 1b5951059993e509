/*
 * Download button handler for FBdata. It copies the WebView's current URL into pageUrl. Only on a
 * mobile Facebook story page does it take the first query value as downloadTitle, show a spinner
 * and start the loader thread. Any other page gets the Facebook tutorial dialog instead.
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

class FbDownloadClickListener implements View.OnClickListener {
    final FBdata activity;

    FbDownloadClickListener(FBdata activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pageUrl = activity.webView.getUrl();
        if (activity.pageUrl.contains("m.facebook.com/story.php")) {
            try {
                URL url = new URL(activity.pageUrl);
                String query = url.getQuery();
                // For example, story.php?story_fbid=123&id=4 gives downloadTitle "123". With no
                // query, or a first pair without '=', the error is swallowed and downloadTitle
                // keeps its previous value.
                String[] queryarray = query.split("&");
                String postId[] = queryarray[0].split("=");
                activity.downloadTitle = postId[1];
            } catch (Exception e) {
            }
            // The spinner must be stored on the activity before the worker starts, since
            // FbPageFetcher reads activity.progressDialog in its constructor.
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setCancelable(true);
            activity.progressDialog.setMessage("Loading ...");
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog.setProgress(0);
            activity.progressDialog.show();
            activity.startLoaderThread();
        } else {
            Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.tutorial_pop);
            ImageView img = (ImageView) dialog.findViewById(R.id.tutimage);
            img.setBackgroundResource(R.drawable.fbtut);
            dialog.show();
        }
    }
}
