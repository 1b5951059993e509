// Stand-in for the ad SDK's AdView: stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context c) { super(c); }
    /**
     * Ignored; the SDK needs the size set before loadAd.
     */
    public void setAdSize(AdSize s) {}
    public void setAdUnitId(String id) {}
    public void loadAd(AdRequest r) {} // never fills
    public void destroy() {}
    public void pause() {}
    public void resume() {}
}
