package ir.telvirix.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.util.Base64;

import anywheresoftware.b4a.BA;

import java.security.MessageDigest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WrapperTest {
    private static final byte[] CERT = {48, -126, 1, 10, 2, 1, 7};
    private BA ba;

    @Before
    public void signedApp() {
        // The host's part, as on a device: the installed app carries its signing certificate.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(CERT)};
        ba = new BA(app, null, null, "com.cylavik.stickers", "com.cylavik.stickers.main");
    }

    @Test
    public void keyIsCertificateHashPlusPublicKeyAndCipherIsStable() throws Exception {
        Wrapper aes = new Wrapper();
        aes.Initialize(ba, "YOUR_ENCRYPTION_KEY");
        String hash = Base64.encodeToString(MessageDigest.getInstance("SHA").digest(CERT), 0).trim();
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
