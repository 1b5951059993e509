/*
 * Once the Video_play stream is prepared, hides the loading indicator and starts playback, so the
 * video begins without a tap.
 */
package inc.star.videodownloader.Activity;

import android.media.MediaPlayer;
import android.view.View;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final Video_play activity;

    VideoPreparedListener(Video_play activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.progressBar.setVisibility(View.GONE);
        activity.videoView.start();
    }
}
