/*
 * Plays SettingsActivity.urlList entry 0 full screen in a VideoView with a media controller.
 * setupPlayer wires the URI and the two listeners. Playback starts only once VideoPreparedListener
 * sees the stream prepared, and VideoErrorListener reports failures.
 */
package inc.star.videodownloader.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import inc.star.videodownloader.R;

public class Video_play extends Activity {
    Context context = null;
    ProgressBar progressBar = null;
    VideoView videoView = null;
    private MediaController controller = null;

    void setupPlayer() {
        progressBar = findViewById(R.id.prog);
        videoView = findViewById(R.id.video);

        // Needs a non-empty urlList, since get(0) throws otherwise.
        Uri videoUri = Uri.parse(SettingsActivity.urlList.get(0));

        controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(videoUri);
        videoView.setOnErrorListener(new VideoErrorListener(this));

        videoView.setOnPreparedListener(new VideoPreparedListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which comes below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        setContentView(R.layout.activity_video_play);

        // The error listener shows its toast through this field.
        context = this;

        setupPlayer();
    }

    @Override
    protected void onDestroy() {
        try {
            // Any exception here is ignored, so super.onDestroy still runs.
            videoView.stopPlayback();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }
}
