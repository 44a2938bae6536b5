/*
 * Holds encoded key and IV fragments and two AES/CBC/PKCS5Padding helpers that convert between
 * plain text and Base64 ciphertext; KPApiManager builds a key and IV from these parts and passes
 * them in.
 */
package com.cyvirex.promolab;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EConstants {
    public static final String STRING_DATA_ENCRYPTION_KEY_P1 = "EGEBdFYDIBI0YyU=", STRING_DATA_ENCRYPTION_KEY_P1_1 = "VFJmQDU=";
    public static final String STRING_DATA_ENCRYPTION_KEY_P3 = "Nw4kE3wXfjY8Uhg=", STRING_DATA_ENCRYPTION_KEY_P3_1 = "VEpVazk=";
    public static final String STRING_DATA_ENCRYPTION_IV_1 = "RUVTA3MPQg8oeQUEBQFyQQ==", STRING_DATA_ENCRYPTION_IV_1_1 = "NzdmZzU=";
    public static String APP_DATA_ENCRYPTION_KEY_MIDDLE = "";
    public static String STRING_DATA_ENCRYPTION_KEY_MIDDLE = "";


    static {
        // Formatting an empty string to width 10 yields ten spaces, which replace() turns into ten
        // '$'; the next line builds ten '*' the same way, and KPApiManager uses the '*' run as the
        // middle of its key.
        APP_DATA_ENCRYPTION_KEY_MIDDLE = String.format("%10s", "").replace(' ','$');
        STRING_DATA_ENCRYPTION_KEY_MIDDLE = String.format("%10s", "").replace(' ','*');
    }

    /**
     * Key bytes come from getBytes() with the platform charset and must total 16, 24 or 32 or init
     * throws; the IV needs at least 16 bytes, as only the first getBlockSize() are used.
     */
    public static String java_aes_decrypt(String encrypted, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(), 0,
                cipher.getBlockSize());
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        return new String(cipher.doFinal(Base64.decode(encrypted)));
    }

    /**
     * Padding rounds the plaintext up to whole 16-byte blocks, so 20 input bytes give 32 cipher
     * bytes before Base64 encoding.
     */
    public static String java_aes_encrypt(String decrypted, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(), 0,
                cipher.getBlockSize());
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        return Base64.encodeBytes(cipher.doFinal(decrypted.getBytes()));
    }
}
