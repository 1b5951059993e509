// Stand-in for the ad SDK's VideoController: no video.
package com.google.android.gms.ads;

public class VideoController {
    public boolean hasVideoContent() { return false; }
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {}

    // Never called. Its one callback's use doesn't show which it is.
    public abstract static class VideoLifecycleCallbacks {
        public void a() {}
    }
}
