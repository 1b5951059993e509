/*
 * Splash screen. It starts loading an interstitial ad as soon as it is created, and 3000 ms later
 * SplashTimerTask calls openMainActivity. That launches StartActivity_INC_Star, shows the ad only
 * if it has loaded by then, otherwise just logs, and finishes the splash.
 */
package inc.star.videodownloader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import inc.star.videodownloader.Activity.StartActivity_INC_Star;

public class SplashScreen extends Activity {

    private InterstitialAd interstitialAd;

    /**
     * The main activity is started first so the interstitial shows on top of it. Calling finish
     * removes the splash from the back stack.
     */
    final void openMainActivity() {
        startActivity(new Intent(this, StartActivity_INC_Star.class));
        showInterstitial();
        finish();
    }

    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdUnitIds.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new InterstitialAdListener(this));
    }

    public void showInterstitial() {
        // The null check covers a call made before loadInterstitial. isLoaded is false while the
        // request is still in flight, so a slow ad is skipped.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.spash_screen);
        loadInterstitial();
        // The Handler is bound to the main looper, so openMainActivity runs on the UI thread. The
        // delay is also the only time the ad gets to load.
        new Handler().postDelayed(new SplashTimerTask(this), 3000);
    }
}
