/*
 * Animation listener that chains two animations: when the watched animation ends, it starts the
 * start activity's zoom-out animation on that activity's title text. Start and repeat events are
 * ignored.
 */
package inc.star.videodownloader.Activity;

import android.view.animation.Animation;

class AnimationChainListener implements Animation.AnimationListener {
    final StartActivity_INC_Star startActivity;

    AnimationChainListener(StartActivity_INC_Star startActivity) {
        this.startActivity = startActivity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        this.startActivity.titleText.startAnimation(this.startActivity.zoomOutAnimation);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
