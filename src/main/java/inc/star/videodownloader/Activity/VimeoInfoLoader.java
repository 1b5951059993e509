package inc.star.videodownloader.Activity;

import android.app.ProgressDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VimeoInfoLoader extends Thread {
    final VimActivity activity;
    // This fetch's spinner: a page load meanwhile replaces or clears activity.progressDialog.
    final ProgressDialog progressDialog;

    VimeoInfoLoader(VimActivity vimActivity) {
        this.activity = vimActivity;
        this.progressDialog = vimActivity.progressDialog;
    }

    /**
     * Expects a JSON body holding video.title and request.files.progressive[]. An entry that fails
     * is left out; a config that can't be fetched or read sets fetchFailed, so VideoDialogRunner shows
     * its failure message.
     */
    public void fetchVimeoInfo() {
        // The lists are cleared first, so a failed fetch or a response without a progressive
        // array leaves them empty.
        this.activity.urls.clear();
        this.activity.qualityLabels.clear();
        this.activity.sizes.clear();
        try {
            HttpClient client = new DefaultHttpClient();
            HttpGet getVideoRequest = new HttpGet(this.activity.configUrl);
            HttpEntity entity = client.execute(getVideoRequest).getEntity();
            // configJson receives the whole raw response body, which is parsed as JSON below.
            this.activity.configJson = EntityUtils.toString(entity);
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(this.activity.configJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject video = null;
            try {
                // If the body was not JSON, jsonObj is null and the NullPointerException reaches
                // the outer catch, so videoTitle keeps its old value, the three lists stay empty and
                // fetchFailed is set.
                video = jsonObj.getJSONObject("video");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.activity.videoTitle = "";
            try {
                this.activity.videoTitle = video.getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject request = null;
            try {
                request = jsonObj.getJSONObject("request");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject files = null;
            try {
                files = request.getJSONObject("files");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONArray progressive = null;
            try {
                progressive = files.getJSONArray("progressive");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < progressive.length(); i++) {
                try {
                    JSONObject currentItem = progressive.getJSONObject(i);
                    // The connection is opened before anything is added, so an unreachable url
                    // adds no entry; getContentLength returns -1 when the size is unknown.
                    HttpURLConnection urlConnection = (HttpURLConnection) new URL(currentItem.getString("url")).openConnection();
                    urlConnection.connect();
                    this.activity.urls.add(currentItem.getString("url"));
                    this.activity.qualityLabels.add(currentItem.getString("quality"));
                    this.activity.sizes.add(VimActivity.formatSize(urlConnection.getContentLength()));
                    urlConnection.disconnect();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            this.activity.fetchFailed = true;
        }
    }

    @Override
    public void run() {
        this.progressDialog.setCancelable(false);
        fetchVimeoInfo();
        // VideoDialogRunner is posted whether or not the fetch succeeded; fetchFailed tells it which.
        this.activity.handler.post(new VideoDialogRunner(this));
    }
}
