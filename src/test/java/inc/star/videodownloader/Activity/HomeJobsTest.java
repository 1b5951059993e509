/*
 * Robolectric tests of the home screens: Video_start's buttons and ad slot, the HowToUse pager,
 * SettingsActivity's drawer and menu, Home1Activity's grid, and Back handling in the browsers. The
 * helpers start an activity, check the class of the next started intent (opened), send a Back key
 * down (back) and finish a drawer slide (settle). Each opened call consumes one started intent, so
 * a check must follow each click in the same order.
 */
package inc.star.videodownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import inc.star.videodownloader.Fragment.DownloadListFragment;
import inc.star.videodownloader.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    static <T extends Activity> T start(Class<T> c) {
        // setup runs the activity through create, start and resume, so its views and listeners
        // exist on return.
        return Robolectric.buildActivity(c).setup().get();
    }

    static void opened(Activity a, Class<?> c) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // launch in order; if nothing launched it gives null and the check throws.
        assertEquals(c.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    static void back(Activity a) {
        // Calls onKeyDown directly, so only the activity's own key handling runs.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    // Robolectric draws no frames: run the drawer's slide to its end as a frame would.
    static void settle(DrawerLayout d) {
        // Idling a second lets the slide's time pass, computeScroll moves the drawer to its end,
        // and the last idle runs the callbacks that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        d.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoStartButtonsOpenTheirScreensAndBannerFillsSlot() {
        Video_start a = start(Video_start.class);
        // ids and to are parallel: the button at index i must launch the class at index i, so both
        // video-list buttons expect DownloadListFragment.
        int[] ids = {R.id.myvideo, R.id.main_allvideo, R.id.serch_video, R.id.main_fb, R.id.main_insta,
                R.id.main_dailymotion, R.id.main_vimeo, R.id.howuse};
        Class<?>[] to = {DownloadListFragment.class, DownloadListFragment.class, SettingsActivity.class, FBdata.class,
                InstaActivity.class, DaillyActivity.class, VimActivity.class, HowToUse.class};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            opened(a, to[i]);
        }
        ViewGroup slot = a.findViewById(R.id.ll_ad_container);
        // The ad slot must hold exactly one child, and that child must be an AdView.
        assertEquals(1, slot.getChildCount());
        assertTrue(slot.getChildAt(0) instanceof AdView);
    }

    /**
     * Checks the pager at page p: three dot TextViews with only dot p in page p's active colour,
     * the Next button's label, and whether Skip shows.
     */
    static void page(HowToUse a, int p, String next, boolean skip) {
        ViewGroup bars = a.findViewById(R.id.layoutBars);
        assertEquals(3, bars.getChildCount());
        // The active colour differs per page and is taken from dot_on_page_active at index p.
        int on = a.getResources().getIntArray(R.array.dot_on_page_active)[p];
        for (int i = 0; i < 3; i++) {
            // Each dot must match the active colour exactly when it is dot p, so no inactive dot
            // may share that colour.
            assertEquals(i == p, ((TextView) bars.getChildAt(i)).getCurrentTextColor() == on);
        }
        assertEquals(p, a.viewPager.getCurrentItem());
        assertEquals(next, ((TextView) a.findViewById(R.id.next)).getText().toString());
        assertEquals(skip, a.findViewById(R.id.skip).isShown());
    }

    @Test
    public void howToUsePagesThroughDotsThenNextOrSkipLeaveToVideoStart() {
        HowToUse a = start(HowToUse.class);
        String next = a.getString(R.string.next);
        page(a, 0, next, true);
        a.findViewById(R.id.next).performClick();
        page(a, 1, next, true);
        a.findViewById(R.id.next).performClick();
        // On the last page Next reads "start" and Skip is hidden.
        page(a, 2, "start", false);
        // Next on the last page launches Video_start and finishes HowToUse.
        a.findViewById(R.id.next).performClick();
        opened(a, Video_start.class);
        assertTrue(a.isFinishing());
        // A fresh instance checks Skip from the first page.
        HowToUse b = start(HowToUse.class);
        b.findViewById(R.id.skip).performClick();
        opened(b, Video_start.class);
        assertTrue(b.isFinishing());
    }

    @Test
    public void settingsDrawerOpensNavigatesAndBackClosesItBeforeFinishing() {
        // searchQuery is static, so it is cleared before the activity starts to keep values from
        // earlier tests out.
        SettingsActivity.searchQuery = "";
        SettingsActivity a = start(SettingsActivity.class);
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        Toolbar bar = a.findViewById(R.id.toolbar);
        // The toolbar's navigation toggle is an ImageButton child, and clicking every such child
        // opens the drawer.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, Back only closes it and the activity keeps running.
        back(a);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(a.isFinishing());
        NavigationView nav = a.findViewById(R.id.nav_view);
        int[] ids = {R.id.nav_instagram, R.id.nav_facebook, R.id.nav_daily, R.id.nav_vimeo, R.id.nav_download};
        Class<?>[] to = {InstaActivity.class, FBdata.class, DaillyActivity.class, VimActivity.class, DownloadListFragment.class};
        for (int i = 0; i < ids.length; i++) {
            // performIdentifierAction runs a menu item's selection as a tap would.
            nav.getMenu().performIdentifierAction(ids[i], 0);
            opened(a, to[i]);
        }
        a.findViewById(R.id.lay_download).performClick();
        opened(a, DownloadListFragment.class);
        // With the drawer closed, Back finishes the activity and sets RESULT_OK.
        back(a);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void homeGridShowsSixTilesThatOpenTheirScreens() {
        Home1Activity a = start(Home1Activity.class);
        GridView grid = a.findViewById(R.id.grid);
        String[] labels = {"Instagram", "Facebook", "Dailymotion", "Vimeo", "Tune PK", "Download"};
        Class<?>[] to = {InstaActivity.class, FBdata.class, DaillyActivity.class, VimActivity.class, TuneActivity.class,
                DownloadListFragment.class};
        // Six tiles, where the label and target at index i belong to tile i.
        assertEquals(6, grid.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            // Builds tile i fresh from the adapter to read its label without a layout pass.
            TextView label = grid.getAdapter().getView(i, null, grid).findViewById(R.id.gridrtext1);
            assertEquals(labels[i], label.getText().toString());
            shadowOf(grid).performItemClick(i);
            opened(a, to[i]);
        }
    }

    @Test
    public void browserBackStepsThroughHistoryThenFinishes() {
        for (Class<? extends Activity> c : java.util.List.of(InstaActivity.class, FBdata.class, DaillyActivity.class,
                VimActivity.class, TuneActivity.class)) {
            Activity a = start(c);
            WebView web = a.findViewById(R.id.webView1);
            // The start URL is kept so the test can check that Back returns to it.
            String home = web.getUrl();
            // Robolectric's loadUrl keeps no history: record the start page and one visit.
            shadowOf(web).pushEntryToHistory(home);
            shadowOf(web).pushEntryToHistory("http://127.0.0.1/video");
            // The first Back steps back in history to the start page and keeps the activity open.
            back(a);
            assertEquals(c.getName(), home, web.getUrl());
            assertFalse(a.isFinishing());
            // With no earlier entry left, the second Back finishes the activity.
            back(a);
            assertTrue(a.isFinishing());
        }
    }
}
