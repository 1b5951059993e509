// Stand-in for the ad SDK's ad size (scrambled name).
package com.google.android.gms.ads;

public class f_2 {
    public static final f_2 a = new f_2(); // banner
}
