/*
 * Hosts a searchable video screen with a navigation drawer, a banner ad and two network loaders
 * that fill public static lists read by other classes. The search button, the Enter key, or a
 * stored searchQuery at creation lead to loadDailyData, whose thread work calls fetchDailyAppData
 * to fill the parallel link, title and image lists. parseQualities scrapes pageUrl for a
 * "qualities" JSON block and fills the parallel qualityKeys, sizeList and urlList. Both loaders
 * report failure through fetchFailed rather than by throwing. onCreate must run first, because it
 * creates the static lists that both loaders clear and fill.
 */
package inc.star.videodownloader.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import inc.star.videodownloader.AdUnitIds;
import inc.star.videodownloader.Fragment.DownloadListFragment;
import inc.star.videodownloader.R;
import inc.star.videodownloader.ui.DownloadAdapter;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SettingsActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    ArrayList<String> resultList;
    ArrayList<String> tempList;
    ImageView searchButton;
    ImageView downloadButton;
    DownloadAdapter resultAdapter;
    ListView listView;
    ProgressDialog progressDialog;
    EditText searchField;

    /**
     * Set to true by either loader when its network or parsing step fails; the shown code never
     * sets it back to false.
     */
    boolean fetchFailed = false;


    private AdView adView;
    LinearLayout mainLayout;
    Handler handler = new Handler();
    /**
     * Page that parseQualities downloads and scans; it starts empty and is only read in the shown
     * code.
     */
    String pageUrl = "";

    private int permissionRequestCode = 23;
    /**
     * Static, so it outlives this activity; when it is non-empty at onCreate the field is
     * prefilled and a load starts at once.
     */
    public static String searchQuery = "";
    /**
     * Shared result lists, recreated on every onCreate; qualityKeys, sizeList and urlList stay
     * index-aligned, as do linkList, titleList and imageList.
     */
    public static ArrayList<String> qualityKeys;
    public static ArrayList<String> linkList;
    public static ArrayList<String> pendingList;
    public static ArrayList<String> sizeList;
    public static ArrayList<String> imageList;
    public static ArrayList<String> titleList;
    public  static ArrayList<String> urlList;
    public static int selectedIndex = 0;
    /**
     * Static view reference; its maximum is set to 100 at the end of onCreate, so progress values
     * are percentages.
     */
    public static ProgressBar progressBar;

    // Formats a byte count with a 1024-based unit, e.g. "1.5 MB"
    public static String formatFileSize(long bytes) {
        // Zero or negative input, such as the -1 that HttpURLConnection.getContentLength gives for
        // an unknown length, returns a bare "0" with no unit.
        if (bytes <= 0) {
            return "0";
        }
        double d = (double) bytes;
        // The unit index is floor(log base 1024 of bytes): 1536 gives log10(1536)/log10(1024) ≈
        // 3.186/3.010 ≈ 1.06, so index 1; 1536/1024 = 1.5 then formats as "1.5 kB".
        int log10 = (int) (Math.log10(d) / Math.log10(1024.0d));
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        double pow = Math.pow(1024.0d, (double) log10);
        return decimalFormat.format(d / pow) + " " + new String[]{"B", "kB", "MB", "GB", "TB"}[log10];
    }


    /**
     * Returns true only when storage read access is already granted; otherwise it starts the
     * request with code 23 and returns false, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private boolean checkAndRequestPermissions() {

        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int readPermissionresult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> readPhoneListPermission = new ArrayList<>();


        if (readPermissionresult != PackageManager.PERMISSION_GRANTED) {
            readPhoneListPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!readPhoneListPermission.isEmpty()) {
            ActivityCompat.requestPermissions(this, readPhoneListPermission.toArray(new String[readPhoneListPermission.size()]), permissionRequestCode);
            return false;
        }
        return true;
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
        }
    }

    /**
     * Starts PlayVideoThread with this activity and the search text; any exception while starting
     * it is swallowed, so the caller gets no error.
     */
    public void startSearch(String search) {
        try {
            new PlayVideoThread(this, search).start();
        } catch (Exception e) {
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        // Each known item opens its own activity; an unknown id opens nothing, but the drawer is
        // still closed and the item is reported as handled.
        int id = menuItem.getItemId();

        Intent intent = null;
        if (id == R.id.nav_instagram) {
             intent = new Intent(this, InstaActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_facebook) {
            intent = new Intent(this, FBdata.class);
            startActivity(intent);
        } else if (id == R.id.nav_daily) {
            intent = new Intent(this, DaillyActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_vimeo) {
             intent = new Intent(this, VimActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_download) {
             intent = new Intent(this, DownloadListFragment.class);
            startActivity(intent);

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(androidx.core.view.GravityCompat.START);
        return true;
    }


    /**
     * Starts the loader thread; the caller is expected to have shown progressDialog first, as
     * onCreate does.
     */
    public void loadDailyData() {
        try {
            new SettingsLoaderThread(this).start();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(androidx.core.view.GravityCompat.START)) {
            drawer.closeDrawer(androidx.core.view.GravityCompat.START);
        } else {
            // RESULT_OK lets a caller that started this screen for a result react to the user
            // leaving it.
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The runtime storage request only applies from API 23, where permissions are granted at
        // run time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermissions();
        }
        LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.ll_ad_container);
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdUnitIds.bannerAdUnitId);
        adView.loadAd(new AdRequest.Builder().build());
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
        bannerContainer.addView(adView);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        downloadButton = (ImageView) findViewById(R.id.lay_download);
        downloadButton.setOnClickListener(new OpenDownloadsFromSettingsListener(this));

        // A second check: this also asks again if the earlier request has not been answered yet.
        if (!hasStoragePermission()) requestStoragePermission();

        searchField = (EditText) findViewById(R.id.tvSearch);
        // These lists must exist before any loader runs, since the loaders clear them first.
        qualityKeys = new ArrayList<>();
        linkList = new ArrayList<>();
        pendingList = new ArrayList<>();
        sizeList = new ArrayList<>();
        imageList = new ArrayList<>();
        titleList = new ArrayList<>();
        urlList = new ArrayList<>();
        searchButton = (ImageView) findViewById(R.id.iv_search);
        searchButton.setOnClickListener(new SettingsLoadClickListener(this));
        // searchField is filled before loadDailyData, because fetchDailyAppData reads the search
        // text from that field.
        if (!searchQuery.equals("")) {
            searchField.setText(searchQuery);
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Loading ...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
            progressDialog.show();
            loadDailyData();
        }
        searchField.setOnKeyListener(new EnterKeyListener(this));

        resultList = new ArrayList<>();
        tempList = new ArrayList<>();
        mainLayout = (LinearLayout) findViewById(R.id.main);

        progressBar = (ProgressBar) findViewById(R.id.video_dprogress);
        progressBar.setMax(100);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(
            int keyCode, android.view.KeyEvent event) {
        // Only the first press of Back is routed to onBackPressed, so the drawer is closed before
        // leaving; held-key repeats go to the default handling.
        if ((Integer.parseInt(android.os.Build.VERSION.SDK) > 5)
                && (keyCode == android.view.KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            Log.d("CDA", "onKeyDown Called");
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 23 is handled, and only the first entry of grantResults is checked,
        // which matches the single permission these requests ask for.
        if (requestCode != permissionRequestCode) return;

        boolean isPermissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

        String message = isPermissionGranted ? "Permission granted now you can read the storage" :

                "Oops you just denied the permission";
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }


    // Extracts the "qualities" JSON from the page and collects each quality's URL and size. A page
    // that can't be fetched or holds no "qualities" sets fetchFailed, so PlayVideoRunnable opens no
    // player; a quality with no link, or whose link can't be reached, is left out.
    void parseQualities() {
        urlList.clear();
        sizeList.clear();
        qualityKeys.clear();
        JSONObject qualities = null;
        try {
            // The greedy (.*) runs to the last "}]}" on its line, and the loop keeps the last
            // match; the removed prefix and a closing "}]}}" are then added back so the text
            // parses as an object with one "qualities" member.
            Pattern valuePattern = Pattern.compile("\"qualities\"(.*)\\}\\]\\}");
            Matcher m = valuePattern.matcher(org.jsoup.Jsoup.connect(pageUrl).get().html());
            while (m.find()) {
                qualitiesJson = m.group(1);
            }
            qualitiesJson = "{\"qualities\"" + qualitiesJson + "}]}}";
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(qualitiesJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                qualities = jsonObject.getJSONObject("qualities");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            fetchFailed = true;
            return;
        }
        try {
            HttpURLConnection con;
            // Keys are collected in iteration order and the first one is dropped, so that quality
            // never gets a size or URL.
            for (Iterator iter = qualities.keys(); iter.hasNext(); ) {
                String key = (String) iter.next();
                qualityKeys.add(key);
            }
            qualityKeys.remove(0);
            for (int i = 0; i < qualityKeys.size(); i++) {
                try {
                    // Element 1 of each quality's array holds the "url"; a connection is opened
                    // only to read its Content-Length.
                    con = (HttpURLConnection) new URL(qualities.getJSONArray(qualityKeys.get(i)).getJSONObject(1).getString("url")).openConnection();
                    con.connect();

                    Log.v("link", qualities.getJSONArray(qualityKeys.get(i)).getJSONObject(1).getString("url"));
                    Log.v("SIZE1111", String.valueOf(con.getContentLength()));
                    Log.v("SIZE", formatFileSize(con.getContentLength()));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Removing the key and stepping i back keeps qualityKeys aligned with sizeList
                    // and urlList; for example, if key 2 of 4 fails, the old key 3 moves to index
                    // 2 and is tried next.
                    qualityKeys.remove(i--);
                    continue;
                }
                try {
                    sizeList.add(formatFileSize(con.getContentLength()));
                } catch (Exception e) {
                    sizeList.add("-");
                }
                con.disconnect();
                try {
                    urlList.add(qualities.getJSONArray(qualityKeys.get(i)).getJSONObject(1).getString("url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * Holds the matched JSON text between parseQualities calls; it is not reset when a call
     * starts.
     */
    String qualitiesJson = "";

    // Calls the SOAP service and fills the link, title and image lists from its JSON result. A call
    // or an answer that fails sets fetchFailed, so SettingsUpdateRunnable reports it.
    public void fetchDailyAppData() {
        imageList.clear();
        titleList.clear();
        linkList.clear();
        String NAMESPACE = "http://tempuri.org/";
        String SERVICE_URL = "http://soap-service.example/VideoService.asmx";
        String METHOD_NAME = "GetDailyAppData";
        String SOAP_ACTION = NAMESPACE + METHOD_NAME;
        String PARAMETER_NO_1 = "Par1";
        String PARAMETER_NO_2 = "Par2";
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        // Par2 carries the user's search text and Par1 a fixed value; dotNet makes ksoap2 encode
        // the call the way .NET services expect.
        request.addProperty(PARAMETER_NO_2, searchField.getText().toString());
        request.addProperty(PARAMETER_NO_1, "12345");
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.setOutputSoapObject(request);
        soapEnvelope.dotNet = true;
        try {
            HttpTransportSE transportSE = new HttpTransportSE(SERVICE_URL);
            Log.v("Phase1", "Phase1");
            transportSE.call(SOAP_ACTION, soapEnvelope);
            SoapObject response = (SoapObject) soapEnvelope.bodyIn;
            Log.v("Phase2", "Phase2");
            Log.v("Result User list=", String.valueOf(response));
            // The first response property is a JSON array string; each element must have "Link",
            // "tilte" and "img", read into three parallel lists.
            JSONArray jsonArray = new JSONArray(response.getProperty(0).toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String link = jsonObject.getString("Link");
                String title = jsonObject.getString("tilte");
                String image = jsonObject.getString("img");
                linkList.add(link);
                titleList.add(title);
                imageList.add(image);


            }
        } catch (Exception e) {
            // A missing key stops the loop partway, so items added before the failure stay in the
            // lists along with the failure flag.
            fetchFailed = true;
        }
    }
}
