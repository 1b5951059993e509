/*
 * Listener for the splash screen's interstitial that only logs whether loading succeeded or
 * failed, with the error code. Showing the ad is left to SplashScreen's own timer.
 */
package inc.star.videodownloader;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final SplashScreen splashScreen;

    public void c() {
    }

    public void e() {
    }

    InterstitialAdListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + i);
    }

    public void a() {
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }
}
