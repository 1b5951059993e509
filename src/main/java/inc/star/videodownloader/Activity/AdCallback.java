/*
 * Keeps a reference to the start activity for a video lifecycle callback; its one override only
 * calls the superclass.
 */
package inc.star.videodownloader.Activity;

import com.google.android.gms.ads.VideoController;

class AdCallback extends VideoController.VideoLifecycleCallbacks {
    final StartActivity_INC_Star activity;

    AdCallback(StartActivity_INC_Star startActivity_INC_Star) {
        super();
        this.activity = startActivity_INC_Star;
    }

    @Override
    public void a() {
        super.a();
    }
}
