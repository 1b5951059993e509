/*
 * Click handler that dismisses the dialog it was given and then finishes the
 * StartActivity_INC_Star it belongs to.
 */
package inc.star.videodownloader.Activity;

import android.app.Dialog;
import android.view.View;

/**
 * "Later" in the rate dialog: closes it and leaves, as Back was pressed.
 */
class RateLaterClickListener implements View.OnClickListener {
    final StartActivity_INC_Star startActivity;
    final Dialog dialog;

    RateLaterClickListener(StartActivity_INC_Star startActivity, Dialog dialog) {
        this.startActivity = startActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The dialog is closed before finish so it is not left attached to a closing activity.
        this.dialog.dismiss();
        this.startActivity.finish();
    }
}
