/*
 * Streams data from an input stream through the shared cipher into an output stream. A subclass
 * must set key, iv and cipher first; encrypt or decrypt then sets the cipher's mode and lets crypt
 * copy the data buffer by buffer, telling an optional listener when it starts, after each buffer
 * and when it finishes.
 */
package ir.telvirix.crypt.lib;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;

public abstract class CipherCrypt extends Crypt {
    protected IvParameterSpec iv;
    protected Key key;
    protected Cipher cipher;

    protected void crypt(InputStream inputData, OutputStream outputData, CryptListener cryptListener) throws IOException {
        // available() gives the stream's own estimate, so a total that reading passes is reported
        // to onRunning as -1.
        int available = inputData.available();
        if (cryptListener != null)
            cryptListener.onStarted(available);
        long read = 0;
        // Closing the CipherOutputStream at the end of this block writes the final padded block
        // and closes outputData, even when the listener ended the loop early.
        try (CipherOutputStream cos = new CipherOutputStream(outputData, cipher)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int c;
            while ((c = inputData.read(buffer)) >= 0) {
                cos.write(buffer, 0, c);
                if (c > 0)
                    read += c;
                // The listener can stop the operation by returning false
                if (cryptListener != null && !cryptListener.onRunning(read, read > available ? -1 : available))
                    break;
            }
            inputData.close();
            cos.flush();
        }
        if (cryptListener != null)
            cryptListener.onFinished(read, available);
    }

    @Override
    public void encrypt(InputStream inputData, OutputStream outputData, CryptListener cryptListener) throws IOException {
        try {
            // Setting the mode on every call resets the cipher, so one object can encrypt and then
            // decrypt with the same key and IV.
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            crypt(inputData, outputData, cryptListener);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            // Cipher set-up failures, such as a wrong key length, come out unchecked and keep only
            // their message.
            throw new RuntimeException(e.getMessage());
        }
    }


    @Override
    public void decrypt(InputStream inputData, OutputStream outputData, CryptListener cryptListener) throws IOException {
        try {
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            crypt(inputData, outputData, cryptListener);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }


}
