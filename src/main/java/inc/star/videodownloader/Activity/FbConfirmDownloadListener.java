package inc.star.videodownloader.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

/**
 * Confirm button of the Facebook dialog. It queues the link FbPageFetcher stored in videoLink.
 */
class FbConfirmDownloadListener implements View.OnClickListener {
    final FbDialogRunnable outer;
    final Dialog dialog;

    FbConfirmDownloadListener(FbDialogRunnable outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // With downloadTitle "12", the other arguments are
        // "fb12.mp4Facebook Video" and "12.mp4".
        outer.fetcher.activity.enqueueDownload(outer.fetcher.activity.videoLink, "fb" + outer.fetcher.activity.downloadTitle + ".mp4" + "Facebook Video", outer.fetcher.activity.downloadTitle + ".mp4");
        dialog.dismiss();
        Toast.makeText(
                outer.fetcher.activity.getApplicationContext(),
                "download added",
                Toast.LENGTH_LONG).show();
    }
}
