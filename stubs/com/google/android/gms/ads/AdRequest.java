// Stand-in for the ad SDK's AdRequest (plain name of e_2).
package com.google.android.gms.ads;

public class AdRequest extends e_2 {
    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
