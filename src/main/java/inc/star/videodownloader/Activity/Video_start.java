/*
 * Home screen. onCreate puts a banner ad into the ad container and gives each of the eight image
 * buttons a listener built with this activity. Every onResume loads a fresh interstitial, and
 * showInterstitial displays it only once it has loaded; otherwise it just logs.
 */
package inc.star.videodownloader.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import inc.star.videodownloader.AdUnitIds;
import inc.star.videodownloader.R;

public class Video_start extends Activity {
    ImageView instagramButton;
    ImageView myVideoButton;
    ImageView facebookButton;
    ImageView vimeoButton;
    ImageView dailymotionButton;
    ImageView allVideoButton;
    ImageView howToUseButton;
    ImageView searchButton;
    private InterstitialAd interstitialAd;


    public void loadInterstitial() {
        // Each call replaces the previous ad object, so only the latest load can be shown.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdUnitIds.interstitialAdUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new InterstitialAdListener2(this));

    }

    public void showInterstitial() {
        // Show the ad if it's ready.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_start);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.ll_ad_container);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(AdUnitIds.bannerAdUnitId);
        mAdView.loadAd(new AdRequest.Builder().build());
        if (adContainer != null) {
            // Emptying the container first leaves the new banner as its only child.
            adContainer.removeAllViews();
        }
        adContainer.addView(mAdView);
        myVideoButton=findViewById(R.id.myvideo);
        facebookButton=findViewById(R.id.main_fb);
        instagramButton=findViewById(R.id.main_insta);
        vimeoButton=findViewById(R.id.main_vimeo);
        dailymotionButton=findViewById(R.id.main_dailymotion);
        allVideoButton=findViewById(R.id.main_allvideo);
        howToUseButton=findViewById(R.id.howuse);
        searchButton=findViewById(R.id.serch_video);
        myVideoButton.setOnClickListener(new DownloadsOpenListener(this));
        allVideoButton.setOnClickListener(new DownloadsLaunchListener(this));
        searchButton.setOnClickListener(new SettingsOpenListener(this));
        facebookButton.setOnClickListener(new FacebookOpenListener(this));
        instagramButton.setOnClickListener(new InstagramOpenListener(this));
        dailymotionButton.setOnClickListener(new DailyOpenListener(this));
        vimeoButton.setOnClickListener(new VimeoOpenListener(this));
        howToUseButton.setOnClickListener(new HowToUseOpenListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first start, since onResume follows onCreate, so an ad is requested
        // each time the screen comes to the foreground.
        loadInterstitial();

    }
}
