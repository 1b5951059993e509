// Stand-in for the ad SDK's InterstitialAd (plain name of k): never fills.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends k {
    public InterstitialAd(Context c) { super(c); }
    public void setAdUnitId(String id) { a(id); }
    public void loadAd(AdRequest r) { a(r); }
    public void setAdListener(AdListener l) { a(l); }
}
