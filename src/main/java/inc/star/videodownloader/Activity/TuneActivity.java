/*
 * Hosts a JavaScript-enabled WebView for browsing and a floating button that downloads the video
 * on the open page. The button listener shows a spinner and calls fetchVideoInfo, whose worker
 * thread fills the parallel lists urls, qualityLabels and sizes. The result is posted back through
 * handler to ShowFormatDialogTask, and a row choice reaches enqueueDownload. progressDialog is
 * shared by the page-load client, the button and the fetch flow, so the next dismiss closes
 * whichever dialog was stored last.
 */
package inc.star.videodownloader.Activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import inc.star.videodownloader.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TuneActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    WebView webView;
    FloatingActionButton fab;
    /**
     * Created on the main thread with the no-argument constructor, so posted tasks run on the main
     * looper.
     */
    Handler handler = new Handler();
    private int counter = 0;

    ArrayList<String> qualityLabels;
    ArrayList<String> urls;
    ArrayList<String> sizes;
    String videoTitle = "";
    String version = "1.0";
    String pageUrl = "";
    String pendingText = "";
    /**
     * Set by the fetch thread when no source was found, and cleared by ShowFormatDialogTask after
     * it reports the failure.
     */
    boolean fetchFailed = false;

    public static String formatSize(long v) {
        if (v <= 0) return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // The whole number of 1024 steps in v picks the unit. For example, 1536 gives 1 and shows
        // as "1.5 kB", and 5000000 gives 2 and shows as "4.8 MB". Zero or negative input, such as
        // an unknown length of -1, returns "0" above.
        int digitGroups = (int) (Math.log10(v) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(v / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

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

    public void fetchVideoInfo() {
        try {
            // Each call starts a separate worker thread, and the lists are cleared at the start of
            // each fetch.
            new VideoInfoFetcher(this).start();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tune);
        // The lists exist before the button listener is set, so a fetch never finds them null.
        qualityLabels = new ArrayList<>();
        urls = new ArrayList<>();
        sizes = new ArrayList<>();

        fab = (FloatingActionButton) findViewById(R.id.fab);
        webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://tune.pk/");

        webView.setWebViewClient(new TuneWebViewClient());

        fab.setOnClickListener(new TuneFabClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back walks the WebView's history first and closes the activity only from its
                    // first page. Returning true consumes the key.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * handles "loading" indicator
     */
    public class TuneWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes whatever dialog the field holds at that moment, which may be a fetch spinner
            // if a page finishes during a fetch.
            progressDialog.dismiss();
            Log.v("url11", webView.getUrl());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            Log.v("url", webView.getUrl());
            // The FAB listener and the fetch flow reuse this field, so a page start during a fetch
            // replaces their dialog. The dialog of an earlier start (a redirect) or of a fetch
            // goes before its reference is replaced.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = new ProgressDialog(TuneActivity.this);
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Loading ...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
            progressDialog.show();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every link itself instead of handing it to
            // another app.
            return false;
        }
    }

}
