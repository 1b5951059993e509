/*
 * Animation listener that acts only when an animation ends, by starting the activity's
 * zoomInAnimation on its titleText; start and repeat do nothing.
 */
package inc.star.videodownloader.Activity;

import android.view.animation.Animation;

/**
 * The mirror of AnimationChainListener. When the zoom-out ends, titleText zooms in again.
 */
class ZoomOutAnimationListener implements Animation.AnimationListener {
    final StartActivity_INC_Star startActivity;

    ZoomOutAnimationListener(StartActivity_INC_Star startActivity) {
        this.startActivity = startActivity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Both fields are read from the activity each time an animation ends, so they must be set
        // before the watched animation finishes.
        this.startActivity.titleText.startAnimation(this.startActivity.zoomInAnimation);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
