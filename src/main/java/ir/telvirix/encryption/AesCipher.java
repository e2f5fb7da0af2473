package ir.telvirix.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the shared {@link #secretKey} (its UTF-8 bytes, 32 characters for AES-256). The same
 * text always gives the same cipher text (Base64), so two cipher texts can be compared.
 */
public class AesCipher {
    public static String secretKey;
    private final String data;

    private AesCipher(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public static AesCipher encrypt(String text) {
        return new AesCipher(Base64.encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));
    }

    public static AesCipher decrypt(String text) {
        return new AesCipher(new String(run(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8));
    }

    private static byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
