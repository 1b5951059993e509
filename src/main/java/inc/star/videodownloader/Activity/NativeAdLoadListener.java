/*
 * Puts each newly loaded native ad into the start activity's placeholder frame. The ad it replaces
 * is destroyed and the new one is kept in activity.nativeAd. A freshly inflated view, filled by
 * populateUnifiedNativeAdView, then becomes the frame's content.
 */
package inc.star.videodownloader.Activity;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import inc.star.videodownloader.R;

class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final StartActivity_INC_Star activity;

    NativeAdLoadListener(StartActivity_INC_Star startActivity_INC_Star) {
        this.activity = startActivity_INC_Star;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd loadedAd) {
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.destroy();
        }
        this.activity.nativeAd = loadedAd;
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native, null);
        activity.populateUnifiedNativeAdView(loadedAd, unifiedNativeAdView);
        // Clearing the frame first keeps one ad view in it across repeated loads.
        frameLayout.removeAllViews();
        frameLayout.addView(unifiedNativeAdView);
    }
}
