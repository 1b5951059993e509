/*
 * Click handler owned by Video_start that opens SettingsActivity with an explicit Intent each time
 * its view is tapped.
 */
package inc.star.videodownloader.Activity;

import android.content.Intent;
import android.view.View;

class SettingsOpenListener implements View.OnClickListener {
    final Video_start activity;

    SettingsOpenListener(Video_start activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
