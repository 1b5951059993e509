/*
 * Runs on the UI thread after FbPageFetcher posts it through activity.handler. It always dismisses
 * the fetcher's own spinner first. On a failed fetch it shows a toast and stops. Otherwise it
 * builds a title-less dialog that shows the Facebook label and the size FbPageFetcher worked out,
 * and its button hands off to FbConfirmDownloadListener.
 */
package inc.star.videodownloader.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import inc.star.videodownloader.R;

class FbDialogRunnable implements Runnable {
    final FbPageFetcher fetcher;

    FbDialogRunnable(FbPageFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        // A set fetchFailed flag means the fetch failed. Clearing it lets the next tap proceed.
        if (fetcher.activity.fetchFailed) {
            fetcher.progressDialog.dismiss();
            fetcher.activity.fetchFailed = false;
            Toast.makeText(fetcher.activity.getApplicationContext(), "Check your Internet connection", Toast.LENGTH_LONG).show();
            return;
        }
        fetcher.progressDialog.dismiss();
        try {
            Dialog dialog = new Dialog(fetcher.activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Window features must be requested before setContentView, which comes next, or the
            // platform throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.delayytime_pop);
            Button downbtn = (Button) dialog.findViewById(R.id.instadown);
            TextView title = (TextView) dialog.findViewById(R.id.instatitle);
            TextView size = (TextView) dialog.findViewById(R.id.instasize);
            title.setText("Facebook Video");
            // The size label that FbPageFetcher worked out for the video link.
            size.setText(fetcher.activity.sizeLabel + "MB");
            // The listener receives this runnable, so it reads videoLink and downloadTitle through
            // fetcher.activity when tapped rather than at this point.
            downbtn.setOnClickListener(new FbConfirmDownloadListener(this, dialog));
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(fetcher.activity, "could not fetch data of this video", Toast.LENGTH_LONG).show();
        }
    }
}
