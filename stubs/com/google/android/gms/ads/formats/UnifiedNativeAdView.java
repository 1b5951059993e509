// Stand-in for the ad SDK's native ad view: keeps the asset views, shows no ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private View headline, body, action, icon, price, stars, store, advertiser;

    public UnifiedNativeAdView(Context c) { super(c); }
    public UnifiedNativeAdView(Context c, AttributeSet a) { super(c, a); }
    public void setMediaView(MediaView v) {}
    /**
     * Ignored here; the SDK's registers the ad with this view to track clicks and impressions.
     */
    public void setNativeAd(UnifiedNativeAd ad) {}
    public void setHeadlineView(View v) { headline = v; }
    public View getHeadlineView() { return headline; }
    public void setBodyView(View v) { body = v; }
    public View getBodyView() { return body; }
    public void setCallToActionView(View v) { action = v; }
    public View getCallToActionView() { return action; }
    public void setIconView(View v) { icon = v; }
    public View getIconView() { return icon; }
    public void setPriceView(View v) { price = v; }
    public View getPriceView() { return price; }
    public void setStarRatingView(View v) { stars = v; }
    public View getStarRatingView() { return stars; }
    public void setStoreView(View v) { store = v; }
    public View getStoreView() { return store; }
    public void setAdvertiserView(View v) { advertiser = v; }
    public View getAdvertiserView() { return advertiser; }
}
