/*
 * Ad unit IDs for interstitial, banner and native ads, kept as public mutable static strings. The
 * splash screen reads the interstitial ID.
 */
package inc.star.videodownloader;

public class AdUnitIds {
    public static String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000000";
    public static String bannerAdUnitId = "ca-app-pub-0000000000000000/0000000001";
    public static String nativeAdUnitId = "ca-app-pub-0000000000000000/0000000002";
}
