// Stand-in for the ad SDK's loaded native ad: never created, as no ad fills.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {
    public interface Image { Drawable getDrawable(); }

    public interface OnUnifiedNativeAdLoadedListener { void onUnifiedNativeAdLoaded(UnifiedNativeAd ad); }

    public abstract void destroy();
    public abstract String getAdvertiser();
    public abstract String getBody();
    public abstract String getCallToAction();
    public abstract String getHeadline();
    public abstract Image getIcon();
    public abstract String getPrice();
    public abstract Double getStarRating();
    public abstract String getStore();
    public abstract VideoController getVideoController();
}
