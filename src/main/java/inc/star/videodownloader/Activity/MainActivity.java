/*
 * Search screen that can fill two sets of static lists. fetchDailyAppData sends the typed text to
 * a SOAP service and fills videoLinks, titles and thumbnails from its JSON answer. parseQualities
 * scrapes a video page for its quality links and sizes into qualityKeys, urls and fileSizes. The
 * fetches run off the main thread through DataLoaderThread and ResultLoaderThread, and they report
 * trouble through fetchFailed rather than by throwing. The lists are recreated in onCreate, and
 * onCreate also asks for storage read permission.
 */
package inc.star.videodownloader.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import inc.star.videodownloader.R;
import inc.star.videodownloader.ui.DownloadAdapter;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MainActivity extends Activity {

    /**
     * When this is not empty at onCreate, its text goes into the search box and a search starts at
     * once under a loading dialog.
     */
    public static String pendingQuery = "";
    /**
     * parseQualities fills these together, one entry per quality whose link could be reached;
     * being static, any class can read them through MainActivity.
     */
    public static ArrayList<String> urls, fileSizes, qualityKeys;

    public static ArrayList<String> history;
    public static int selectedIndex;
    /**
     * Filled by fetchDailyAppData together with titles and thumbnails; the same index in the three
     * lists is one item of the service's answer.
     */
    public static ArrayList<String> videoLinks;
    String pageUrl = "";
    ImageView downloadButton, searchButton, menuButton;
    EditText searchInput;
    ListView resultList;


    ArrayList<String> unusedItems;

    String qualitiesJson = "";
    DownloadAdapter resultAdapter;
    boolean fetchFailed = false;
    ArrayList<String> unusedNames;
    Handler handler = new Handler();
    ProgressDialog progressDialog;
    public static ArrayList<String> titles;
    public static ArrayList<String> thumbnails;
    /**
     * Sent with the storage request and checked in onRequestPermissionsResult, which ignores any
     * other code.
     */
    private int storagePermissionRequestCode = 23;
    private int retryCount = 0;

    /**
     * Picks the largest 1024-based unit not above the value. For 1,572,864, log1024 ≈ 2.06 gives
     * unit index 2, and 1,572,864 / 1024² = 1.5, so the result is "1.5 MB"; 1,023 stays "1,023 B".
     * Zero and negatives, such as an unknown length of -1, give "0".
     */
    public static String formatFileSize(long j) {
        if (j <= 0) {
            return "0";
        }
        String[] units = {"B", "kB", "MB", "GB", "TB"};
        int unitIndex = (int) (Math.log10((double) j) / Math.log10(1024.0d));
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        double d = (double) j;
        double pow = Math.pow(1024.0d, (double) unitIndex);
        StringBuilder sb = new StringBuilder();
        sb.append(decimalFormat.format(d / pow));
        sb.append(" ");
        sb.append(units[unitIndex]);
        return sb.toString();
    }

    /**
     * Only READ_EXTERNAL_STORAGE is checked and requested; the user's answer arrives in
     * onRequestPermissionsResult.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, this.storagePermissionRequestCode);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, this.storagePermissionRequestCode);
        }
    }

    /**
     * Returns at once; the work runs on a DataLoaderThread, and an exception from starting it is
     * swallowed.
     */
    public void startSearch() {
        try {
            // start worker thread

            new DataLoaderThread(this).start();
        } catch (Exception e) {

        }
    }

    /**
     * Same pattern as startSearch, using a ResultLoaderThread.
     */
    public void startDownloadList() {
        try {
            // start worker thread

            new ResultLoaderThread(this).start();
        } catch (Exception e) {

        }
    }

    // A page that can't be fetched or holds no "qualities" sets fetchFailed, so OpenPlayerRunnable opens
    // no player; a quality with no link, or whose link can't be reached, is left out.
    void parseQualities() {
        // Each call starts from empty lists, so qualities of an earlier page never mix with this
        // one.
        this.urls.clear();
        this.fileSizes.clear();
        this.qualityKeys.clear();

        // The greedy group runs to the last "}]}" on its line, and the loop keeps the group of the
        // last match.
        Pattern pattern = Pattern.compile("\"qualities\"(.*)\\}\\]\\}");
        try {
            Matcher matcher = pattern.matcher(org.jsoup.Jsoup.connect(this.pageUrl).get().html());
            while (matcher.find()) {
                this.qualitiesJson = matcher.group(1);
            }
            // The pattern consumed the opening key and the closing "}]}", so both are put back
            // with one extra brace: the group :{"720":[{"a":1},{"url":"u"} becomes
            // {"qualities":{"720":[{"a":1},{"url":"u"}]}}.
            this.qualitiesJson = "{\"qualities\"" + this.qualitiesJson + "}]}}";
            JSONObject json = null;
            try {
                json = new JSONObject(this.qualitiesJson);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If the text was not valid JSON, json is still null here, and the call throws a
            // NullPointerException that only the outermost catch handles, which sets fetchFailed.
            try {
                json = json.getJSONObject("qualities");
            } catch (JSONException e2) {
                e2.printStackTrace();
                json = null;
            }

            try {
                Iterator keys = json.keys();
                while (keys.hasNext()) {

                    this.qualityKeys.add(String.valueOf(keys.next()));
                }

                // Drops the first key that keys() returned; with no keys this throws, and the
                // catch below ends parsing with all three lists empty and fetchFailed unset.
                qualityKeys.remove(0);
                for (int i = 0; i < qualityKeys.size(); i++) {
                    try {
                        // Each quality maps to an array whose element 1 holds the "url"; a
                        // connection to it is opened only to read its Content-Length.
                        HttpURLConnection openConnection = (HttpURLConnection) new URL(json.getJSONArray(this.qualityKeys.get(i)).getJSONObject(1).getString("url")).openConnection();
                        openConnection.connect();
                        Log.v("link", json.getJSONArray(this.qualityKeys.get(i)).getJSONObject(1).getString("url"));
                        Log.v("SIZE1111", String.valueOf(openConnection.getContentLength()));
                        Log.v("SIZE", formatFileSize(openConnection.getContentLength()));
                        try {
                            // An unknown length of -1 becomes "0" through formatFileSize.
                            this.fileSizes.add(formatFileSize(openConnection.getContentLength()));
                        } catch (Exception e2) {
                            this.fileSizes.add("-");
                        }
                        openConnection.disconnect();
                        this.urls.add(json.getJSONArray(this.qualityKeys.get(i)).getJSONObject(1).getString("url"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failing key is removed and i is stepped back, so the next key, now at
                        // the same index, gets tried: with keys a, b, c and b failing at i = 1,
                        // the loop next reads c at i = 1.
                        this.qualityKeys.remove(i--);
                    }
                }
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.fetchFailed = true;
        }
    }

    // A call or an answer that fails sets fetchFailed, so ListLoadedRunnable reports it.
    public void fetchDailyAppData() {
        // Earlier results are cleared first, so after a failure the lists hold only what was
        // parsed before the error.
        thumbnails.clear();
        titles.clear();
        videoLinks.clear();
        // The SOAP call carries the search box text as Par2 and a fixed Par1.
        SoapObject request = new SoapObject("http://tempuri.org/", "GetDailyAppData");
        request.addProperty("Par2", this.searchInput.getText().toString());


        request.addProperty("Par1", "12345");

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.setOutputSoapObject(request);
        // dotNet makes ksoap2 encode the envelope the way .NET ASMX services expect.
        envelope.dotNet = true;

        try {
            HttpTransportSE transport = new HttpTransportSE("http://service.example/MobiVideoDownloderAPI.asmx");
            Log.v("Phase1", "Phase1");
            transport.call("http://tempuri.org/GetDailyAppData", envelope);
            SoapObject response = (SoapObject) envelope.bodyIn;
            Log.v("Phase2", "Phase2");
            Log.v("Result User list=", String.valueOf(response));

            // The first response property is a JSON array string whose elements need "Link",
            // "tilte" and "img". A missing key stops the loop, keeps the items already added and
            // sets fetchFailed.
            JSONArray jsonArray = new JSONArray(response.getProperty(0).toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                videoLinks.add(object.getString("Link"));
                titles.add(object.getString("tilte"));
                thumbnails.add(object.getString("img"));
            }


        } catch (Exception e) {
            this.fetchFailed = true;
        }

    }

    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        // Back sends the user to the home screen instead of finishing, so this activity stays in
        // its task.
        Intent start = new Intent("android.intent.action.MAIN");
        start.addCategory("android.intent.category.HOME");
        start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(start);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search);
        this.downloadButton = findViewById(R.id.lay_download);
        this.downloadButton.setOnClickListener(new OpenDownloadsClickListener(this));
        if (!hasStoragePermission()) {
            requestStoragePermission();
        }
        this.searchInput = findViewById(R.id.tvSearch);
        // The static lists are recreated on every onCreate, replacing whatever an earlier instance
        // filled. They must exist before either worker thread runs, since both fetch methods clear
        // them first.
        this.qualityKeys = new ArrayList<>();
        this.urls = new ArrayList<>();
        history = new ArrayList<>();
        videoLinks = new ArrayList<>();
        titles = new ArrayList<>();
        this.thumbnails = new ArrayList<>();
        this.fileSizes = new ArrayList<>();
        this.searchButton = findViewById(R.id.iv_search);
        this.searchButton.setOnClickListener(new StartLoadClickListener(this));
        if (!pendingQuery.equals("")) {
            this.searchInput.setText(pendingQuery);
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setCancelable(true);
            this.progressDialog.setMessage("Loading ...");
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setProgress(0);
            this.progressDialog.show();
            startSearch();
        }
        this.searchInput.setOnKeyListener(new EnterKeyListener2(this));
        this.menuButton = findViewById(R.id.btnMenu);
        this.menuButton.setOnClickListener(new OpenHomeClickListener(this));
        this.unusedItems = new ArrayList<>();

        this.unusedNames = new ArrayList<>();

    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // From API 6 on, a first back press with no repeat goes through onBackPressed; held-down
        // repeats and other keys go to the superclass.
        if (Integer.parseInt(Build.VERSION.SDK) > 5 && i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            Log.d("CDA", "onKeyDown Called");
            onBackPressed();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        if (i != this.storagePermissionRequestCode) {
            return;
        }
        // An empty grantResults, as from a cancelled request, counts as denied.
        Toast.makeText(this, (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) ? "Oops you just denied the permission" : "Permission granted now you can read the storage", Toast.LENGTH_LONG).show();
    }
}
