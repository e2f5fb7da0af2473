/*
 * Checks that Wrapper builds its private key from the app's signing certificate plus the passed
 * key, encrypts repeatably and reversibly, and logs and throws when the key is too short.
 */
package ir.telvirix.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import anywheresoftware.b4a.BA;

import java.security.MessageDigest;

import com.cylavik.stickers.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WrapperTest {
    private BA ba;

    @Before
    public void signedApp() {
        // The BA is built on Device.signed, so the package has a certificate for the key to hash;
        // @Before rebuilds it for each test.
        ba = new BA(Device.signed(), null, null, "com.cylavik.stickers", "com.cylavik.stickers.main");
    }

    @Test
    public void l20KeyIsCertificateHashPlusPublicKeyAndCipherIsStable() throws Exception {
        Wrapper aes = new Wrapper();
        aes.Initialize(ba, "YOUR_ENCRYPTION_KEY");
        // Base64 flag 0 is DEFAULT, which ends the output with a line break, so trim is needed;
        // the expected key then adds the first four characters of the passed key.
        String hash = Base64.encodeToString(MessageDigest.getInstance("SHA").digest(Device.CERT), 0).trim();
        assertEquals(hash + "YOUR", aes.getPrivateKey());
        String sealed = aes.encrypt("secret12");
        assertNotEquals("secret12", sealed);
        assertEquals(sealed, aes.encrypt("secret12"));
        assertEquals("secret12", aes.decrypt(sealed));
    }

    @Test
    public void keyShorterThan16CharactersIsLoggedAndRefused() {
        try {
            new Wrapper().Initialize(ba, "");
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
        }
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("16 character")));
    }
}
