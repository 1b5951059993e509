/*
 * Runs the start screen: it loads a native ad and a fresh interstitial on every resume, asks for
 * storage and audio permissions, animates decorative stars, and connects the rate, more, share and
 * start buttons to listener classes. Permission answers for request 124 end the activity when
 * either storage permission is denied. On devices from certain manufacturers, a custom permission
 * dialog is shown until the "isPermission" preference is true. Back does not leave directly; it
 * opens a rate dialog whose buttons decide what happens next. A result of RESULT_OK for request
 * 1010 finishes this screen.
 */
package inc.star.videodownloader.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import inc.star.videodownloader.AdUnitIds;
import inc.star.videodownloader.R;
import inc.star.videodownloader.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartActivity_INC_Star extends Activity {

    ImageView rateButton;
    ImageView moreButton;
    ImageView shareButton;
    ImageView startButton;
    private InterstitialAd interstitialAd;


    UnifiedNativeAd nativeAd;
    Animation zoomInAnimation;
    TextView titleText;
    Animation zoomOutAnimation;
    ImageView star1, star2, star3, star4, star5, star6, star7, star8, star9;


    /**
     * Every asset view is registered and filled before setNativeAd, which is the order the Mobile
     * Ads SDK needs so clicks and impressions map to the right views. Missing optional assets are
     * hidden with INVISIBLE, which keeps their space, while a missing icon uses GONE and collapses
     * its space.
     */
    void populateUnifiedNativeAdView(UnifiedNativeAd nativead, UnifiedNativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativead.getHeadline());

        if (nativead.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativead.getBody());
        }

        if (nativead.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativead.getCallToAction());
        }

        if (nativead.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativead.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativead.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativead.getPrice());
        }

        if (nativead.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativead.getStore());
        }

        if (nativead.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativead.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativead.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativead.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }



        adView.setNativeAd(nativead);
        VideoController vc = nativead.getVideoController();

        // Video lifecycle callbacks are attached only when the ad actually carries video.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new AdCallback(this));
        }
    }

    // Adds the permission if not granted; returns false when no rationale should be shown for it
    private boolean addUngrantedPermission(List<String> ungrantedPermission, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                ungrantedPermission.add(permission);
                if (!shouldShowRequestPermissionRationale(permission)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    private void requestRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // ungrantedPermissionsList alone decides what is requested; the labels list is filled
            // but never read here.
            List<String> writePermissionListYES = new ArrayList<>();
            List<String> ungrantedPermissionsList = new ArrayList<>();

            if (!addUngrantedPermission(ungrantedPermissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
                writePermissionListYES.add("Read Storage");

            if (!addUngrantedPermission(ungrantedPermissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                writePermissionListYES.add("Read Storage");
            if (!addUngrantedPermission(ungrantedPermissionsList, Manifest.permission.RECORD_AUDIO))
                writePermissionListYES.add("Telephony");

            if (ungrantedPermissionsList.size() > 0) {
                // Request code 124 is the only one that onRequestPermissionsResult handles itself.
                requestPermissions(ungrantedPermissionsList.toArray(new String[ungrantedPermissionsList.size()]), 124);
            }
        }
    }

    @SuppressLint("WrongViewCast")
    private void showPermissionDialog(final StartActivity_INC_Star startActivity) {
        // Not cancelable, so Back does not close it; it closes only through the OK listener, which
        // gets the dialog.
        final Dialog dialog = new Dialog(startActivity, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_permission);
        dialog.setCancelable(false);
        zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomout);
        titleText = (TextView) dialog.findViewById(R.id.textView);
        titleText.startAnimation(zoomInAnimation);
        // The zoom-in and zoom-out animations get listeners that can start one from the end of the
        // other, making a pulsing title.
        zoomInAnimation.setAnimationListener(new AnimationChainListener(this));
        zoomOutAnimation.setAnimationListener(new ZoomOutAnimationListener(this));
        ((TextView) dialog.findViewById(R.id.txtDescription2)).setText(String.format(getString(R.string.description2), getString(R.string.app_name)));
        ((ImageView) dialog.findViewById(R.id.txtOk)).setOnClickListener(new PermissionOkClickListener(this, dialog));
        dialog.show();
    }

    private void loadNativeAds() {
        // Uses the application context so the loader does not hold this activity; the success and
        // error listeners receive this activity.
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), AdUnitIds.nativeAdUnitId);
        builder.forUnifiedNativeAd(new NativeAdLoadListener(this));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        adOptions.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptions.build());
        builder.withAdListener(new NativeAdErrorListener(this));
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Called from every onResume, so each resume replaces the previous interstitial with a new
     * unloaded one.
     */
    public void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(AdUnitIds.interstitialAdUnitId);


        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new InterstitialAdListener(this));
    }

    public void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            // Covers the case where no installed app can handle the VIEW intent for the URL.
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Shows the ad only once it has finished loading; otherwise it only logs, and the caller
     * continues without an ad.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }

    public void showRateDialog() {
        // Not cancelable, so Back does not dismiss it; only the "later" and "rate now" buttons
        // receive the dialog to act on it.
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.ratedialog);
        dialog.setCancelable(false);
        ImageView later = (ImageView) dialog.findViewById(R.id.later);
        ImageView ratenow = (ImageView) dialog.findViewById(R.id.ratenow);
        later.setOnClickListener(new RateLaterClickListener(this, dialog));
        ratenow.setOnClickListener(new RateAppClickListener(this, dialog));
        dialog.show();
    }

    public static String SharedLink = "";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1010 with RESULT_OK finishes this screen; every other result, including the
        // image chooser's code 1, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1010:
                    finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this activity directly; the rate dialog takes its place.
        showRateDialog();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start__incstar);
        loadNativeAds();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestRequiredPermissions();
        }
        // The custom permission dialog appears only while the "isPermission" preference is false
        // and only for the listed manufacturers; other devices rely on the standard request made
        // above.
        if (!PrefsHelper.getBoolean(this, "isPermission")) {
            if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi") || Build.MANUFACTURER.equalsIgnoreCase("Letv") || Build.MANUFACTURER.equalsIgnoreCase("oppo") || Build.MANUFACTURER.equalsIgnoreCase("vivo") || Build.MANUFACTURER.equalsIgnoreCase("huawei") || Build.MANUFACTURER.equalsIgnoreCase("Honor")) {
                showPermissionDialog(StartActivity_INC_Star.this);
            }
        }


        try {
            Intent intent = getIntent();
            // A true "new" extra opens the system image chooser with request code 1.
            boolean isNew = intent.getBooleanExtra("new", false);
            if (isNew) {
                Intent i = new Intent();
                i.setType("image/*");
                i.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(i, "Select Picture"), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        star1 = findViewById(R.id.s1);
        star2 = findViewById(R.id.s2);
        star3 = findViewById(R.id.s3);
        star4 = findViewById(R.id.s4);
        star5 = findViewById(R.id.s5);
        star6 = findViewById(R.id.s6);
        star7 = findViewById(R.id.s7);
        star8 = findViewById(R.id.s8);
        star9 = findViewById(R.id.s9);

        // Odd-numbered stars share a 600 ms fade and even ones a 700 ms fade; both reverse and
        // repeat forever, so the two groups drift out of step and twinkle.
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(600);
        fadeIn.setStartOffset(20);
        fadeIn.setRepeatMode(Animation.REVERSE);
        fadeIn.setRepeatCount(Animation.INFINITE);
        star1.startAnimation(fadeIn);
        star3.startAnimation(fadeIn);
        star5.startAnimation(fadeIn);
        star7.startAnimation(fadeIn);
        star9.startAnimation(fadeIn);
        Animation fadeIn2 = new AlphaAnimation(0, 1);
        fadeIn2.setDuration(700);
        fadeIn2.setStartOffset(35);
        fadeIn2.setRepeatMode(Animation.REVERSE);
        fadeIn2.setRepeatCount(Animation.INFINITE);
        star2.startAnimation(fadeIn2);
        star4.startAnimation(fadeIn2);
        star6.startAnimation(fadeIn2);
        star8.startAnimation(fadeIn2);

        TextView p = (TextView) findViewById(R.id.privacy);
        // LinkMovementMethod makes links in the privacy text clickable.
        p.setMovementMethod(LinkMovementMethod.getInstance());

        rateButton = (ImageView) findViewById(R.id.rate);
        rateButton.setOnClickListener(new RateAppClickListener2(this));

        moreButton = (ImageView) findViewById(R.id.more);
        moreButton.setOnClickListener(new MoreAppsClickListener(this));

        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(new ShareAppClickListener(this));
        startButton = (ImageView) findViewById(R.id.start);
        startButton.setOnClickListener(new StartVideoClickListener(this));
    }

    @Override
    public void onDestroy() {
        // Releases the native ad's resources if one was stored.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }


    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 124) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        Map<String, Integer> perms = new HashMap<>();
        // Both storage permissions default to granted, so one already granted and therefore absent
        // from this request does not count as denied. For example, a result holding only READ
        // denied still fails, while a missing WRITE does not.
        perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);


        for (int i = 0; i < permissions.length; i++)
            perms.put(permissions[i], grantResults[i]);


        // A denied RECORD_AUDIO is not checked; only a storage denial shows the notice and closes
        // the screen.
        if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadInterstitialAd();
    }


}
