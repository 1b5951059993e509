/*
 * Confirm button of the Instagram dialog. It strips the characters \ / : * ? " < > | from the
 * prepared file name, queues activity.videoLink under videoTitle with that name, then dismisses
 * the dialog and shows a toast.
 */
package inc.star.videodownloader.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class InstaSaveConfirmListener implements View.OnClickListener {
    final InstaDialogRunnable outer;
    final String fileName;
    final Dialog dialog;

    InstaSaveConfirmListener(InstaDialogRunnable outer, String fileName, Dialog dialog) {
        this.outer = outer;
        this.fileName = fileName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String fname = "";
        try {
            // For example, "a/b:c.mp4" becomes "abc.mp4". If fileName is null, the exception is
            // swallowed and fname stays empty.
            fname = fileName.replaceAll("[\\\\/:*?\"<>|]", "");
        } catch (Exception e) {
        }
        // videoLink is the media link, the same value InstaPageLoader sizes.
        outer.fetcher.activity.enqueueDownload(outer.fetcher.activity.videoLink, outer.fetcher.activity.videoTitle, fname);
        dialog.dismiss();
        Toast.makeText(
                outer.fetcher.activity.getApplicationContext(),
                "download added",
                Toast.LENGTH_LONG).show();
    }
}
