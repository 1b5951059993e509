/*
 * Runs on the main thread after VideoInfoFetcher finishes, posted through TuneActivity's handler,
 * and closes the loading spinner whether or not the fetch worked. After a failed fetch it clears
 * the flag and shows a toast. Otherwise it builds a dialog listing qualityLabels with their sizes
 * and hands row taps to DownloadChoiceListener, together with the page title and a file-name base
 * made from it.
 */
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

class ShowFormatDialogTask implements Runnable {
    final VideoInfoFetcher fetcher;

    ShowFormatDialogTask(VideoInfoFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        if (fetcher.activity.fetchFailed) {
            fetcher.activity.progressDialog.dismiss();
            // Cleared here so the next fetch does not start with this one's failure left over.
            fetcher.activity.fetchFailed = false;
            Toast.makeText(fetcher.activity.getApplicationContext(), "could not fetch data of this video", Toast.LENGTH_LONG).show();
            return;
        }

        fetcher.activity.progressDialog.dismiss();
        try {
            Dialog dialog = new Dialog(fetcher.activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.demolayout);
            fetcher.activity.videoTitle = fetcher.activity.webView.getTitle();
            ((TextView) dialog.findViewById(R.id.instatitle1)).setText(fetcher.activity.videoTitle);
            ((TextView) dialog.findViewById(R.id.instasize1)).setVisibility(View.GONE);
            String selectedTitle = fetcher.activity.videoTitle;
            // Each whitespace character becomes one underscore, so "My clip" becomes "My_clip" and
            // a double space gives "__".
            String selectedBaseName = TextUtils.join("_", fetcher.activity.videoTitle.split("\\s"));

            ListView listView = (ListView) dialog.findViewById(R.id.mainListView);
            // The adapter's rows follow qualityLabels, which has the same order as urls, so a row
            // position is also a valid urls index.
            SourceGridAdapter adapter = new SourceGridAdapter(fetcher.activity, fetcher.activity.qualityLabels, fetcher.activity.sizes);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new DownloadChoiceListener(this, dialog, selectedTitle, selectedBaseName));
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(fetcher.activity, "could not fetch data of this video", Toast.LENGTH_LONG).show();
        }

    }
}
