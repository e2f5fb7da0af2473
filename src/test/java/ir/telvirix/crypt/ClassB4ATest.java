/*
 * Checks that ClassB4A, set up by Initialize with a key, 128 and an IV string, turns text into a
 * different, repeatable string that decrypts back under the same key but not under another.
 */
package ir.telvirix.crypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassB4ATest {
    /**
     * Builds a new cipher on each call, so every step starts from a freshly initialised object and
     * not from state left by an earlier call.
     */
    private static ClassB4A cipher(String key) throws Exception {
        ClassB4A c = new ClassB4A();
        c.Initialize(key, 128, "YOUR_CRYPT_IV");
        return c;
    }

    @Test
    public void l19CommentTextRoundTripsAndOnlyUnderItsKey() throws Exception {
        String sealed = cipher("YOUR_CRYPT_KEY").encrypt("استیکر خوب");
        assertNotEquals("استیکر خوب", sealed);
        assertEquals(sealed, cipher("YOUR_CRYPT_KEY").encrypt("استیکر خوب"));
        assertEquals("استیکر خوب", cipher("YOUR_CRYPT_KEY").decrypt(sealed));
        String other;
        try {
            other = cipher("ANOTHER_KEY").decrypt(sealed);
        } catch (RuntimeException e) {
            other = null;
        }
        assertNotEquals("استیکر خوب", other);
        assertEquals("", cipher("YOUR_CRYPT_KEY").decrypt(""));
    }
}
