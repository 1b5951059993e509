/*
 * Opens Home1Activity from MainActivity with an explicit Intent. MainActivity is not finished, so
 * it stays on the back stack.
 */
package inc.star.videodownloader.Activity;

import android.content.Intent;
import android.view.View;

class OpenHomeClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenHomeClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Home1Activity.class));
    }
}
