// Stand-in for the ad SDK's interstitial (scrambled name): never fills.
package com.google.android.gms.ads;

import android.content.Context;

public class k {
    public k(Context c) {}
    public void a(String adUnitId) {}
    public void a(e_2 r) {} // load: never fills
    public void a(c_2 l) {}
    public boolean b() { return false; } // loaded?
    public void c() {} // show: nothing to show
}
