/*
 * Key listener for the settings screen. When Enter is pressed, it puts a new cancelable progress
 * dialog on the activity and starts loadDailyData. It returns true only for that press, so all
 * other keys and key releases keep their normal handling.
 */
package inc.star.videodownloader.Activity;

import android.app.ProgressDialog;
import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {
    final SettingsActivity settingsActivity;

    EnterKeyListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        this.settingsActivity.progressDialog = new ProgressDialog(this.settingsActivity);
        this.settingsActivity.progressDialog.setCancelable(true);
        this.settingsActivity.progressDialog.show();
        this.settingsActivity.loadDailyData();
        return true;
    }
}
