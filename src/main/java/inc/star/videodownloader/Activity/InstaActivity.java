/*
 * Shows the Instagram site in a JavaScript-enabled WebView, with a spinner dialog during each page
 * load and a floating button wired to InstaDownloadClickListener. InstaWebViewClient opens a new
 * ProgressDialog when a page starts, and dismisses and clears it when the page finishes, so
 * progressDialog refers at most to the current load's dialog. fetchFileSize reads a link's size
 * with a HEAD request, and enqueueDownload hands a link to the system DownloadManager. startWorker
 * runs InstaPageLoader on a separate thread.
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

public class InstaActivity extends AppCompatActivity {
    FloatingActionButton fabDownload;
    String postId;
    ProgressDialog progressDialog;

    String pageUrl = "";

    String sizeLabel = "1.0";

    boolean fetchFailed = false;
    String videoLink = "";

    /**
     * Handler() binds to the looper of the thread that builds the activity, which is the main
     * thread.
     */
    Handler handler = new Handler();

    WebView webView;
    String videoTitle = "";

    public class InstaWebViewClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            try {
                // Any error from dismiss is swallowed, and the finally clears the reference either
                // way, so the next onPageStarted has no stale dialog to dismiss.
                if (InstaActivity.this.progressDialog != null && InstaActivity.this.progressDialog.isShowing()) {
                    InstaActivity.this.progressDialog.dismiss();

                }
            } catch (final Exception e) {

            } finally {
                InstaActivity.this.progressDialog = null;
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // The dialog of the start screen or of an earlier start (a redirect) goes before its
            // reference is replaced.
            if (InstaActivity.this.progressDialog != null) {
                InstaActivity.this.progressDialog.dismiss();
            }
            InstaActivity.this.progressDialog = new ProgressDialog(InstaActivity.this);
            InstaActivity.this.progressDialog.setCancelable(true);
            InstaActivity.this.progressDialog.show();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning false lets the WebView load every clicked link itself rather than handing
            // it to another app.
            return false;
        }


    }

    @SuppressLint("NewApi")
    final void enqueueDownload(String link, String title, String extension) {

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
        request.setTitle(title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, extension);
        ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);


    }

    /**
     * Sends a HEAD request and turns Content-Length into megabytes with at most two decimals, e.g.
     * 1,572,864 bytes / 1,048,576 gives "1.5"; any exception, such as a failed connection, returns
     * "1" instead.
     */
    String fetchFileSize(URL url) {
        HttpURLConnection httpURLConnection = null;
        String size = "";
        try {
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("HEAD");
            httpURLConnection.getInputStream();
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.setMaximumFractionDigits(2);
            // An unknown length (-1) shows as "0".
            size = decimalFormat.format(((float) Math.max(httpURLConnection.getContentLength(), 0)) / 1048576.0f);
            httpURLConnection.disconnect();
            return size;
        } catch (Exception e) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            return "1";
        } catch (Throwable th) {
            httpURLConnection.disconnect();
            throw th;
        }
    }


    /**
     * Returns at once; InstaPageLoader does its work on its own thread, and an exception from
     * starting it is swallowed.
     */
    public void startWorker() {
        try {
            // start worker thread

            new InstaPageLoader(this).start();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_insta);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(true);
        this.progressDialog.setMessage("Loading ...");
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setProgress(0);
        this.progressDialog.show();
        fabDownload = (FloatingActionButton) findViewById(R.id.fab);
        this.webView = (WebView) findViewById(R.id.webView1);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.loadUrl("http://www.instagram.com/");
        this.webView.setWebViewClient(new InstaWebViewClient());
        fabDownload.setOnClickListener(new InstaDownloadClickListener(this));

    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Only a back-key press is handled here; every other key or action goes to the superclass.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || i != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(i, keyEvent);
        }
        // Back walks the WebView history first and closes the activity only when no earlier page
        // is left.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
        return true;
    }


}
