package inc.star.videodownloader.Activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

class OpenPlayerRunnable implements Runnable {
    final ResultLoaderThread holder;

    OpenPlayerRunnable(ResultLoaderThread showProgressBar) {
        this.holder = showProgressBar;
    }

    @Override
    public void run() {
        // A fetchFailed flag that is still set means parseQualities failed; the dialog is dismissed
        // and the player is not opened.
        if (this.holder.activity.fetchFailed) {
            this.holder.activity.fetchFailed = false;
            this.holder.activity.progressDialog.dismiss();
            Toast.makeText(this.holder.activity.getApplicationContext(), "Internet Connection Break Please try Again!", Toast.LENGTH_LONG).show();
            return;
        }
        this.holder.activity.progressDialog.dismiss();
        // Video_Play_Activity reads SettingsActivity's lists, so this search's results are handed
        // over with the chosen index.
        SettingsActivity.imageList = MainActivity.thumbnails;
        SettingsActivity.titleList = MainActivity.titles;
        SettingsActivity.qualityKeys = MainActivity.qualityKeys;
        SettingsActivity.sizeList = MainActivity.fileSizes;
        SettingsActivity.urlList = MainActivity.urls;
        SettingsActivity.selectedIndex = MainActivity.selectedIndex;
        Activity activity = this.holder.activity;
        activity.startActivity(new Intent(activity, Video_Play_Activity.class));
    }
}
