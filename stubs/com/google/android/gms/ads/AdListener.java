// Stand-in for the ad SDK's AdListener (plain name of c_2): never called back.
package com.google.android.gms.ads;

public abstract class AdListener extends c_2 {
    public void onAdFailedToLoad(int error) {}
}
