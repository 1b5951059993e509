package inc.star.videodownloader.Activity;

import android.app.ProgressDialog;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Worker thread that scrapes the quality list for activity.pageUrl, then hands off through
 * activity.handler.
 */
class DailyQualityFetcher extends Thread {
    final DaillyActivity activity;
    // This fetch's spinner: a page load meanwhile replaces or clears activity.progressDialog.
    final ProgressDialog progressDialog;

    DailyQualityFetcher(DaillyActivity activity) {
        this.activity = activity;
        this.progressDialog = activity.progressDialog;
    }

    public void fetchQualities() {
        // The three lists are cleared together and refilled in step, so index i refers to the
        // same quality in each, and a failed fetch shows no rows of an earlier video.
        activity.urls.clear();
        activity.qualityLabels.clear();
        activity.sizes.clear();
        JSONObject qualities = null;
        try {
            org.jsoup.nodes.Document doc = org.jsoup.Jsoup.connect(activity.pageUrl).get();
            // The pattern is greedy and works within one line. The group runs to the last "}]}" on
            // that line, and the loop keeps only the last match.
            Pattern qualitiesPattern = Pattern.compile("\"qualities\"(.*)\\}\\]\\}");
            Matcher matcher = qualitiesPattern.matcher(doc.html());
            while (matcher.find()) {
                activity.qualitiesJson = matcher.group(1);
            }
            // Wrap the matched fragment back into a parseable JSON object
            activity.qualitiesJson = "{\"qualities\"" + activity.qualitiesJson + "}]}}";
            JSONObject json = null;
            try {
                // Example: the group ':{"a":[{},{"url":"u"' becomes
                // '{"qualities":{"a":[{},{"url":"u"}]}}', which has one more closing brace than
                // the match consumed.
                json = new JSONObject(activity.qualitiesJson);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            try {
                // If parsing failed, json is null. The NullPointerException escapes this
                // catch, and the outer catch leaves all three lists empty and sets fetchFailed.
                qualities = json.getJSONObject("qualities");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                Iterator keys = qualities.keys();
                while (keys.hasNext()) {
                    String key = String.valueOf(keys.next());
                    activity.qualityLabels.add(key);
                }
                // The first key in iteration order is dropped. With no keys this throws, and the
                // empty catch leaves the lists empty.
                activity.qualityLabels.remove(0);
                for (int i = 0; i < activity.qualityLabels.size(); i++) {
                    try {
                        // Index 1 of each quality's array supplies the link. The connection is
                        // opened only to read Content-Length for the size label. A quality with
                        // no link, or whose link can't be reached, loses its title too, so the
                        // lists stay in step.
                        URL url = new URL(qualities.getJSONArray(activity.qualityLabels.get(i)).getJSONObject(1).getString("url"));
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.connect();
                        Log.v("link", qualities.getJSONArray(activity.qualityLabels.get(i)).getJSONObject(1).getString("url"));
                        Log.v("SIZE", DaillyActivity.formatFileSize(conn.getContentLength()));
                        activity.sizes.add(DaillyActivity.formatFileSize(conn.getContentLength()));
                        conn.disconnect();
                        activity.urls.add(qualities.getJSONArray(activity.qualityLabels.get(i)).getJSONObject(1).getString("url"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.qualityLabels.remove(i--);
                    }
                }
            } catch (Exception e) {
            }
        } catch (Exception e2) {
            // The page can't be fetched or holds no "qualities": QualityDialogRunnable shows its
            // failure message.
            e2.printStackTrace();
            activity.fetchFailed = true;
        }
    }

    @Override
    public void run() {
        // Set before fetching so the spinner cannot be dismissed while the network calls run.
        progressDialog.setCancelable(false);
        fetchQualities();
        activity.handler.post(new QualityDialogRunnable(this));
    }
}
