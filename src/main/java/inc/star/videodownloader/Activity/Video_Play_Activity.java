/*
 * Builds the detail screen from the static lists in SettingsActivity. The thumbnail comes from a
 * cached file, and the title and rows come from titleList, qualityKeys and sizeList. A row tap
 * goes through DownloadItemClickListener to enqueueDownload. After the views are bound,
 * applyOrientationLayout hides the list and title whenever the screen is in landscape.
 */
package inc.star.videodownloader.Activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import inc.star.videodownloader.R;
import inc.star.videodownloader.cache.FileCache;
import inc.star.videodownloader.helper.ActivityHelper;
import inc.star.videodownloader.ui.DownloadListAdapter;

import java.io.File;

/**
 * Shows the thumbnail, title and quality list for entry SettingsActivity.selectedIndex of
 * SettingsActivity's static lists. Tapping the preview plays the video, and tapping a row
 * downloads it.
 */
public class Video_Play_Activity extends AppCompatActivity {
    public ActivityHelper helper;
    ImageView preview;
    ListView listView;
    Bitmap thumbnail;
    TextView titleView;

    @SuppressLint("NewApi")
    final void enqueueDownload(String url, String title, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);

    }

    /**
     * Works out whether the device's natural orientation is portrait, then maps the current
     * rotation to an ActivityInfo orientation constant. The list and title are shown only for
     * portrait results. It reads listView and titleView, so it must run after both are found.
     */
    private int applyOrientationLayout() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm1);
        int width = dm1.widthPixels;
        int height = dm1.heightPixels;

        // natural orientation of the device is portrait
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && (height > width) ||
                (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && (width > height))) {
            // Reached when the screen is taller than wide at rotation 0 or 180, or wider than tall
            // at 90 or 270. A square screen never gets here and follows the landscape-natural
            // branch.
            switch (rotation) {
                case Surface.ROTATION_0:
                    listView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                case Surface.ROTATION_90:
                    listView.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                case Surface.ROTATION_180:
                    listView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                case Surface.ROTATION_270:
                    listView.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                default:
                    // Only a rotation value outside the four constants reaches here; it is logged
                    // and the portrait layout is kept.
                    Log.e("Check", "Unknown screen orientation. Defaulting to portrait.");
                    listView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        } else {
            // On a landscape-natural device, rotations 0 and 180 are landscape and 90 and 270 are
            // portrait, the reverse of the branch above. For example, such a device at ROTATION_90
            // returns SCREEN_ORIENTATION_PORTRAIT and shows the list.
            switch (rotation) {
                case Surface.ROTATION_0:
                    listView.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                case Surface.ROTATION_90:
                    listView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                case Surface.ROTATION_180:
                    listView.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                case Surface.ROTATION_270:
                    listView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                default:
                    Log.e("Check", "Unknown screen orientation. Defaulting to landscape.");
                    listView.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_play);
        helper = new ActivityHelper(this);

        preview = findViewById(R.id.yt_preview);

        FileCache fileCache = new FileCache(this);
        // selectedIndex must be a valid index into imageList and titleList.
        // BitmapFactory.decodeFile returns null if the cached file is missing or cannot be
        // decoded, and the preview then stays empty.
        File file = fileCache.getFile(SettingsActivity.imageList.get(SettingsActivity.selectedIndex));
        thumbnail = BitmapFactory.decodeFile(file.getAbsolutePath());


        preview.setImageBitmap(thumbnail);

        preview.setOnClickListener(new PlayVideoClickListener(this));

        listView = (ListView) findViewById(R.id.mainListView);
        titleView = (TextView) findViewById(R.id.instatitle1);
        titleView.setText(SettingsActivity.titleList.get(SettingsActivity.selectedIndex));

        // Rows follow qualityKeys. DownloadItemClickListener uses the row position as an index
        // into both urlList and qualityKeys, so those lists must line up.
        listView.setAdapter(new DownloadListAdapter(this, SettingsActivity.qualityKeys, SettingsActivity.sizeList));
        listView.setOnItemClickListener(new DownloadItemClickListener(this));
        // Called last because it changes the visibility of the list and title found just above.
        applyOrientationLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
