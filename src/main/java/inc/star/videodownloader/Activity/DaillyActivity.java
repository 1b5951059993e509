/*
 * Dailymotion browser screen. A JavaScript-enabled WebView opens either the site's home page or a
 * search for the shared link text, and a spinner dialog covers each page load. The floating button
 * hands off to DailymotionFabClickListener. The static enqueueDownload and formatFileSize helpers,
 * the result lists and the handler are left for the fetcher and listener classes to use. The back
 * key walks the WebView history before closing the screen.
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

public class DaillyActivity extends AppCompatActivity {
    WebView webView;
    FloatingActionButton fab;
    String versionName = "1.0";
    ProgressDialog progressDialog;
    ArrayList<String> qualityLabels;
    ArrayList<String> urls;
    ArrayList<String> sizes;
    String qualitiesJson = "";
    boolean fetchFailed = false;
    /**
     * Created while the activity is constructed, so it binds to the main thread's looper, and
     * runnables posted to it from a fetch thread run on the UI thread.
     */
    Handler handler = new Handler();
    private int pageCount = 0;
    String videoTitle = "";
    String pageUrl = "";

    public class DaillyWebViewClient extends WebViewClient {
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The dialog of an earlier start (a redirect) goes before its reference is replaced.
            if (DaillyActivity.this.progressDialog != null) {
                DaillyActivity.this.progressDialog.dismiss();
            }
            DaillyActivity.this.progressDialog = new ProgressDialog(DaillyActivity.this);
            DaillyActivity.this.progressDialog.setCancelable(true);
            DaillyActivity.this.progressDialog.setMessage("Loading ...");
            DaillyActivity.this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            DaillyActivity.this.progressDialog.setProgress(0);
            DaillyActivity.this.progressDialog.show();
            Log.v("url", DaillyActivity.this.webView.getUrl());
        }

        /**
         * The dialog is dismissed only while it is still showing, because the user may already
         * have cancelled it. The finally block clears the reference even if dismiss throws, so the
         * next onPageStarted never sees a stale dialog.
         */
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                if (DaillyActivity.this.progressDialog != null && DaillyActivity.this.progressDialog.isShowing()) {
                    DaillyActivity.this.progressDialog.dismiss();
                }
                DaillyActivity.this.progressDialog = null;
            } catch (Exception e) {
            } finally {
                DaillyActivity.this.progressDialog = null;
            }
            // getUrl reads the WebView's current URL, which can differ from the url argument after
            // redirects.
            Log.v("url11", DaillyActivity.this.webView.getUrl());
        }

        /**
         * Returning false lets the WebView load every link itself instead of handing it to an
         * outside browser, so the user stays inside this screen.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

    /**
     * Picks the unit from the base-1024 logarithm. For example, 1536 gives log10(1536)/log10(1024)
     * ≈ 1.06, so the index is 1 and the result is "1.5 kB". A size of 500 gives index 0 and "500
     * B". Zero or a negative size gives a bare "0" with no unit.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        int digitGroups = (int) (Math.log10((double) size) / Math.log10(1024.0d));
        return new DecimalFormat("#,##0.#").format(((double) size) / Math.pow(1024.0d, (double) digitGroups)) + " " + new String[]{"B", "kB", "MB", "GB", "TB"}[digitGroups];
    }

    @SuppressLint("NewApi")
    final void enqueueDownload(String downloadUrl, String downloadTitle, String fileNameWithExtension) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setTitle(downloadTitle);
        // This visibility keeps the notification shown after the download completes. It is only
        // set on API 11 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileNameWithExtension);
        ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /**
     * Any exception from Thread.start is swallowed, so a failed start leaves no trace and shows
     * the user nothing.
     */
    public void startLoaderThread() {
        try {
            new DailyQualityFetcher(this).start();
        } catch (Exception e) {
        }
    }

    /**
     * The three lists are created before the button listener is attached, so a click can never
     * reach them while they are null.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_daily);
        this.qualityLabels = new ArrayList();
        this.urls = new ArrayList();
        this.sizes = new ArrayList();
        this.fab = (FloatingActionButton) findViewById(R.id.fab);
        this.webView = (WebView) findViewById(R.id.webView1);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // SharedLink must not be null. With no shared link the site's home page opens. Otherwise
        // spaces become '+' in the search path.
        if (StartActivity_INC_Star.SharedLink.equals("")) {
            this.webView.loadUrl("http://www.dailymotion.com/");
        } else {
            this.webView.loadUrl("http://www.dailymotion.com/in/relevance/universal/search/" + StartActivity_INC_Star.SharedLink.replace(" ", "+"));
        }
        this.webView.setWebViewClient(new DaillyWebViewClient());
        this.fab.setOnClickListener(new DailymotionFabClickListener(this));
    }

    /**
     * Only back-key presses are consumed. Every other key, and back-key releases, go to the
     * default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
        return true;
    }
}
