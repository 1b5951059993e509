// Stand-in for the ad SDK's AdView (plain name of h): stays empty.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends h {
    public AdView(Context c) { super(c); }
    public void loadAd(AdRequest r) { a(r); }
}
