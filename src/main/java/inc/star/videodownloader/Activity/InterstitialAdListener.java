/*
 * Logs, under the "TAG Admob" tag, when the start activity's interstitial ad loads or fails to
 * load, adding the error code on failure; the other overrides are empty, so those events do
 * nothing.
 */
package inc.star.videodownloader.Activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final StartActivity_INC_Star activity;

    InterstitialAdListener(StartActivity_INC_Star startActivity_INC_Star) {
        super();
        this.activity = startActivity_INC_Star;
    }

    @Override
    public void a() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + i);
    }

    @Override
    public void c() {
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    @Override
    public void e() {
    }
}
