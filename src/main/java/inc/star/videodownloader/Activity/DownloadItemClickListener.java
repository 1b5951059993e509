package inc.star.videodownloader.Activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Handles a row click in Video_Play_Activity. The position indexes urlList and qualityKeys, and
 * the title comes from selectedIndex.
 */
class DownloadItemClickListener implements AdapterView.OnItemClickListener {
    final Video_Play_Activity activity;

    DownloadItemClickListener(Video_Play_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String url = SettingsActivity.urlList.get(position);
        String filename = SettingsActivity.titleList.get(SettingsActivity.selectedIndex);
        // Removes newlines, spaces and characters that file names cannot hold. For example,
        // "My clip: a/b\n" with key "X" becomes "MyclipabX.mp4".
        filename = filename.replace("\n", "").replace(" ", "").replaceAll("[\\\\/:*?\"<>|]", "");
        filename += SettingsActivity.qualityKeys.get(position);
        filename += ".mp4";
        activity.enqueueDownload(url, SettingsActivity.titleList.get(SettingsActivity.selectedIndex), filename);
        Toast.makeText(activity, "download added", Toast.LENGTH_LONG).show();
    }
}
