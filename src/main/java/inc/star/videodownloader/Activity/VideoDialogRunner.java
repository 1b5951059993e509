/*
 * Runs on the UI thread after VimeoInfoLoader finishes and turns its results into a choice dialog.
 * On failure it dismisses the loader's own spinner and shows a toast. Otherwise it fills a
 * demolayout dialog with the video title, hides the size line and lists the quality labels and
 * sizes through SourceGridAdapter. A tap on a row goes to VimeoQualityItemListener along with the
 * dialog and two names built from the title.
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

class VideoDialogRunner implements Runnable {
    final VimeoInfoLoader loader;

    VideoDialogRunner(VimeoInfoLoader vimeoInfoLoader) {
        this.loader = vimeoInfoLoader;
    }

    @Override
    public void run() {
        // A fetchFailed flag that is still set is reported as a connection failure and cleared, so the
        // next attempt starts fresh.
        if (this.loader.activity.fetchFailed) {
            this.loader.progressDialog.dismiss();
            this.loader.activity.fetchFailed = false;
            Toast.makeText(this.loader.activity.getApplicationContext(), "Check your Internet connection", Toast.LENGTH_LONG).show();
            return;
        }
        this.loader.progressDialog.dismiss();
        try {
            final Dialog dialog = new Dialog(this.loader.activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // requestWindowFeature has to come before setContentView, because Android throws if a
            // window feature is requested after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.demolayout);
            ((TextView) dialog.findViewById(R.id.instatitle1)).setText(this.loader.activity.videoTitle);
            ((TextView) dialog.findViewById(R.id.instasize1)).setVisibility(View.GONE);
            // finalName keeps the title as shown. downloadName splits on each single whitespace
            // character and joins with underscores. For example, "My cat video" gives
            // "My_cat_video", "a  b" gives "a__b", and trailing whitespace is dropped.
            final String finalName = this.loader.activity.videoTitle;
            final String downloadName = TextUtils.join("_", this.loader.activity.videoTitle.split("\\s"));
            ListView optionsList = (ListView) dialog.findViewById(R.id.mainListView);
            // VimeoInfoLoader adds to qualityLabels, sizes and urls together for each entry, so
            // row i's label and size belong to urls entry i.
            optionsList.setAdapter(new SourceGridAdapter(this.loader.activity, this.loader.activity.qualityLabels, this.loader.activity.sizes));
            optionsList.setOnItemClickListener(new VimeoQualityItemListener(this, dialog, finalName, downloadName));
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(this.loader.activity, "could not fetch data of this video", Toast.LENGTH_LONG).show();
        }
    }
}
