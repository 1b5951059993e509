/*
 * Starts a search from the keyboard. On an Enter press it puts up a cancelable ProgressDialog on
 * MainActivity and calls startSearch.
 */
package inc.star.videodownloader.Activity;

import android.app.ProgressDialog;
import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener2 implements View.OnKeyListener {
    final MainActivity activity;

    EnterKeyListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of KEYCODE_ENTER is handled, so one press starts one search;
        // other keys pass through.
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // The new dialog replaces the activity's progressDialog field, which DataLoaderThread,
        // ResultLoaderThread and their runnables later make non-cancelable and dismiss.
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setCancelable(true);
        this.activity.progressDialog.show();
        this.activity.startSearch();
        // Returning true consumes the Enter press, so the view does not also act on it.
        return true;
    }
}
