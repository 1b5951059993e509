package inc.star.videodownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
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

@RunWith(RobolectricTestRunner.class)
public class BrowserJobsTest {

    @Test
    public void vimeoVideoPageOffersQualitiesFromPlayerConfigAndDownloadsOne() throws Exception {
        try (TestWeb media = new TestWeb(); TestWeb vimeo = TestWeb.https("player.vimeo.com")) {
            String hd = media.put("/hd.mp4", new byte[2048]);
            vimeo.put("/video/4242/config", "{\"video\":{\"title\":\"Big Fish\"},\"request\":{\"files\":{\"progressive\":["
                    + "{\"url\":\"" + hd + "\",\"quality\":\"720p\"}]}}}");
            VimActivity activity = Robolectric.buildActivity(VimActivity.class).setup().get();
            activity.webView.loadUrl("https://vimeo.com/4242");
            activity.fab.performClick();
            TestWeb.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.mainListView) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Big Fish", ((TextView) dialog.findViewById(R.id.instatitle1)).getText().toString());
            ListView rows = dialog.findViewById(R.id.mainListView);
            assertEquals(1, rows.getAdapter().getCount());
            TextView size = rows.getAdapter().getView(0, null, rows).findViewById(R.id.message);
            assertEquals("Size 2 kB", size.getText().toString());
            shadowOf(rows).performItemClick(0);
            ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0));
            assertEquals(hd, request.getUri().toString());
            assertEquals("Big Fish", request.getTitle().toString());
            assertEquals("Big_Fish720p.mp4", request.getDestination().getLastPathSegment());
        }
    }
}
