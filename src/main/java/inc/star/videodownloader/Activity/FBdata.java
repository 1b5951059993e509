/*
 * Facebook browser screen. It loads the mobile site in a JavaScript-enabled WebView and shows a
 * spinner dialog at startup and for every page load. The floating button hands off to
 * FbDownloadClickListener, and startLoaderThread runs FbPageFetcher in the background. The helpers
 * enqueueDownload and getFileSize, the string fields and the handler are shared with those
 * classes. The back key walks the WebView history before closing the screen.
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
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import inc.star.videodownloader.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class FBdata extends AppCompatActivity {
    WebView webView;
    FloatingActionButton fab;
    ProgressDialog progressDialog;
    String downloadTitle;
    String sizeLabel;
    String videoLink;
    String pageUrl;
    boolean fetchFailed = false;
    /**
     * Bound to the main looper because it is created during construction. Anything the background
     * fetcher posts to it runs on the UI thread.
     */
    Handler handler = new Handler();

    public class FbWebViewClient extends WebViewClient {
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The dialog of the start screen or of an earlier start (a redirect) goes before its
            // reference is replaced.
            if (FBdata.this.progressDialog != null) {
                FBdata.this.progressDialog.dismiss();
            }
            FBdata.this.progressDialog = new ProgressDialog(FBdata.this);
            FBdata.this.progressDialog.setCancelable(true);
            FBdata.this.progressDialog.show();
        }

        /**
         * Dismisses the dialog only if it is still showing, because the user can cancel it. The
         * finally block clears the reference in every case, so the next page start builds a fresh
         * dialog.
         */
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                if (FBdata.this.progressDialog != null && FBdata.this.progressDialog.isShowing()) {
                    FBdata.this.progressDialog.dismiss();
                }
                FBdata.this.progressDialog = null;
            } catch (Exception e) {
            } finally {
                FBdata.this.progressDialog = null;
            }
        }

        /**
         * Returning false keeps every navigation inside this WebView, so the Facebook session
         * stays on one screen.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

    @SuppressLint("NewApi")
    final void enqueueDownload(String downloadUrl, String downloadTitle, String fileNameWithExtension) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setTitle(downloadTitle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileNameWithExtension);
        ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    // Size of the remote file in MB from a HEAD request, or "1" if the request fails.
    String getFileSize(URL url) {
        // Starts as null so that the finally block can skip disconnect when openConnection itself
        // throws.
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("HEAD");
            // Reading the input stream is what sends the HEAD request, so the response headers,
            // including Content-Length, exist only after this call.
            conn.getInputStream();
            int contentLength = conn.getContentLength();
            DecimalFormat format = new DecimalFormat();
            format.setMaximumFractionDigits(2);
            // For example, 1,572,864 bytes gives "1.5" and 5,242,880 bytes gives "5".
            // contentLength is an int, so the length is read as an int. An unknown length (-1)
            // gives "0".
            return format.format(Math.max(contentLength, 0) / 1048576.0f);
        } catch (Exception e) {
            // Any failure, such as no network, a malformed response or a refused connection,
            // reports "1" instead of an error, so callers cannot tell a failure from a real 1 MB
            // file.
            return "1";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Exceptions from starting the FbPageFetcher thread are caught and ignored, and the user sees
     * nothing.
     */
    public void startLoaderThread() {
        try {
            new FbPageFetcher(this).start();
        } catch (Exception e) {
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fb);
        // This dialog covers the first load. The first onPageStarted dismisses it and replaces it.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(true);
        this.progressDialog.setMessage("Loading ...");
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setProgress(0);
        this.progressDialog.show();
        this.fab = (FloatingActionButton) findViewById(R.id.fab);
        this.webView = (WebView) findViewById(R.id.webView1);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // The WebViewClient is set right after loadUrl but on the same UI-thread pass, so the
        // callbacks of this first load still reach FbWebViewClient.
        this.webView.loadUrl("http://m.facebook.com/");
        this.webView.setWebViewClient(new FbWebViewClient());
        this.fab.setOnClickListener(new FbDownloadClickListener(this));
    }

    /**
     * Back presses move back through the page history; when none is left, the activity finishes.
     * Other keys go to the default handler.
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
