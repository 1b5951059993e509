package inc.star.videodownloader.Activity;

import android.util.Log;

class InterstitialAdListener extends com.google.android.gms.ads.c_2 {
    final StartActivity_INC_Star activity;

    InterstitialAdListener(StartActivity_INC_Star startActivity_INC_Star) {
        super();
        this.activity = startActivity_INC_Star;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int i) {
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + i);
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    @Override
    public void e() {
    }
}
