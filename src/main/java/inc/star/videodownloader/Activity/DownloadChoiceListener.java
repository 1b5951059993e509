/*
 * Queues the download chosen in the format dialog that ShowFormatDialogTask builds. The tapped
 * position indexes urls and qualityLabels on TuneActivity, which VideoInfoFetcher filled in the
 * same order as the adapter's rows.
 */
package inc.star.videodownloader.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class DownloadChoiceListener implements AdapterView.OnItemClickListener {
    final ShowFormatDialogTask parent;
    final Dialog dialog;
    final String title;
    final String baseName;

    DownloadChoiceListener(ShowFormatDialogTask parent, Dialog dialog, String title, String baseName) {
        this.parent = parent;
        this.dialog = dialog;
        this.title = title;
        this.baseName = baseName;
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View view, int position, long l) {
        dialog.dismiss();
        String url = parent.fetcher.activity.urls.get(position);
        String filename = baseName;
        // The title already has underscores in place of whitespace, so "My clip?" with label "HD"
        // ends as "My_clipHD.mp4".
        filename = filename.replaceAll("[\\\\/:*?\"<>|]", "");
        filename += parent.fetcher.activity.qualityLabels.get(position);
        filename += ".mp4";

        parent.fetcher.activity.enqueueDownload(url, title, filename);
        Toast.makeText(parent.fetcher.activity, "download added", Toast.LENGTH_LONG).show();
    }
}
