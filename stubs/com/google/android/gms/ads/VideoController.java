// Stand-in for the ad SDK's VideoController: no video.
package com.google.android.gms.ads;

public class VideoController {
    public boolean a() { return false; } // has video?
    public void a(com.google.android.gms.ads.s.a_2 callbacks) {}
}
