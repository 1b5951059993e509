package inc.star.videodownloader.Activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Only logs: onAdFailedToLoad reports the error code and onAdLoaded a load. The other overrides do nothing.
 */
class InterstitialAdListener2 extends AdListener {
    final Video_start activity;

    InterstitialAdListener2(Video_start activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
    }

    @Override
    public void onAdLoaded() {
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
