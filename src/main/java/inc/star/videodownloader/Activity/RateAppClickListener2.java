/*
 * Click handler that builds a market details link for this app's package and hands it to the start
 * activity's openUrl.
 */
package inc.star.videodownloader.Activity;

import android.view.View;

class RateAppClickListener2 implements View.OnClickListener {
    final StartActivity_INC_Star activity;

    RateAppClickListener2(StartActivity_INC_Star startActivity_INC_Star) {
        super();
        this.activity = startActivity_INC_Star;
    }

    @Override
    public void onClick(View view) {
        // The package name is read when the click happens, so the link names the running app's
        // package.
        activity.openUrl("market://details?id=" + activity.getPackageName());
    }
}
