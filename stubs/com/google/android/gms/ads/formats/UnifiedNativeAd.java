// Stand-in for the ad SDK's loaded native ad: never created, as no ad fills.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {
    public interface Image { Drawable a(); }

    public abstract void a(); // destroy
    public abstract String b(); // advertiser
    public abstract String c(); // body
    public abstract String d(); // call to action
    public abstract String e(); // headline
    public abstract Image f(); // icon
    public abstract String h(); // price
    public abstract Double i(); // star rating
    public abstract String j(); // store
    public abstract VideoController k();
}
