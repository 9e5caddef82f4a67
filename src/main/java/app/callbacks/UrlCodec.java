/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding, carrying ciphertext as Base64 text.
 * Both encrypt and decrypt derive the key afresh and pass it to cipherBytes. That method rewrites
 * the shared key and IV buffers and reinitialises the single Cipher on every call, so an instance
 * serves one call at a time.
 */
package app.callbacks;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class UrlCodec {
    public Cipher cipher;
    public byte[] ivBytes;
    public byte[] keyBytes;

    public UrlCodec() throws NoSuchAlgorithmException, NoSuchPaddingException {
        this.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        this.keyBytes = new byte[32];
        this.ivBytes = new byte[16];
    }

    // The key is the SHA-256 hex digest of the passphrase, cut to 32 characters.
    public static String deriveKey() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update("KEY_PASSPHRASE_PLACEHOLDER".getBytes("UTF-8"));
        byte[] digest = md.digest();
        StringBuilder hexString = new StringBuilder();
        for (byte b : digest) {
            hexString.append(String.format("%02x", Byte.valueOf(b)));
        }
        // SHA-256 yields 32 bytes, or 64 hex characters, so the result is always the first 32,
        // which as ASCII make a 32-byte AES-256 key.
        return 32 > hexString.toString().length() ? hexString.toString() : hexString.toString().substring(0, 32);
    }

    public final String decrypt(String code) {
        try {
            // Mode 2 is Cipher.DECRYPT_MODE; plaintext bytes become text in the platform default
            // charset, and any failure, such as bad Base64 or padding, gives null.
            return new String(cipherBytes(code, deriveKey(), 2));
        } catch (Exception e) {
            return null;
        }
    }

    public final String encrypt(String code) {
        try {
            // Mode 1 is Cipher.ENCRYPT_MODE; flag 0 is Base64.DEFAULT, which wraps long output and
            // ends it with a newline that decode accepts.
            return Base64.encodeToString(cipherBytes(code, deriveKey(), 1), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public final byte[] cipherBytes(String code, String keyCode, int opMode) {
        try {
            int lenKey = keyCode.getBytes("UTF-8").length;
            if (lenKey > this.keyBytes.length) {
                lenKey = this.keyBytes.length;
            }
            // The IV literal is shorter than 16 bytes, so it fills the front of ivBytes and the
            // remaining bytes keep their initial zeros.
            int lenIv = "1373399034".getBytes("UTF-8").length;
            if (lenIv > this.ivBytes.length) {
                lenIv = this.ivBytes.length;
            }
            System.arraycopy(keyCode.getBytes("UTF-8"), 0, this.keyBytes, 0, lenKey);
            System.arraycopy("1373399034".getBytes("UTF-8"), 0, this.ivBytes, 0, lenIv);
            SecretKeySpec keySpec = new SecretKeySpec(this.keyBytes, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(this.ivBytes);
            if (opMode == 0) {
                throw new NullPointerException();
            }
            boolean forEncryption = false;
            if (opMode == 1) {
                forEncryption = true;
            }
            if (forEncryption) {
                this.cipher.init(1, keySpec, ivSpec);
                return this.cipher.doFinal(code.getBytes("UTF-8"));
            }
            this.cipher.init(2, keySpec, ivSpec);
            return this.cipher.doFinal(Base64.decode(code.getBytes(), 0));
        } catch (Throwable th) {
            // Checked exceptions such as BadPaddingException pass out undeclared; encrypt and
            // decrypt catch them and return null.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
