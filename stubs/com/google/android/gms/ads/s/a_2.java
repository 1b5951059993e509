// Stand-in for the ad SDK's video lifecycle callbacks: never called.
package com.google.android.gms.ads.s;

public class a_2 {
    public void a() {}
}
