/*
 * Dialog button listener. It opens the market details page for this app's package name through the
 * start activity's openUrl, then dismisses the dialog.
 */
package inc.star.videodownloader.Activity;

import android.app.Dialog;
import android.view.View;

class RateAppClickListener implements View.OnClickListener {
    final StartActivity_INC_Star startActivity;
    final Dialog dialog;

    RateAppClickListener(StartActivity_INC_Star startActivity, Dialog dialog) {
        this.startActivity = startActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.startActivity.openUrl("market://details?id=" + this.startActivity.getPackageName());
        this.dialog.dismiss();
    }
}
