/*
 * Click handler owned by Video_start that opens VimActivity with an explicit Intent each time its
 * view is tapped.
 */
package inc.star.videodownloader.Activity;

import android.content.Intent;
import android.view.View;

class VimeoOpenListener implements View.OnClickListener {
    final Video_start activity;

    VimeoOpenListener(Video_start activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, VimActivity.class));
    }
}
