// Stand-in for the ad SDK's video options: carries nothing.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public VideoOptions build() { return new VideoOptions(); }
    }
}
