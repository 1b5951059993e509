// Stand-in for the ad SDK's banner view (scrambled name): stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class h extends FrameLayout {
    public h(Context c) { super(c); }
    public void setAdSize(f_2 s) {}
    public void setAdUnitId(String id) {}
    public void a(e_2 r) {} // load: never fills
    public void a() {} // destroy
    public void b() {} // pause
    public void c() {} // resume
}
