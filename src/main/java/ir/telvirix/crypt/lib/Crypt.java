/*
 * Adapts a stream-based encrypt/decrypt pair, which subclasses implement, to byte arrays and to
 * calls without a progress listener. The array overloads wrap the input in an in-memory stream,
 * run the abstract stream method into a byte buffer and return its contents. Overloads without a
 * listener pass null, so implementations must accept a null CryptListener.
 */
package ir.telvirix.crypt.lib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class Crypt {
    public static final int BUFFER_SIZE = 4096;

    public byte[] encrypt(final byte[] dataToEncrypt) {
        return encrypt(dataToEncrypt, null);
    }

    public byte[] encrypt(final byte[] dataToEncrypt, CryptListener cryptListener) {
        // Both streams live in memory and are closed by try-with-resources; the whole result is
        // buffered before it is returned.
        try (ByteArrayInputStream dataToEncryptInputStream = new ByteArrayInputStream(dataToEncrypt);
             ByteArrayOutputStream dataEncryptedOutputStream = new ByteArrayOutputStream()) {
            encrypt(dataToEncryptInputStream, dataEncryptedOutputStream, cryptListener);
            return dataEncryptedOutputStream.toByteArray();
        } catch (Exception e) {
            // Checked and unchecked failures alike come out as a RuntimeException carrying only
            // the original message, not the original exception as cause.
            throw new RuntimeException(e.getMessage());
        }
    }

    public byte[] decrypt(final byte[] dataToDecrypt) {
        return decrypt(dataToDecrypt, null);
    }

    public byte[] decrypt(final byte[] dataToDecrypt, CryptListener cryptListener) {
        try (ByteArrayInputStream dataToDecryptInputStream = new ByteArrayInputStream(dataToDecrypt);
             ByteArrayOutputStream dataDecryptedOutputStream = new ByteArrayOutputStream()) {
            // Same flow as encrypt: the subclass writes plaintext into the buffer, which is
            // returned whole.
            decrypt(dataToDecryptInputStream, dataDecryptedOutputStream, cryptListener);
            return dataDecryptedOutputStream.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public void encrypt(InputStream inputData, OutputStream outputData) throws IOException {
        encrypt(inputData, outputData, null);
    }

    public void decrypt(InputStream inputData, OutputStream outputData) throws IOException {
        decrypt(inputData, outputData, null);
    }

    public abstract void encrypt(InputStream inputData, OutputStream outputData, CryptListener cryptListener) throws IOException;

    public abstract void decrypt(InputStream inputData, OutputStream outputData, CryptListener cryptListener) throws IOException;


    /**
     * Progress callbacks that implementations receive; read and fileSize are byte counts as longs.
     */
    public interface CryptListener {
        void onStarted(long fileSize);

        boolean onRunning(long read, long fileSize);

        void onFinished(long read, long fileSize);
    }

}
