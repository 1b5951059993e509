/*
 * Holds app-wide values read by other classes; shareText is public and static, so any code can
 * replace it.
 */
package inc.star.videodownloader.config;

public class AppConfig {
    /**
     * The app's store page, shared after the app name.
     */
    public static String shareText = "https://play.google.com/store/apps/details?id=inc.star.videodownloader";
}
