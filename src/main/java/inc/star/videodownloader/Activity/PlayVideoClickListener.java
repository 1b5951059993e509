/*
 * Opens the full-screen Video_play screen when the preview is tapped. The intent carries no
 * extras, because Video_play reads its URL from SettingsActivity.urlList.
 */
package inc.star.videodownloader.Activity;

import android.content.Intent;
import android.view.View;

class PlayVideoClickListener implements View.OnClickListener {
    final Video_Play_Activity activity;

    PlayVideoClickListener(Video_Play_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Video_play.class));
    }
}
