/*
 * Download button handler for VimActivity. If the current URL holds any digit, it treats the page
 * as a video, takes the fourth slash-separated part as videoId, builds configUrl, shows a spinner
 * and calls fetchVideoInfo. Otherwise it shows the Vimeo tutorial dialog with a hint.
 */
package inc.star.videodownloader.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import inc.star.videodownloader.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class VimeoDownloadClickListener implements View.OnClickListener {
    final VimActivity activity;

    VimeoDownloadClickListener(VimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pageUrl = activity.webView.getUrl();
        // Because matches() needs the whole URL to fit, the surrounding (.)* make this true for
        // any string that holds at least one digit.
        Pattern digitPattern = Pattern.compile("(.)*(\\d)(.)*");
        Matcher match = digitPattern.matcher(activity.webView.getUrl());
        boolean isVideoPage = match.matches();
        if (isVideoPage) {
            String arr[] = activity.pageUrl.split("/");
            activity.videoId = arr[3];
            activity.configUrl = "https://player.vimeo.com/video/" + activity.videoId + "/config";
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setCancelable(true);
            activity.progressDialog.setMessage("Loading ...");
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog.setProgress(0);
            activity.progressDialog.show();
            activity.fetchVideoInfo();
        } else {
            Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.tutorial_pop);
            TextView title = (TextView) dialog.findViewById(R.id.tuttitle);
            ImageView img = (ImageView) dialog.findViewById(R.id.tutimage);
            img.setBackgroundResource(R.drawable.vimeotut);
            title.setText("Click on video title to open video page and then press download button");
            dialog.show();
        }
    }
}
