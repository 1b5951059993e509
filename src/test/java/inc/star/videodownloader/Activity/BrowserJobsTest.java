/*
 * Robolectric tests of the in-app browsers InstaActivity, FBdata, DaillyActivity, VimActivity and
 * TuneActivity. Each test opens a page served by TestWeb, taps the download FAB, and checks what
 * the fetch ends in: a save dialog, a quality picker, a tutorial, a toast or a failure. The
 * helpers chain as tap, then fab, then click and settle. click loads the URL and taps the FAB,
 * settle waits until the fetch's ProgressDialog is gone, and assertRequest reads the first queued
 * DownloadManager request. All of them share the activity field, so a test must set it before
 * asking about dialogs or downloads.
 */
package inc.star.videodownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import inc.star.videodownloader.R;
import inc.star.videodownloader.TestWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowserJobsTest {
    /**
     * The activity under test. tap and pageLoadsAroundAFetchLeaveNoSpinner replace it, and click,
     * fab and assertRequest act on whatever it holds at the time.
     */
    private Activity activity;

    @Test
    public void instagramPostOffersOgVideoWithSizeAndDownloadsIt() throws Exception {
        try (TestWeb web = new TestWeb()) {
            // 1572864 bytes is 1.5 × 1048576, so the size label must read 1.5MB.
            String clip = web.put("/clip.mp4", new byte[1572864]);
            activity = Robolectric.buildActivity(InstaActivity.class).setup().get();
            // The og:title holds \/ and the HTML entities &lt; and &gt;. The expected title shows
            // the entities decoded and the backslash kept, and the expected file name turns the
            // space into an underscore and drops \/:*?"<>|.
            Dialog spinner = click(web.put("/instagram.com/p/abc/", "<head><meta property=\"og:video\" content=\""
                    + clip + "\"><meta property=\"og:title\" content='My clip\\/:*?\"&lt;&gt;|'></head>"));
            // the worker sizes the clip: its HEAD request comes while the UI thread has run nothing
            assertTrue(web.received("HEAD /clip.mp4"));
            Dialog dialog = settle(spinner);
            String title = "My clip\\/:*?\"<>|";
            assertEquals(title, text(dialog.findViewById(R.id.instatitle)));
            assertEquals("1.5MB", text(dialog.findViewById(R.id.instasize)));
            dialog.findViewById(R.id.instadown).performClick();
            // Checks the first request's URI, title and destination file name, and the "download
            // added" toast.
            assertRequest(clip, title, "My_clip.mp4");
        }
    }

    @Test
    public void facebookStoryOffersEscapedSrcWithSizeAndDownloadsItAsStoryId() throws Exception {
        try (TestWeb web = new TestWeb()) {
            String video = web.put("/v.mp4", new byte[1572864]);
            // The src inside data-store has its slashes written as \/, the way JSON sits in an
            // attribute; the request must still carry the plain served URL.
            String page = web.put("/m.facebook.com/story.php", "<div data-store='{\"type\":\"video\",\"src\":\""
                    + video.replace("/", "\\/") + "\",\"width\":320}'></div>");
            // story_fbid=12 gives the file name 12.mp4, and the null title passed below skips the
            // title check for this browser.
            Dialog dialog = tap(FBdata.class, page + "?story_fbid=12&id=3");
            assertEquals("1.5MB", text(dialog.findViewById(R.id.instasize)));
            dialog.findViewById(R.id.instadown).performClick();
            assertRequest(video, null, "12.mp4");
        }
    }

    @Test
    public void dailymotionVideoPageOffersQualitiesAndDownloadsOne() throws Exception {
        try (TestWeb web = new TestWeb()) {
            String hd = web.put("/hd.mp4", new byte[3072]);
            // getTitle() gives the loaded URL under Robolectric, so the space stands for one in a title
            // a quality with no link and one whose link can't be reached are left out
            String page = web.put("/dailymotion.com/video/My clip", "<script>var c={\"qualities\":{\"auto\":[{\"url\":\"a\"}],\"240\":[{\"url\":\"b\"}],"
                    + "\"380\":[{},{\"url\":\"http://127.0.0.1:" + TestWeb.closedPort() + "/380.mp4\"}],\"720\":[{\"url\":\""
                    + web.url("/hls") + "\"},{\"type\":\"video/mp4\",\"url\":\"" + hd + "\"}]}};</script>");
            // The picker's title is the page URL because getTitle gives the URL here. Of the four
            // qualities only 720 yields a row, from its reachable MP4 entry, and 3072 bytes / 1024
            // shows as Size 3 kB.
            shadowOf(picker(tap(DaillyActivity.class, page), page, "MP4 720", "Size 3 kB")).performItemClick(0);
            // The file name is the title with spaces turned into underscores and / and : removed,
            // then the quality and .mp4; a title a/b:c d would give abc_d720.mp4.
            assertRequest(hd, page, page.replace(' ', '_').replaceAll("[/:]", "") + "720.mp4");
            // A video page the server doesn't have leaves the spinner as the last dialog and shows
            // the video-data toast.
            assertFetchFailed(fab(web.url("/dailymotion.com/video/gone")), "could not fetch data of this video");
        }
    }

    @Test
    public void vimeoVideoPageOffersQualitiesFromPlayerConfigAndDownloadsOne() throws Exception {
        // Two servers: media holds the MP4, and vimeo answers the player config request for video
        // 4242.
        try (TestWeb media = new TestWeb(); TestWeb vimeo = TestWeb.https("player.vimeo.com")) {
            String hd = media.put("/hd.mp4", new byte[2048]);
            vimeo.put("/video/4242/config", "{\"video\":{\"title\":\"Big Fish\"},\"request\":{\"files\":{\"progressive\":["
                    + "{\"url\":\"" + hd + "\",\"quality\":\"720p\"}]}}}");
            // The title comes from video.title in the config, and the progressive 720p entry of
            // 2048 bytes shows as Size 2 kB.
            shadowOf(picker(tap(VimActivity.class, "https://vimeo.com/4242"), "Big Fish", "MP4 720p", "Size 2 kB")).performItemClick(0);
            // The name joins the title, with its space turned into an underscore, to the quality
            // label 720p.
            assertRequest(hd, "Big Fish", "Big_Fish720p.mp4");
            // No config is served for id 404, so the fetch fails and the connection toast shows.
            assertFetchFailed(fab("https://vimeo.com/404"), "Check your Internet connection");
            // Runs while both servers are still open, so the fetch at the end of the page-load
            // checks can reach the config.
            pageLoadsAroundAFetchLeaveNoSpinner(VimActivity.class, "https://vimeo.com/4242", R.id.mainListView);
        }
    }

    @Test
    public void tuneVideoPageOffersSourcesAndDownloadsOne() throws Exception {
        try (TestWeb web = new TestWeb()) {
            String hd = web.put("/hd.mp4", new byte[1536]);
            String page = web.put("/tune.pk/video/7/clip", "<script>var p={\"sources\":[{\"label\":\"720p\",\"file\":\""
                    + hd + "\"}],\"configurations\":{}};</script>");
            // 1536 / 1024 = 1.5, shown as Size 1.5 kB, and the source's label 720p becomes the
            // row's quality.
            shadowOf(picker(tap(TuneActivity.class, page), page, "MP4 720p", "Size 1.5 kB")).performItemClick(0);
            // Only / and : are stripped here because the served URL holds no space; the quality
            // label and .mp4 follow.
            assertRequest(hd, page, page.replaceAll("[/:]", "") + "720p.mp4");
        }
    }

    @Test
    public void otherPagesShowTutorialOrAskForVideoPage() throws Exception {
        // Instagram pages that are not posts and Facebook pages that are not stories get a
        // tutorial dialog holding tutimage.
        assertNotNull(tap(InstaActivity.class, "https://www.instagram.com/explore/").findViewById(R.id.tutimage));
        assertNotNull(tap(FBdata.class, "https://m.facebook.com/home.php").findViewById(R.id.tutimage));
        // A Vimeo page without a video id gets a tutorial whose tuttitle holds this hint.
        assertEquals("Click on video title to open video page and then press download button",
                text(tap(VimActivity.class, "https://vimeo.com/channels").findViewById(R.id.tuttitle)));
        // Dailymotion and Tune pages that are not video pages show no dialog at all, only a toast,
        // so tap returns null.
        assertNull(tap(DaillyActivity.class, "https://www.dailymotion.com/us"));
        assertEquals("please open video page", ShadowToast.getTextOfLatestToast());
        assertNull(tap(TuneActivity.class, "https://tune.pk/"));
        assertEquals("please open video page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoPagesWithBadDataOrUnreachableShowNoRowsOrErrorWithoutCrash() throws Exception {
        String page;
        try (TestWeb web = new TestWeb()) {
            // one URL passes every browser's video-page check; no og: tags, no src, broken "qualities" and "sources"
            page = web.put("/m.facebook.com/story.php/instagram.com/p/dailymotion.com/video/x",
                    "<script>var c={\"qualities\":{\"a\":[]},{x}]}; var s={\"sources\":[{x}],\"configurations\":1};</script>");
            String clip = web.put("/clip.mp4", new byte[1]);
            String post = web.put("/instagram.com/p/v/", "<meta property=\"og:video\" content=\"" + clip + "\"><meta property=\"og:title\" content=\"v\">");
            String story = web.put("/m.facebook.com/story.php", "<i data-store='{\"type\":\"v\",\"src\":\"" + clip.replace("/", "\\/") + "\",\"width\":1}'></i>");
            // after a video page, a page without a video offers nothing and queues nothing
            for (String video : new String[] {post, story + "?story_fbid=1&id=2"}) {
                // Tapping download in the video's save dialog queues one request, which is counted
                // next as the baseline.
                tap(video.equals(post) ? InstaActivity.class : FBdata.class, video).findViewById(R.id.instadown).performClick();
                ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
                int queued = downloads.getRequestCount();
                // Instagram and Facebook report a page with no video as a connection failure.
                assertFetchFailed(fab(page), "Check your Internet connection");
                // No new request appears, so the earlier video's link must not carry over to the
                // page that has none.
                assertEquals(queued, downloads.getRequestCount());
            }
            // With the server still up, every browser reads the malformed page and finds nothing.
            assertNoVideoFound(page);
        }
        assertNoVideoFound(page); // its port is closed now
    }

    private void assertNoVideoFound(String page) throws Exception {
        // Instagram and Facebook fail with the connection toast and Dailymotion and Tune with the
        // video-data toast, whether the page is malformed or can't be reached.
        assertFetchFailed(tap(InstaActivity.class, page), "Check your Internet connection");
        assertFetchFailed(tap(FBdata.class, page), "Check your Internet connection");
        assertFetchFailed(tap(DaillyActivity.class, page), "could not fetch data of this video");
        assertFetchFailed(tap(TuneActivity.class, page), "could not fetch data of this video");
    }

    @Test
    public void pageLoadsBeforeAndDuringAFetchLeaveNoSpinnerAndTheFetchStillEnds() throws Exception {
        try (TestWeb web = new TestWeb()) {
            String clip = web.put("/clip.mp4", new byte[1]);
            // Every page here holds a video the fetch can reach, so the helper can check that the
            // result dialog still comes; resultView names a view only that dialog holds.
            pageLoadsAroundAFetchLeaveNoSpinner(InstaActivity.class, web.put("/instagram.com/p/v/",
                    "<meta property=\"og:video\" content=\"" + clip + "\"><meta property=\"og:title\" content=\"v\">"), R.id.instadown);
            pageLoadsAroundAFetchLeaveNoSpinner(FBdata.class, web.put("/m.facebook.com/story.php", "<i data-store='{\"type\":\"v\",\"src\":\""
                    + clip.replace("/", "\\/") + "\",\"width\":1}'></i>") + "?story_fbid=1&id=2", R.id.instadown);
            // auto has no entries and 380's first entry has no link, which leaves one reachable
            // row for the picker.
            pageLoadsAroundAFetchLeaveNoSpinner(DaillyActivity.class, web.put("/dailymotion.com/video/v",
                    "<script>var c={\"qualities\":{\"auto\":[],\"380\":[{},{\"url\":\"" + clip + "\"}]}};</script>"), R.id.mainListView);
            pageLoadsAroundAFetchLeaveNoSpinner(TuneActivity.class, web.put("/tune.pk/v",
                    "<script>var p={\"sources\":[{\"label\":\"380\",\"file\":\"" + clip + "\"}],\"configurations\":{}};</script>"), R.id.mainListView);
        }
    }

    /**
     * A redirect and a page that finishes during the fetch: no loading spinner stays up, and the
     * fetch still ends in its dialog (one holding resultView).
     */
    private void pageLoadsAroundAFetchLeaveNoSpinner(Class<? extends Activity> type, String url, int resultView) throws Exception {
        activity = Robolectric.buildActivity(type).setup().get();
        WebView view = activity.findViewById(R.id.webView1);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The client's page callbacks are then called directly to play a load, a redirect and a
        // finish in a chosen order.
        view.loadUrl(url);
        client.onPageStarted(view, url, null);
        client.onPageStarted(view, url, null); // a redirect
        client.onPageFinished(view, url);
        // Two starts and one finish must not leave a page-load spinner showing.
        assertNoSpinnerShows();
        // the user leaves the loading spinner and taps download; the page finishes during the fetch
        client.onPageStarted(view, url, null);
        // Cancels the latest dialog, the spinner from the third onPageStarted, as a user
        // dismissing it before tapping the FAB.
        ShadowDialog.getLatestDialog().cancel();
        activity.findViewById(R.id.fab).performClick();
        // The page finishes while the fetch is still running.
        client.onPageFinished(view, url);
        // Waits until the latest dialog is no longer a ProgressDialog, which means the fetch has
        // shown its result.
        TestWeb.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertNoSpinnerShows();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(resultView));
    }

    private static void assertNoSpinnerShows() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs of other types may show; only a ProgressDialog that is still showing fails.
            assertTrue(!(dialog instanceof ProgressDialog) || !dialog.isShowing());
        }
    }

    /** No save dialog or picker: the fetch's spinner is the last dialog, and the failure toast shows. */
    private static void assertFetchFailed(Dialog dialog, String toast) {
        // A successful fetch ends with a save dialog or picker as the latest dialog, so a
        // ProgressDialog here means no result was shown.
        assertTrue(dialog instanceof ProgressDialog);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Opens the browser on url, taps the FAB and waits for the fetch's spinner to go. */
    private Dialog tap(Class<? extends Activity> type, String url) throws Exception {
        activity = Robolectric.buildActivity(type).setup().get();
        return fab(url);
    }

    /** Browses the open activity to url, taps the FAB and waits for the fetch's spinner to go. */
    private Dialog fab(String url) throws Exception {
        return settle(click(url));
    }

    /** Browses the open activity to url and taps the FAB; gives the dialog that shows then. */
    private Dialog click(String url) {
        // Resetting first makes getLatestDialog and the toast text reflect only this tap, and
        // getLatestDialog is null when nothing shows.
        ShadowDialog.reset();
        ShadowToast.reset();
        ((WebView) activity.findViewById(R.id.webView1)).loadUrl(url);
        activity.findViewById(R.id.fab).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the main looper until the spinner goes; gives the last dialog. */
    private static Dialog settle(Dialog spinner) throws Exception {
        // A null or non-progress dialog passes at once, so pages that show a tutorial or nothing
        // return without waiting.
        TestWeb.waitFor(() -> !(spinner instanceof ProgressDialog) || !spinner.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static ListView picker(Dialog dialog, String title, String... row) {
        assertEquals(title, text(dialog.findViewById(R.id.instatitle1)));
        ListView rows = dialog.findViewById(R.id.mainListView);
        // Rows are given as label and size pairs, so two strings expect one row; only row 0's
        // texts are compared.
        assertEquals(row.length / 2, rows.getAdapter().getCount());
        // With no pairs the list must be empty and no row view is built.
        if (row.length > 0) {
            View view = rows.getAdapter().getView(0, null, rows);
            assertEquals(row[0], text(view.findViewById(R.id.receiver)));
            assertEquals(row[1], text(view.findViewById(R.id.message)));
        }
        return rows;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private void assertRequest(String uri, String title, String file) {
        // Reads request 0, so it checks the first download queued on this DownloadManager.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0));
        assertEquals(uri, request.getUri().toString());
        // A null title skips the title check, for the Facebook case.
        if (title != null) {
            assertEquals(title, request.getTitle().toString());
        }
        // Only the last path segment of the destination is compared, not its folder.
        assertEquals(file, request.getDestination().getLastPathSegment());
        assertEquals("download added", ShadowToast.getTextOfLatestToast());
    }
}
