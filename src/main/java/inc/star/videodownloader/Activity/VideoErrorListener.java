package inc.star.videodownloader.Activity;

import android.media.MediaPlayer;
import android.widget.Toast;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final Video_play activity;

    VideoErrorListener(Video_play activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // 1 is the value of Toast.LENGTH_LONG.
        Toast.makeText(activity.context, "Error occured", 1).show();
        // Returning false leaves the error unhandled, so VideoView still runs its default error
        // handling after the toast.
        return false;
    }
}
