/*
 * Click handler owned by Video_start that opens FBdata with an explicit Intent each time its view
 * is tapped.
 */
package inc.star.videodownloader.Activity;

import android.content.Intent;
import android.view.View;

class FacebookOpenListener implements View.OnClickListener {
    final Video_start activity;

    FacebookOpenListener(Video_start activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, FBdata.class));
    }
}
