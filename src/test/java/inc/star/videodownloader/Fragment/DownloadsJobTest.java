/*
 * Robolectric tests of DownloadListFragment, built here as an activity over empty files in
 * external storage's Download folder. They cover which files it lists, refresh, open, share,
 * deletion with a confirmation step, and back. open() clears the static videoList so rows from an
 * earlier build don't carry over. It then runs the main looper until the loading panel is gone,
 * since the list is only ready then. row() inflates one adapter row, and press() answers the
 * latest alert dialog and lets its work run.
 */
package inc.star.videodownloader.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import inc.star.videodownloader.R;
import inc.star.videodownloader.TestWeb;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadsJobTest {
    DownloadListFragment activity;
    ListView list;

    /**
     * The files are empty. mkdirs and createNewFile just return false when the folder or file
     * already exists, so repeat calls are harmless.
     */
    File file(String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File f = new File(dir, name);
        f.createNewFile();
        return f;
    }

    void open() throws Exception {
        DownloadListFragment.videoList.clear();
        activity = Robolectric.buildActivity(DownloadListFragment.class).setup().get();
        list = activity.findViewById(R.id.list);
        TestWeb.waitFor(() -> activity.loadingPanel.getVisibility() == View.GONE);
    }

    /**
     * A null convertView makes the adapter inflate a fresh row for position i, whose listeners act
     * on that row's file.
     */
    View row(int i, int id) {
        return activity.adapter.getView(i, null, list).findViewById(id);
    }

    void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs the work the dialog's click posted before the test checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsMp4FilesRefreshesAndOpensSharesAndLeaves() throws Exception {
        File a = file("a.mp4");
        // The text file shows that only .mp4 files are listed: the count stays 1.
        file("notes.txt");
        open();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("a.mp4", ((TextView) row(0, R.id.itemTitle)).getText().toString());
        file("b.mp4");
        activity.findViewById(R.id.refreshButton).performClick();
        TestWeb.waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getCount());
        // The second row's file is found from its own title, so the check holds whichever order a
        // and b are listed in.
        Uri second = Uri.fromFile(new File(a.getParent(), ((TextView) row(1, R.id.itemTitle)).getText().toString()));
        row(1, R.id.crd_Main).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
        assertEquals(second, view.getData());
        row(1, R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(second, send.getParcelableExtra(Intent.EXTRA_STREAM));
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteAsksFirstThenRemovesFileAndRowAndHidesEmptyList() throws Exception {
        File a = file("a.mp4");
        open();
        row(0, R.id.delete).performClick();
        // Cancel leaves both the file and its row.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.exists());
        assertEquals(1, list.getAdapter().getCount());
        row(0, R.id.delete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertEquals(0, list.getAdapter().getCount());
        // Removing the last row shows this toast. Once the loading panel hides again, the empty
        // list is hidden too.
        assertEquals("No Video Found...", ShadowToast.getTextOfLatestToast());
        TestWeb.waitFor(() -> activity.loadingPanel.getVisibility() == View.GONE);
        assertEquals(View.GONE, list.getVisibility());
    }
}
