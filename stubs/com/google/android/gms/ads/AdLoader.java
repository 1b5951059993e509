// Stand-in for the ad SDK's native ad loader: never fills.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    public void loadAd(AdRequest r) {}

    public static class Builder {
        public Builder(Context c, String adUnitId) {}
        /**
         * The listener is ignored here; the SDK calls it when an ad loads.
         */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded) { return this; }
        public Builder withAdListener(AdListener l) { return this; }
        public Builder withNativeAdOptions(NativeAdOptions o) { return this; }
        public AdLoader build() { return new AdLoader(); }
    }
}
