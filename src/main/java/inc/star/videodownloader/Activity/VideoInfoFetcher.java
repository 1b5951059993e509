/*
 * Fetches a Tune video page on a worker thread and turns its embedded source list into
 * TuneActivity's parallel lists of URLs, quality labels and formatted sizes. run makes the spinner
 * non-cancelable and calls loadSources. It then posts ShowFormatDialogTask to the activity's
 * handler, so the result is shown on the main thread whether or not loading succeeded.
 */
package inc.star.videodownloader.Activity;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

class VideoInfoFetcher extends Thread {
    final TuneActivity activity;

    VideoInfoFetcher(TuneActivity activity) {
        this.activity = activity;
    }

    /**
     * Rebuilds the parallel lists from pageUrl. An exception stops the loop, and only the entries
     * added so far are kept; with none, fetchFailed is set.
     */
    public void loadSources() {
        try {
            // Clearing first keeps entries from an earlier fetch out of this result.
            activity.urls.clear();
            activity.qualityLabels.clear();
            activity.sizes.clear();
            org.jsoup.Connection pageConnection = org.jsoup.Jsoup.connect(activity.pageUrl);
            // Gives the page request a ten-second timeout.
            pageConnection.timeout(10000);
            String data = String.valueOf(pageConnection.get());

            // Takes the text between the first and second "sources", up to its first
            // "configurations". A page without "sources" fails at index 1 and leaves the lists
            // empty.
            String[] sourcesSplit = data.split("sources");
            Log.v("Tune Data", sourcesSplit[1]);
            String[] configurationsSplit = sourcesSplit[1].split("configurations");

            // Drops two characters from each end. What is left must parse as a JSON array of
            // objects that have "label" and "file" strings.
            String configSubString = configurationsSplit[0].substring(2, configurationsSplit[0].length() - 2);
            Log.v("Tune Data11", configSubString);

            JSONArray jsonArray = new JSONArray(configSubString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject curObject = jsonArray.getJSONObject(i);
                String label = curObject.getString("label");
                String url = curObject.getString("file");

                Log.v("label", curObject.getString("label"));
                Log.v("file", curObject.getString("file"));

                // Each file URL is opened to read its length, and an entry is added only after
                // that connection succeeds, so the three lists grow together.
                URL dlurl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) dlurl.openConnection();
                connection.connect();
                activity.urls.add(curObject.getString("file"));
                activity.qualityLabels.add(curObject.getString("label"));

                // getContentLength gives -1 when the server sends no length, and formatSize shows
                // that as "0".
                int fileSize = connection.getContentLength();
                connection.disconnect();
                String displaySize = TuneActivity.formatSize(fileSize);
                activity.sizes.add(displaySize);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A page that can't be fetched or read gives no sources: ShowFormatDialogTask shows
            // its failure message.
            activity.fetchFailed = activity.urls.isEmpty();
        }
    }

    @Override
    public void run() {
        activity.progressDialog.setCancelable(false);
        loadSources();
        activity.handler.post(new ShowFormatDialogTask(this));
    }

}
