/*
 * Derives a 32-character key from the app's signing certificate and a caller-given public key,
 * then stores it in AesCipher's static secretKey. The encrypt and decrypt methods delegate to
 * AesCipher and return its data string. Initialize must run first, because it sets that shared
 * key.
 */
package ir.telvirix.encryption;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import anywheresoftware.b4a.BA;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@BA.Author("Example Author")
@BA.ShortName("JK_AesCipher")
@BA.Version(1.0f)
public class Wrapper {
    private BA mBa;
    private String pbkey;

    public void Initialize(final BA ba, String PublicKey) {
        mBa = ba;
        if (PublicKey.length() < 16) {
            ba.LogError("PublicKey Bayad bozorg tar az 16 character bashad.");
        }
        // Only the first 16 characters of PublicKey are kept.
        pbkey = PublicKey.substring(0, 16);
        // pbkey is assigned on the line above, so getPrivateKey can append it.
        AesCipher.secretKey = getPrivateKey();
    }

    // Key is the hash of the app's signing certificate followed by the public key, cut to 32 characters
    public String getPrivateKey() {
        String res = "";
        try {
            PackageInfo info = mBa.context.getPackageManager().getPackageInfo(mBa.context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            int count = signatures.length;
            int index = 0;
            // Each signature's digest overwrites res, so with several signatures only the last one
            // counts.
            while (index < count) {
                Signature signature = signatures[index];
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                // Base64.DEFAULT ends the text with a newline, which trim removes below.
                res = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);
                ++index;
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {
        }
        // Example: a 20-byte SHA digest encodes to 28 Base64 characters, and adding 16 key
        // characters gives 44. The cut keeps all 28 digest characters plus the first 4 of the key.
        return (res.trim() + pbkey).substring(0, 32);
    }

    public String encrypt(String text) {
        return AesCipher.encrypt(text).getData();
    }

    public String decrypt(String text) {
        return AesCipher.decrypt(text).getData();
    }
}
