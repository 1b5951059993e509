/*
 * Keeps a final reference to one Activity, which the constructor sets once.
 */
package inc.star.videodownloader.helper;

import android.app.Activity;

/**
 * Kept by Video_Play_Activity for the screen it was made for.
 */
public class ActivityHelper {
    private final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
