/*
 * Home menu. A GridView lists one tile per video service plus a Download entry, built by
 * ServiceGridAdapter from two parallel lists, and HomeMenuClickListener handles taps. On API 23
 * and above it also asks for the storage-read permission at startup. The answer comes back in
 * onRequestPermissionsResult.
 */
package inc.star.videodownloader.Activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import inc.star.videodownloader.R;

import java.util.ArrayList;
import java.util.List;

public class Home1Activity extends AppCompatActivity {
    /**
     * Parallel to labels: position i pairs icon i with label i. Both lists must keep the same
     * length and order.
     */
    ArrayList<Integer> iconIds;
    ArrayList<String> labels;

    /**
     * Returns true when READ_EXTERNAL_STORAGE is already granted. Otherwise it starts an
     * asynchronous request and returns false; the answer arrives in onRequestPermissionsResult.
     */
    private boolean requestStoragePermission() {
        ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE");
        int storagePermissionCheck = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        List<String> listPermissionsNeeded = new ArrayList();
        if (storagePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // Request code 23 is the code that onRequestPermissionsResult checks, so the two
            // values must change together.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 23);
            return false;
        }
        return true;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wel);
        this.iconIds = new ArrayList();
        this.labels = new ArrayList();
        this.iconIds.add(R.drawable.instagram);
        this.iconIds.add(R.drawable.facebook);
        this.iconIds.add(R.drawable.dailymotion);
        this.iconIds.add(R.drawable.vimeo);
        this.iconIds.add(R.drawable.tune);
        // The Download tile uses a built-in platform icon rather than an app resource.
        this.iconIds.add(Integer.valueOf(android.R.drawable.stat_sys_download_done));
        this.labels.add("Instagram");
        this.labels.add("Facebook");
        this.labels.add("Dailymotion");
        this.labels.add("Vimeo");
        this.labels.add("Tune PK");
        this.labels.add("Download");
        GridView gridView = (GridView) findViewById(R.id.grid);
        gridView.setAdapter(new ServiceGridAdapter(this, this.iconIds, this.labels));
        gridView.setOnItemClickListener(new HomeMenuClickListener(this));
        // Runtime permission requests exist only from API 23 (M). Below that, permissions are
        // granted at install, so there is nothing to ask for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermission();
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Only request code 23 is examined. Whether the permission was granted or denied, the method
     * returns without acting, so the screen works the same in both cases.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 23:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void onResume() {
        super.onResume();
    }
}
