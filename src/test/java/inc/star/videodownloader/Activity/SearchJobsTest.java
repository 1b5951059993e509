/*
 * Robolectric tests of catalog search. A SOAP catalog server, which the http proxy properties
 * point at, answers queries from a TSV of page URL, title and thumbnail URL, and TestWeb serves
 * those pages, thumbnails and MP4s. Tests search from SettingsActivity or MainActivity, read the
 * result rows once their thumbnails load, open Video_Play_Activity from a row, and check its
 * qualities, downloads and preview player. act runs an action and waits for the progress dialog it
 * shows to close, while serve and stop build and tear down the servers and proxy properties around
 * every test.
 */
package inc.star.videodownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import inc.star.videodownloader.Fragment.DownloadListFragment;
import inc.star.videodownloader.R;
import inc.star.videodownloader.TestWeb;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import soapservice.CatalogSoapServer;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    TestWeb web;
    HttpServer soap;
    /**
     * Served URLs of the 2048-byte 380 MP4 and the 3072-byte 720 MP4, used to check which link is
     * queued or played.
     */
    String q380, q720;

    @Before
    public void serve() throws Exception {
        web = new TestWeb();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3x5 PNG whose odd size lets assertThumbnail tell a real decode from a default bitmap.
        ImageIO.write(new BufferedImage(3, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        q380 = web.put("/380.mp4", new byte[2048]);
        q720 = web.put("/720.mp4", new byte[3072]);
        // auto points at an HLS entry, and 380 and 720 each list a non-MP4 entry before their MP4
        // one, so only MP4 entries should give rows.
        String good = "\"qualities\":{\"auto\":[{\"type\":\"application/x-mpegURL\",\"url\":\"" + q720 + "\"}],\"380\":[{\"type\":\"x\"},"
                + "{\"type\":\"video/mp4\",\"url\":\"" + q380 + "\"}],\"720\":[{\"type\":\"x\"},{\"type\":\"video/mp4\",\"url\":\"" + q720 + "\"}]}}]}";
        // panda wraps the qualities in a metadata object.
        web.put("/panda", "<script>var c={\"metadata\":{" + good + ";</script>");
        // besides 380 and 720: a quality whose link can't be reached and one with no link
        web.put("/whale", "<script>var c={\"m\":{" + good.replace("\"380\"", "\"240\":[{},{\"url\":\"http://127.0.0.1:" + TestWeb.closedPort()
                + "/240.mp4\"}],\"300\":[{}],\"380\"") + ";</script>");
        // A page with no video data.
        web.put("/none", "<p>no video here</p>");
        // A quality whose url has no value, so the script's JSON is malformed.
        web.put("/json", "<script>{\"qualities\":{\"380\":[{\"type\":\"x\"},{\"url\":}]}}]}</script>");
        StringBuilder cat = new StringBuilder(); // /gone is never served: an unreachable page
        // Each line pairs a page name with a title. panda appears twice so two titles lead to one
        // page, and "AC/DC: Live" exercises name cleaning.
        for (String line : new String[] {"fox\tRed Fox Run", "whale\tBlue Whale", "panda\tRed Panda Nap", "none\tBad None", "json\tBad Json", "gone\tBad Gone", "panda\tAC/DC: Live"}) {
            String[] e = line.split("\t");
            // Each catalog row is page URL, title and thumbnail URL, tab-separated, and every
            // entry gets a served PNG named after its page.
            cat.append(web.url("/" + e[0]) + "\t" + e[1] + "\t" + web.put("/" + e[0] + ".png", png.toByteArray()) + "\n");
        }
        Path file = Files.createTempFile("catalog", ".tsv");
        Files.writeString(file, cat);
        // Port 0 lets the system choose a free port, which is read back for the proxy.
        soap = CatalogSoapServer.start(0, file);
        proxy(soap.getAddress().getPort());
    }

    @After
    public void stop() {
        soap.stop(0);
        web.close();
        // Clearing the proxy keeps later tests in the same JVM away from this test's closed
        // server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    static void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    // runs a user action, then the looper until the progress dialog it showed is dismissed
    static void act(Runnable action) throws Exception {
        action.run();
        Dialog d = ShadowDialog.getLatestDialog();
        // The action must already have shown a dialog, so a search that shows none fails here.
        assertTrue(d.isShowing());
        // Keeps waiting until the dialog closes, meaning the background work has ended.
        TestWeb.waitFor(() -> !d.isShowing());
        assertFalse(d.isShowing());
    }

    static <T extends Activity> T search(T a, String query, boolean enter) throws Exception {
        EditText field = a.findViewById(R.id.tvSearch);
        field.setText(query);
        act(() -> {
            // enter chooses between the Enter key in the field and the search button, and both
            // must start the same search.
            if (enter) field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            else a.findViewById(R.id.iv_search).performClick();
        });
        return a;
    }

    // titles of the result rows, once every row shows its loaded thumbnail
    static List<String> rows(Activity a) throws Exception {
        ListView list = a.findViewById(R.id.list1);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            ImageView thumb = row.findViewById(R.id.yt_preview);
            // Thumbnails come from ImageLoader's pool through the main looper, so each row waits
            // for its drawable.
            TestWeb.waitFor(() -> thumb.getDrawable() != null);
            assertThumbnail(thumb);
            titles.add(((TextView) row.findViewById(R.id.yt_preview_title1)).getText().toString());
        }
        return titles;
    }

    // the test's 3x5 PNG, decoded from the cached file (a missing file decodes to 100x100 under Robolectric)
    static void assertThumbnail(ImageView v) {
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        // 3x5 proves the served PNG was decoded, while 100x100 would mean a missing file.
        assertEquals("3x5", b.getWidth() + "x" + b.getHeight());
    }

    static Video_Play_Activity open(Activity a, int row) throws Exception {
        // Waiting for all rows and thumbnails first means the list is fully loaded before the
        // click.
        rows(a);
        // The click fetches the page behind a spinner, and act waits for it before the launch is
        // read.
        act(() -> shadowOf((ListView) a.findViewById(R.id.list1)).performItemClick(row));
        // The intent the row launched is passed to a new Video_Play_Activity built here.
        return Robolectric.buildActivity(Video_Play_Activity.class, started(a, Video_Play_Activity.class)).setup().get();
    }

    static Intent started(Activity a, Class<?> target) {
        // Consumes the next started intent and checks its target class.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(target.getName(), i.getComponent().getClassName());
        return i;
    }

    static List<String> qualities(Video_Play_Activity p) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < p.listView.getAdapter().getCount(); i++) {
            View row = p.listView.getAdapter().getView(i, null, p.listView);
            // Each row gives "label/size", for example "MP4 380/Size 2 kB" for 2048 bytes.
            out.add(((TextView) row.findViewById(R.id.receiver)).getText() + "/" + ((TextView) row.findViewById(R.id.message)).getText());
        }
        return out;
    }

    static SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    static Video_Play_Activity pandaPlayer() throws Exception {
        // "Red" matches Red Fox Run and Red Panda Nap in that order, so row 1 opens the panda
        // page.
        return open(search(settings(), "Red", false), 1);
    }

    @Test
    public void searchShowsMatchingTitlesWithThumbnailsByButtonAndEnter() throws Exception {
        SettingsActivity a = search(settings(), "Red", false);
        assertEquals(List.of("Red Fox Run", "Red Panda Nap"), rows(a));
        // Enter on the same activity replaces the rows with the matches for the new query, and
        // lowercase "whale" still matches Blue Whale.
        assertEquals(List.of("Blue Whale"), rows(search(a, "whale", true)));
    }

    @Test
    public void searchWithoutMatchShowsEmptyListAndWithoutServiceSaysSo() throws Exception {
        // No title contains zzz, so the list is empty and no error toast is expected.
        assertEquals(List.of(), rows(search(settings(), "zzz", false)));
        for (Activity a : new Activity[] {settings(), Robolectric.buildActivity(MainActivity.class).setup().get()}) {
            // The proxy is pointed back at the catalog server each time because the previous pass
            // left it on a closed port.
            proxy(soap.getAddress().getPort());
            search(a, "Red", false);
            // A closed port makes the next search fail to connect.
            proxy(TestWeb.closedPort());
            ShadowToast.reset();
            search(a, "Red", true);
            assertEquals("Check your Internet connection", ShadowToast.getTextOfLatestToast());
            // the rows shown before are gone, and the list knows it when it lays out again
            ListView list = a.findViewById(R.id.list1);
            list.requestLayout();
            // A forced layout at a fixed 480x800 makes the list read its adapter again.
            list.layout(0, 0, 480, 800);
            assertEquals(List.of(), rows(a));
        }
    }

    @Test
    public void resultOpensPlayerWithThumbnailTitleAndQualities() throws Exception {
        Video_Play_Activity p = pandaPlayer();
        assertThumbnail(p.preview);
        assertEquals("Red Panda Nap", p.titleView.getText().toString());
        // Rows come from the 380 and 720 MP4 entries only; auto and the non-MP4 entries give none.
        assertEquals(List.of("MP4 380/Size 2 kB", "MP4 720/Size 3 kB"), qualities(p));
    }

    @Test
    public void qualityRowQueuesDownload() throws Exception {
        Video_Play_Activity p = pandaPlayer();
        // Row 1 is the 720 quality, so its MP4 URL is queued.
        shadowOf(p.listView).performItemClick(1);
        ShadowDownloadManager.ShadowRequest r = shadowOf(shadowOf((DownloadManager) p.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0));
        assertEquals(q720, r.getUri().toString());
        assertEquals("Red Panda Nap", r.getTitle().toString());
        // The name is the title with spaces removed, then the quality and .mp4: Red Panda Nap
        // gives RedPandaNap720.mp4.
        assertEquals("RedPandaNap720.mp4", r.getDestination().getLastPathSegment());
        assertEquals("download added", ShadowToast.getTextOfLatestToast());
        // "live" matches only AC/DC: Live, which leads to the panda page, so row 0 is the 380 MP4.
        shadowOf(open(search(settings(), "live", false), 0).listView).performItemClick(0);
        // Request 1 is the second download of this test.
        r = shadowOf(shadowOf((DownloadManager) p.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(1));
        // Slash, colon and spaces are removed: AC/DC: Live gives ACDCLive380.mp4.
        assertEquals("ACDCLive380.mp4", r.getDestination().getLastPathSegment());
    }

    @Test
    public void previewPlaysFirstQuality() throws Exception {
        Video_Play_Activity p = pandaPlayer();
        // Tapping the preview launches Video_play, and its intent is used to build that activity.
        p.preview.performClick();
        Video_play v = Robolectric.buildActivity(Video_play.class, started(p, Video_play.class)).setup().get();
        // The player gets the first quality row's link, the 380 MP4.
        assertEquals(q380, shadowOf(v.videoView).getVideoURIString());
        // Once onPrepared fires the video plays and the progress bar is hidden.
        shadowOf(v.videoView).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, v.progressBar.getVisibility());
        assertTrue(v.videoView.isPlaying());
        // An error callback shows the error toast.
        shadowOf(v.videoView).getOnErrorListener().onError(null, 1, 0);
        assertEquals("Error occured", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainSearchOpensItsOwnVideoAndNavigates() throws Exception {
        // Opening a result from SettingsActivity first must not change what MainActivity's own
        // search opens afterwards.
        open(search(settings(), "whale", false), 0);
        MainActivity m = search(Robolectric.buildActivity(MainActivity.class).setup().get(), "fox", false);
        assertEquals(List.of("Red Fox Run"), rows(m));
        // "red" matches the same two titles regardless of case.
        assertEquals(List.of("Red Fox Run", "Red Panda Nap"), rows(search(m, "red", true)));
        Video_Play_Activity p = open(m, 1);
        assertEquals("Red Panda Nap", p.titleView.getText().toString());
        assertEquals(List.of("MP4 380/Size 2 kB", "MP4 720/Size 3 kB"), qualities(p));
        // menuButton opens Home1Activity and downloadButton opens DownloadListFragment.
        m.menuButton.performClick();
        started(m, Home1Activity.class);
        m.downloadButton.performClick();
        started(m, DownloadListFragment.class);
        // Back in MainActivity starts the home-screen intent instead of finishing.
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void qualitiesThatFailAreLeftOutAndAPageWithoutThemOpensNoPlayer() throws Exception {
        for (Activity a : new Activity[] {settings(), Robolectric.buildActivity(MainActivity.class).setup().get()}) {
            // "b" matches Blue Whale, Bad None, Bad Json and Bad Gone in that order. Row 0 is the
            // whale page, where the unreachable 240 and the link-less 300 drop out.
            search(a, "b", false);
            assertEquals(List.of("MP4 380/Size 2 kB", "MP4 720/Size 3 kB"), qualities(open(a, 0)));
            // Rows 1 to 3 are the page with no video, the malformed JSON and the page never
            // served, and each must open nothing and show the retry toast.
            for (int row = 1; row <= 3; row++) {
                // A copy of row for the lambda, which needs an effectively final variable.
                int bad = row;
                ShadowToast.reset();
                // Clearing earlier launches makes the null check below about this click alone.
                shadowOf(a).clearNextStartedActivities();
                act(() -> shadowOf((ListView) a.findViewById(R.id.list1)).performItemClick(bad));
                assertNull(shadowOf(a).getNextStartedActivity());
                assertEquals("Internet Connection Break Please try Again!", ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
