/*
 * Lists the .mp4 files at the top level of the external Download folder and opens a tapped one in
 * another app. onCreate wires the views and starts ScanFilesTask. The task clears the static
 * videoList in the background, and scanDownloads fills it through scanDirectory and collectFiles.
 * onPostExecute then hides the loading panel and binds the list through showVideos. Creation,
 * refresh and item removal each start a new scan over the same static list, and a tap builds a
 * VIEW intent with a file Uri and a MIME type taken from the extension.
 */
package inc.star.videodownloader.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import inc.star.videodownloader.R;
import inc.star.videodownloader.model.DownloadedVideo;
import inc.star.videodownloader.ui.GridPhotoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class DownloadListFragment extends AppCompatActivity implements GridPhotoAdapter.GridItemListener {
    /**
     * Static, so it outlives this activity. ScanFilesTask clears and refills it, and showVideos
     * hands it to the adapter.
     */
    public static ArrayList<DownloadedVideo> videoList = new ArrayList();
    private TextView noVideoImage;
    private ListView listView;
    GridPhotoAdapter adapter;
    private Button refreshButton;
    private int columns;
    /**
     * scanDirectory sets this to the folder being listed, and collectFiles uses its path length to
     * cut each title down to the name inside it.
     */
    private File currentDir = new File("/");
    LinearLayout loadingPanel;


    /**
     * doInBackground returns null, so onPostExecute reads the static videoList rather than its
     * argument.
     */
    private class ScanFilesTask extends AsyncTask<Void, Void, ArrayList<DownloadedVideo>> {
        private ScanFilesTask() {
        }

        @Override
        protected ArrayList<DownloadedVideo> doInBackground(Void... voids) {
            // The list is cleared before each scan so a rescan does not add the same files twice.
            if (DownloadListFragment.videoList == null) {
                DownloadListFragment.videoList = new ArrayList();
            } else {
                DownloadListFragment.videoList.clear();
            }
            DownloadListFragment.this.scanDownloads();
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<DownloadedVideo> arrayList) {
            super.onPostExecute(arrayList);
            DownloadListFragment.this.loadingPanel.setVisibility(View.GONE);
            DownloadListFragment.this.showVideos(DownloadListFragment.videoList);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DownloadListFragment.this.loadingPanel.setVisibility(View.VISIBLE);
            DownloadListFragment.this.listView.setVisibility(View.GONE);
        }
    }

    /**
     * A missing folder is created first. If the path is still not a directory, nothing is listed.
     */
    private void scanDirectory(File directory) {
        if (!directory.exists()) {
            directory.mkdirs();
        }
        if (directory.isDirectory()) {
            this.currentDir = directory;
            collectFiles(directory.listFiles());
        }
    }

    private void showVideos(ArrayList<DownloadedVideo> arrayList) {
        // With no videos this returns early, so the list stays hidden as onPreExecute left it and
        // any previous adapter stays attached.
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        videoList = arrayList;
        // A new adapter is made for each scan, and this activity receives its item clicks and
        // removals.
        adapter = new GridPhotoAdapter(this, videoList, columns, R.layout.gridphoto, this);
        if (listView != null) {
            listView.setAdapter(adapter);
        }
        if (!videoList.isEmpty()) {
            listView.setVisibility(View.VISIBLE);
            loadingPanel.setVisibility(View.GONE);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_downloaded_video);
        android.os.StrictMode.VmPolicy.Builder builder = new android.os.StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        loadingPanel= (LinearLayout) findViewById(R.id.loadingPanel);
        listView = (ListView) findViewById(R.id.list);

        refreshButton = (Button) findViewById(R.id.refreshButton);
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new BackClickListener(this));
        noVideoImage = (TextView) findViewById(R.id.novideoimage);

        Collections.reverse(videoList);
        new ScanFilesTask().execute(new Void[0]);

    }

    private void collectFiles(File[] files) {
        // listFiles gives null when the folder cannot be listed. A null or empty array adds
        // nothing.
        if (files != null && files.length != 0) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The +1 skips the separator. For example, "/sd/Download" has 12 characters, so
            // startIndex is 13, and "/sd/Download/clip.mp4" becomes the title "clip.mp4".
            int startIndex = this.currentDir.getAbsolutePath().length() + 1;
            for (File i : files) {
                DownloadedVideo video = new DownloadedVideo();
                video.setTitle(i.getAbsolutePath().substring(startIndex, i.getAbsolutePath().length()));
                video.setPath(i.getPath());
                // Only names ending in lowercase ".mp4" are kept, so "clip.mp4" is listed but
                // "CLIP.MP4" is not, and subfolders are not descended into.
                if (i.getName().endsWith(".mp4")) {
                    videoList.add(video);
                }
            }
        }
    }

    private void scanDownloads() {
        // File drops the trailing slash here, which the startIndex arithmetic in collectFiles
        // relies on.
        scanDirectory(new File(Environment.getExternalStorageDirectory() + "/Download/"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * RefreshClickListener calls this, and each call starts a new task over the shared list.
     */
    final void refresh() {
        new ScanFilesTask().execute(new Void[0]);
    }

    @Override
    public void onItemRemoved(int position) {
        // The whole folder is rescanned instead of removing one entry, so position is not read
        // here.
        new ScanFilesTask().execute(new Void[0]);
    }

    @Override
    public void onItemClick(int position) {
        Log.v("path", videoList.get(position).getPath());
        try {
            Intent i = new Intent("android.intent.action.VIEW");
            File file = new File(String.valueOf(videoList.get(position).getPath()));
            android.webkit.MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            Uri videoURI = Uri.fromFile(file);
            // The extension is read from the Uri string, so ".../clip.mp4" gives "mp4" and the
            // type video/mp4. An unknown extension gives a null type.
            String extension = MimeTypeMap.getFileExtensionFromUrl(videoURI.toString());
            i.setDataAndType(Uri.fromFile(file), mimeTypeMap.getMimeTypeFromExtension(extension));
            startActivity(i);
        } catch (Exception e) {
            // Failures, such as no installed app being able to handle the intent, are only logged.
            Log.e("error", " " + e.getMessage());
        }
    }
}
