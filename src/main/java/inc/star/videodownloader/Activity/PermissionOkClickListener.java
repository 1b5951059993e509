/*
 * Click handler for a permission dialog's OK button. It stores true under one preference key
 * through PrefsHelper, then dismisses the dialog it was given.
 */
package inc.star.videodownloader.Activity;

import android.app.Dialog;
import android.view.View;

import inc.star.videodownloader.utils.PrefsHelper;

/**
 * OK of the permission dialog. "isPermission" is recorded so the dialog shows only once.
 */
class PermissionOkClickListener implements View.OnClickListener {
    final StartActivity_INC_Star startActivity;
    final Dialog dialog;

    PermissionOkClickListener(StartActivity_INC_Star startActivity, Dialog dialog) {
        this.startActivity = startActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The flag is written before the dismiss, so a later PrefsHelper.getBoolean on
        // "isPermission" reads true, while a key never written reads false.
        PrefsHelper.setBoolean(this.startActivity, "isPermission", true);
        this.dialog.dismiss();
    }
}
