/*
 * Vimeo screen with the same shape as the Tune screen. It has a JavaScript-enabled WebView for
 * browsing, a floating button whose listener receives this activity, and fetchVideoInfo, which
 * starts a VimeoInfoLoader thread. The parallel lists urls, qualityLabels and sizes, along with
 * handler, fetchFailed and progressDialog, are package-visible fields open to the helper classes
 * in this package. enqueueDownload queues the chosen file.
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

public class VimActivity extends AppCompatActivity {
    boolean fetchFailed = false;
    /**
     * Built on the main thread, so tasks posted to it run there.
     */
    Handler handler = new Handler();
    private int counter = 0;
    String configUrl = "";
    ProgressDialog progressDialog;
    WebView webView;
    FloatingActionButton fab;
    ArrayList<String> qualityLabels;
    ArrayList<String> urls;
    ArrayList<String> sizes;
    String configJson = "";
    String videoId = "";
    String videoTitle = "";
    String pageUrl = "";


    /**
     * 1023 stays below one 1024 step and prints "1,023 B", while exactly 1024 gives "1 kB".
     * Non-positive input returns "0".
     */
    public static String formatSize(long v) {
        if (v <= 0) return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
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
            // Each call starts a new thread, so each click runs its own loader.
            new VimeoInfoLoader(this).start();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vim);
        // Created before the button listener is set, so the lists exist before any click can start
        // a fetch.
        qualityLabels = new ArrayList<>();
        urls = new ArrayList<>();
        sizes = new ArrayList<>();

        fab = (FloatingActionButton) findViewById(R.id.fab);
        webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://vimeo.com/");

        webView.setWebViewClient(new VimWebViewClient());

        fab.setOnClickListener(new VimeoDownloadClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back goes through the WebView history first and closes the activity only
                    // from the first page. Returning true consumes the key.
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


    public class VimWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Logged first, so the URL is recorded even when no dialog is open.
            Log.v("url11", webView.getUrl());

            try {
                // Dismisses only a dialog that is showing. The finally clears the field even if
                // dismiss throws, so the next page start finds null and creates a fresh dialog
                // without touching a stale one.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            } finally {
                progressDialog = null;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // A new dialog is created on every page start. The one of an earlier start (a
            // redirect) goes before its reference is replaced.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = new ProgressDialog(VimActivity.this);
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Loading ...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
            progressDialog.show();
            Log.v("url", webView.getUrl());

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView follow every link itself.
            return false;
        }
    }

}
