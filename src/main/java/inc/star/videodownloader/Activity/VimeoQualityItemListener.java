/*
 * Item handler for the Vimeo quality list. Tapping row i dismisses the dialog and queues
 * activity.urls.get(i) under the title. The file is named from the cleaned fileName plus
 * qualityLabels.get(i) and ".mp4".
 */
package inc.star.videodownloader.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class VimeoQualityItemListener implements AdapterView.OnItemClickListener {
    final VideoDialogRunner outer;
    final Dialog dialog;
    final String title;
    final String fileName;

    VimeoQualityItemListener(VideoDialogRunner outer, Dialog dialog, String title, String fileName) {
        this.outer = outer;
        this.dialog = dialog;
        this.title = title;
        this.fileName = fileName;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        dialog.dismiss();
        // For example, fileName "My_clip?" and label "720p" give "My_clip720p.mp4". urls and
        // qualityLabels must share indices with the list rows.
        outer.loader.activity.enqueueDownload(outer.loader.activity.urls.get(i), title, fileName.replaceAll("[\\\\/:*?\"<>|]", "") + outer.loader.activity.qualityLabels.get(i) + ".mp4");
        Toast.makeText(outer.loader.activity, "download added", Toast.LENGTH_LONG).show();
    }
}
