// Stand-in for the ad SDK's native ad options: carries nothing.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    public static class Builder {
        public Builder setVideoOptions(VideoOptions v) { return this; }
        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
