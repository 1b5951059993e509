package inc.star.videodownloader.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens Home1Activity on top of this activity without finishing it.
 */
class OpenHomeClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenHomeClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, Home1Activity.class));
    }
}
