/*
 * Holds the five copies of the size formatter to the same outputs, so a change made to one copy
 * but not the others fails here.
 */
package inc.star.videodownloader;

import static org.junit.Assert.assertEquals;

import inc.star.videodownloader.Activity.DaillyActivity;
import inc.star.videodownloader.Activity.MainActivity;
import inc.star.videodownloader.Activity.SettingsActivity;
import inc.star.videodownloader.Activity.TuneActivity;
import inc.star.videodownloader.Activity.VimActivity;

import java.util.function.LongFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void everySizeFormatterPicksUnitAndOneDecimal() {
        // Each static formatter is adapted as a LongFunction, with its return type left open.
        LongFunction<?>[] copies = {MainActivity::formatFileSize, SettingsActivity::formatFileSize,
                DaillyActivity::formatFileSize, TuneActivity::formatSize, VimActivity::formatSize};
        for (LongFunction<?> f : copies) {
            assertEquals("0", f.apply(0));
            assertEquals("0", f.apply(-1));
            assertEquals("512 B", f.apply(512));
            // 1023 is just under 1024, so it stays in bytes, with a grouping comma.
            assertEquals("1,023 B", f.apply(1023));
            // 1536 / 1024 = 1.5 gives kB with one decimal. 5242880 = 5 × 1024 × 1024 gives "5 MB"
            // with no ".0".
            assertEquals("1.5 kB", f.apply(1536));
            assertEquals("5 MB", f.apply(5242880));
        }
    }
}
