// Stand-in for the ad SDK's native ad loader: never fills.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.j;

public class AdLoader {
    public void loadAd(AdRequest r) {}

    public static class Builder {
        public Builder(Context c, String adUnitId) {}
        public Builder a(j.a_2 onLoaded) { return this; }
        public Builder a(c_2 l) { return this; }
        public Builder withNativeAdOptions(NativeAdOptions o) { return this; }
        public AdLoader build() { return new AdLoader(); }
    }
}
