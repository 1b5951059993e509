/*
 * Robolectric tests of the app's first screens: the splash hand-off, the permission request on
 * StartActivity_INC_Star and what a storage refusal does, the dialog shown once on listed
 * manufacturers, the store, share and start buttons, and the rate dialog behind the back key.
 * start() builds a resumed activity and next() takes the intent it last launched. Checks read
 * Robolectric's latest dialog and toast, so each check must follow the action that produced it.
 */
package inc.star.videodownloader.Activity;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.widget.TextView;

import inc.star.videodownloader.R;
import inc.star.videodownloader.SplashScreen;
import inc.star.videodownloader.config.AppConfig;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * setup() runs create through resume and visible, so views, click listeners and any dialog
     * opened on start exist before a test touches them.
     */
    private static StartActivity_INC_Star start() {
        return Robolectric.buildActivity(StartActivity_INC_Star.class).setup().get();
    }

    /**
     * Taking the intent removes it from the shadow's queue, so a second call gives the next
     * started activity or null.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The whole data string is compared, so scheme, path and query must all match.
     */
    private static void assertStore(Intent i, String uri) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(uri, i.getDataString());
    }

    @Test
    public void splashOpensStartScreenAfterDelay() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving the launch intent from the manifest checks that SplashScreen really is the
        // launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // After 2900 ms nothing has started and the splash is alive; 100 ms more reaches 3000 ms
        // and the hand-off. The delay must therefore land after 2900 ms and by 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(next(splash));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(StartActivity_INC_Star.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startScreenAsksPermissionsAndLeavesWhenStorageDenied() {
        StartActivity_INC_Star a = start();
        assertTrue(Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)));
        assertEquals(124, shadowOf(a).getLastRequestedPermission().requestCode);
        // The privacy line needs a URL span and LinkMovementMethod, or its link would show but not
        // open.
        TextView privacy = a.findViewById(R.id.privacy);
        assertTrue(privacy.getMovementMethod() instanceof LinkMovementMethod);
        assertTrue(privacy.getUrls().length > 0);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Only the two storage results are sent. Both granted keeps the activity; one denial shows
        // a toast naming storage permissions and finishes it.
        a.onRequestPermissionsResult(124, storage, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertFalse(a.isFinishing());
        a.onRequestPermissionsResult(124, storage, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Storage Permissions"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void permissionDialogOnceOnListedManufacturers() {
        // Robolectric's default manufacturer is not listed, so no dialog appears.
        start();
        assertNull(ShadowDialog.getLatestDialog());
        ShadowChoreographer.setPaused(true); // the title zooms forever
        ShadowBuild.setManufacturer("xiaomi");
        start();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(((TextView) d.findViewById(R.id.txtDescription2)).getText().toString().contains("Video Downloader"));
        d.findViewById(R.id.txtOk).performClick();
        assertFalse(d.isShowing());
        // A third activity opens no new dialog, so the OK choice outlives the activity that
        // recorded it.
        start();
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateOpensStoreOrToastsWithoutStore() {
        StartActivity_INC_Star a = start();
        a.rateButton.performClick();
        assertStore(next(a), "market://details?id=inc.star.videodownloader");
        // With checks on, an intent that no activity resolves throws ActivityNotFoundException
        // when started. The rate button turns this into a toast rather than a crash.
        shadowOf(a.getApplication()).checkActivities(true);
        a.rateButton.performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreOpensMakersAppsInStore() {
        StartActivity_INC_Star a = start();
        a.moreButton.performClick();
        assertStore(next(a), "market://search?q=pub:Star Inc");
    }

    @Test
    public void shareOffersAppNameAndLink() {
        StartActivity_INC_Star a = start();
        a.shareButton.performClick();
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Video Downloader\n" + AppConfig.shareText, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backShowsRateDialog() {
        StartActivity_INC_Star a = start();
        Dialog d = back(a);
        // Rate now closes the dialog and opens the store page but keeps the activity running.
        // Later closes the dialog and finishes the activity.
        d.findViewById(R.id.ratenow).performClick();
        assertFalse(d.isShowing());
        assertStore(next(a), "market://details?id=inc.star.videodownloader");
        assertFalse(a.isFinishing());
        d = back(a);
        d.findViewById(R.id.later).performClick();
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
    }

    /**
     * Both key events are sent because Activity tracks back on the down event and acts on the up
     * event. The dialog returned is known as the rate dialog by its later button.
     */
    private static Dialog back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNotNull(d.findViewById(R.id.later));
        return d;
    }

    @Test
    public void startOpensVideoStart() {
        StartActivity_INC_Star a = start();
        a.startButton.performClick();
        assertEquals(Video_start.class.getName(), next(a).getComponent().getClassName());
    }
}
