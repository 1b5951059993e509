package inc.star.videodownloader.Activity;

import android.media.MediaPlayer;
import android.widget.Toast;

/**
 * Reports a playback failure in Video_play as a toast shown through its context field.
 */
class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final Video_play activity;

    VideoErrorListener(Video_play activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(activity.context, "Error occured", Toast.LENGTH_LONG).show();
        // Returning false marks the error as not handled, so the media framework goes on with its
        // own error handling.
        return false;
    }
}
