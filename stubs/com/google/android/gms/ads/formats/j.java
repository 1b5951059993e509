// Stand-in for the ad SDK's loaded native ad (scrambled name).
package com.google.android.gms.ads.formats;

public abstract class j extends UnifiedNativeAd {
    public interface a_2 { void a(j ad); } // on native ad loaded
}
