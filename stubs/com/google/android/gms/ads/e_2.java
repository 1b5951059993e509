// Stand-in for the ad SDK's ad request (scrambled name): carries nothing.
package com.google.android.gms.ads;

public class e_2 {
    public static class a_2 {
        public e_2 a() { return new e_2(); }
    }
}
