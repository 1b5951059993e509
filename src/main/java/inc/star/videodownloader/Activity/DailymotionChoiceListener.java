/*
 * Turns a tap on a Dailymotion quality row into a download. The dialog closes first, then the row
 * position picks the URL and quality label from the activity reached through parent.fetcher, and
 * the label becomes part of the saved file name before the download is queued.
 */
package inc.star.videodownloader.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Handles a row click in the Dailymotion quality dialog. The position indexes urls, which
 * supplies the URL, and qualityLabels, which supplies the file-name suffix.
 */
class DailymotionChoiceListener implements AdapterView.OnItemClickListener {
    final QualityDialogRunnable parent;
    final Dialog dialog;
    final String title;
    final String baseName;

    DailymotionChoiceListener(QualityDialogRunnable parent, Dialog dialog, String title, String baseName) {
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
        // Strips backslash, slash, colon, asterisk, question mark, double quote, angle brackets
        // and pipe. For example, baseName "a/b: c" with label "HD" gives "ab cHD.mp4".
        filename = filename.replaceAll("[\\\\/:*?\"<>|]", "");
        filename += parent.fetcher.activity.qualityLabels.get(position);
        filename += ".mp4";

        parent.fetcher.activity.enqueueDownload(url, title, filename);
        Toast.makeText(parent.fetcher.activity, "download added", Toast.LENGTH_LONG).show();
    }
}
