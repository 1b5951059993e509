package inc.star.videodownloader.Activity;

import android.util.Log;

/**
 * Only logs: a(int) reports the error code and d() a load. The other overrides do nothing.
 */
class InterstitialAdListener2 extends com.google.android.gms.ads.c_2 {
    final Video_start activity;

    InterstitialAdListener2(Video_start activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
    }

    @Override
    public void d() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

    @Override
    public void e() {
    }
}
