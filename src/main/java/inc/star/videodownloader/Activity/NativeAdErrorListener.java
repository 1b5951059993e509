package inc.star.videodownloader.Activity;

import android.widget.Toast;

class NativeAdErrorListener extends com.google.android.gms.ads.c_2 {
    final StartActivity_INC_Star activity;

    NativeAdErrorListener(StartActivity_INC_Star startActivity_INC_Star) {
        super();
        this.activity = startActivity_INC_Star;
    }

    @Override
    public void a(int i) {
        Toast.makeText(activity.getApplicationContext(), "Failed to load native ad: " + i, Toast.LENGTH_SHORT).show();
    }
}
