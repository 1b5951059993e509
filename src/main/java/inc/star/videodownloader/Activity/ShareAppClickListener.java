/*
 * Click handler that builds a plain-text ACTION_SEND intent and lets the user pick a target app
 * from a system chooser titled "Share via".
 */
package inc.star.videodownloader.Activity;

import android.content.Intent;
import android.view.View;

import inc.star.videodownloader.R;
import inc.star.videodownloader.config.AppConfig;

/**
 * Shares the app: its name, a newline, then AppConfig.shareText.
 */
class ShareAppClickListener implements View.OnClickListener {
    final StartActivity_INC_Star activity;

    ShareAppClickListener(StartActivity_INC_Star startActivity_INC_Star) {
        this.activity = startActivity_INC_Star;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // shareText is a mutable static, so whatever it holds at click time is what gets sent
        // after the app name.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + "\n" + AppConfig.shareText);
        // createChooser wraps the intent so a picker shows on every share instead of a remembered
        // default app.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
