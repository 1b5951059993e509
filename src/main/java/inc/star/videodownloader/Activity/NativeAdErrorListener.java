/*
 * Shows a short toast with the error code when a native ad fails to load for the start activity,
 * using the application context.
 */
package inc.star.videodownloader.Activity;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

class NativeAdErrorListener extends AdListener {
    final StartActivity_INC_Star activity;

    NativeAdErrorListener(StartActivity_INC_Star startActivity_INC_Star) {
        super();
        this.activity = startActivity_INC_Star;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Toast.makeText(activity.getApplicationContext(), "Failed to load native ad: " + i, Toast.LENGTH_SHORT).show();
    }
}
