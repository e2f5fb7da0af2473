/*
 * Saves one value of each type through one wrapper, reads them back through a second wrapper over
 * the same storage, and checks defaults, removal and how doubles are kept.
 */
package ir.telvirix.sharedpreference;

import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class wrapperTest {
    @Test
    public void l21EachTypeIsSavedAndReadBack() {
        // Set first, since the wrapper is initialised without a BA.
        BA.applicationContext = RuntimeEnvironment.getApplication();
        wrapper prefs = new wrapper();
        prefs.Initialize();
        prefs.SaveInt("StickerCreateId", 7);
        prefs.SaveString("username", "ali");
        prefs.SaveBoolean("help", true);
        prefs.SaveLong("l", 1L << 40);
        prefs.SaveFloat("update", 57f);
        prefs.SaveDouble("credit", 12.5);
        wrapper again = new wrapper();
        again.Initialize();
        assertEquals(7, again.GetInt("StickerCreateId", 0));
        assertEquals("ali", again.GetString("username", ""));
        assertEquals(true, again.GetBoolean("help", false));
        assertEquals(Long.valueOf(1L << 40), again.GetLong("l", 0L));
        assertEquals(57f, again.GetFloat("update", 0f), 0f);
        assertEquals(12.5, again.GetDouble("credit", 0), 0);
        // A double is kept as the raw long bits of its value, so GetLong on the same key returns
        // Double.doubleToRawLongBits(12.5).
        assertEquals(Double.doubleToRawLongBits(12.5), (long) again.GetLong("credit", 0L));
        assertEquals(3.25, again.GetDouble("absent", 3.25), 0);
        again.Remove("username");
        // A removal made through the second wrapper is seen by the first, so both read the same
        // preferences.
        assertEquals("", prefs.GetString("username", ""));
    }
}
