package inc.star.videodownloader.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import inc.star.videodownloader.R;

/**
 * Result step of InstaPageLoader. It shows the title, size and save button for the media.
 */
class InstaDialogRunnable implements Runnable {
    final InstaPageLoader fetcher;

    InstaDialogRunnable(InstaPageLoader fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        // A set fetchFailed flag means the load failed. Clearing it lets the next tap go ahead.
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
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.delayytime_pop);
            Button downbtn = (Button) dialog.findViewById(R.id.instadown);
            TextView size = (TextView) dialog.findViewById(R.id.instasize);
            TextView title = (TextView) dialog.findViewById(R.id.instatitle);
            title.setText(fetcher.activity.videoTitle);
            // Whitespace becomes underscores and ".mp4" is added, so "my clip" gives
            // "my_clip.mp4".
            String toFileData = TextUtils.join("_", fetcher.activity.videoTitle.split("\\s"));
            toFileData += ".mp4";
            // The size label that InstaPageLoader worked out for the media link.
            size.setText(fetcher.activity.sizeLabel + "MB");
            downbtn.setOnClickListener(new InstaSaveConfirmListener(this, toFileData, dialog));
            dialog.show();
        } catch (Exception e) {
            // A null videoTitle or a missing view lands here instead of showing the dialog.
            Toast.makeText(fetcher.activity, "could not fetch data of this video", Toast.LENGTH_LONG).show();
        }
    }
}
