package ir.telvirix.crypt;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import anywheresoftware.b4a.BA;

import ir.telvirix.crypt.lib.CipherCrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES text cipher over crypt.lib for B4A. The key text is hashed to the given number of bits and
 * the IV text to 16 bytes, so the same key, bits and IV always give the same cipher text (Base64).
 */
@BA.ShortName("ClassB4A")
@BA.Author("Example Author")
@BA.Version(1.0F)
public class ClassB4A extends CipherCrypt {

    public void Initialize(String Key, int Bits, String Iv) throws Exception {
        key = new SecretKeySpec(Arrays.copyOf(digest("SHA-256", Key), Bits / 8), "AES");
        iv = new IvParameterSpec(digest("MD5", Iv));
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    /** Base64 SHA-1 of each certificate the app is signed with, joined. */
    public String getSignatures(BA ba) throws Exception {
        PackageInfo info = ba.context.getPackageManager().getPackageInfo(ba.context.getPackageName(), PackageManager.GET_SIGNATURES);
        StringBuilder sb = new StringBuilder();
        if (info.signatures != null)
            for (Signature s : info.signatures)
                sb.append(Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(s.toByteArray()), Base64.NO_WRAP));
        return sb.toString();
    }

    /** A blank text gives a blank result. */
    public String encrypt(String Text) {
        if (Text.length() == 0)
            return "";
        return Base64.encodeToString(encrypt(Text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** A blank text gives a blank result. */
    public String decrypt(String Text) {
        if (Text.length() == 0)
            return "";
        return new String(decrypt(Base64.decode(Text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] digest(String algorithm, String text) throws Exception {
        return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
    }
}
