/*
 * On click, opens Video_start with a fade and then calls the start activity's showInterstitialAd.
 * overridePendingTransition comes right after startActivity so that the fade applies to that
 * launch.
 */
package inc.star.videodownloader.Activity;

import android.content.Intent;
import android.view.View;

import inc.star.videodownloader.R;

class StartVideoClickListener implements View.OnClickListener {
    final StartActivity_INC_Star activity;

    StartVideoClickListener(StartActivity_INC_Star startActivity_INC_Star) {
        super();
        this.activity = startActivity_INC_Star;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Video_start.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        activity.showInterstitialAd();

    }
}
