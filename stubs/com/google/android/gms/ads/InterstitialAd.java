// Stand-in for the ad SDK's InterstitialAd: never fills.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context c) {}
    public void setAdUnitId(String id) {}
    public void loadAd(AdRequest r) {} // never fills
    public void setAdListener(AdListener l) {}
    /**
     * Always false here; the SDK's turns true once an ad loads.
     */
    public boolean isLoaded() { return false; }
    public void show() {} // nothing to show
}
