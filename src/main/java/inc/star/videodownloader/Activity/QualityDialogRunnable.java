package inc.star.videodownloader.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import inc.star.videodownloader.R;
import inc.star.videodownloader.ui.SourceGridAdapter;

/**
 * Result step of DailyQualityFetcher. It builds the quality picker from the lists the fetch filled
 * in.
 */
class QualityDialogRunnable implements Runnable {
    final DailyQualityFetcher fetcher;

    QualityDialogRunnable(DailyQualityFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        // A set fetchFailed flag is treated as a failed fetch. The flag is cleared so the next attempt
        // starts fresh, and no dialog is built.
        if (fetcher.activity.fetchFailed) {
            fetcher.progressDialog.dismiss();
            fetcher.activity.fetchFailed = false;
            Toast.makeText(fetcher.activity.getApplicationContext(), "could not fetch data of this video", Toast.LENGTH_LONG).show();
            return;
        }
        fetcher.progressDialog.dismiss();
        try {
            Dialog dialog = new Dialog(fetcher.activity);
            // A transparent window, so only the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // It must be requested before setContentView, or the platform throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.demolayout);
            fetcher.activity.videoTitle = fetcher.activity.webView.getTitle();
            ((TextView) dialog.findViewById(R.id.instatitle1)).setText(fetcher.activity.videoTitle);
            ((TextView) dialog.findViewById(R.id.instasize1)).setVisibility(View.GONE);
            String videoTitle = fetcher.activity.videoTitle;
            // Each single whitespace character becomes one underscore, so "My  clip" gives
            // "My__clip".
            String fileName = TextUtils.join("_", fetcher.activity.videoTitle.split("\\s"));
            ListView listView = (ListView) dialog.findViewById(R.id.mainListView);
            // Each row pairs a quality key with its size.
            listView.setAdapter(new SourceGridAdapter(fetcher.activity, fetcher.activity.qualityLabels, fetcher.activity.sizes));
            listView.setOnItemClickListener(new DailymotionChoiceListener(this, dialog, videoTitle, fileName));
            dialog.show();
        } catch (Exception e) {
            // A null page title or a missing view also ends up here and shows the same message as
            // a failed fetch.
            Toast.makeText(fetcher.activity, "could not fetch data of this video", Toast.LENGTH_LONG).show();
        }
    }
}
