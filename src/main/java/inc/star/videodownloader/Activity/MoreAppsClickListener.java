/*
 * Click handler holding the StartActivity_INC_Star it was built with; each click passes one fixed
 * market search URI to that activity's openUrl, which does the opening.
 */
package inc.star.videodownloader.Activity;

import android.view.View;

/**
 * Opens the store's list of the maker's apps.
 */
class MoreAppsClickListener implements View.OnClickListener {
    final StartActivity_INC_Star activity;

    MoreAppsClickListener(StartActivity_INC_Star startActivity_INC_Star) {
        this.activity = startActivity_INC_Star;
    }

    @Override
    public void onClick(View view) {
        activity.openUrl("market://search?q=pub:Star Inc");
    }
}
