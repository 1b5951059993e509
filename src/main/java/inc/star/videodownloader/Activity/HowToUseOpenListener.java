/*
 * Click handler owned by Video_start that opens HowToUse with an explicit Intent each time its
 * view is tapped.
 */
package inc.star.videodownloader.Activity;

import android.content.Intent;
import android.view.View;

class HowToUseOpenListener implements View.OnClickListener {
    final Video_start activity;

    HowToUseOpenListener(Video_start activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, HowToUse.class));
    }
}
