// Stand-in for the ad SDK's AdListener: never called back.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int error) {}
    public void onAdLoaded() {}
    // Three more callbacks that the listeners override empty; their use doesn't show which.
    public void a() {}
    public void c() {}
    public void e() {}
}
