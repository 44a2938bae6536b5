/*
 * Obscures strings by XORing their bytes with a repeating key and wrapping the result in Base64;
 * decode undoes encode because XOR with the same key restores each byte.
 */
package com.cyvirex.promolab;

import java.io.IOException;

public class StringXORer {
    public static String encode(String s, String key) {
        return base64Encode(xorWithKey(s.getBytes(), key.getBytes()));
    }

    public static String decode(String s, String key) {
        return new String(xorWithKey(base64Decode(s), key.getBytes()));
    }

    /**
     * The key repeats over the input; with a 3-byte key, input byte 4 is XORed with key byte 1. An
     * empty key makes the modulo throw ArithmeticException for any non-empty input.
     */
    private static byte[] xorWithKey(byte[] a, byte[] key) {
        byte[] out = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            out[i] = (byte) (a[i] ^ key[i % key.length]);
        }
        return out;
    }

    private static byte[] base64Decode(String s) {
        try {
            return Base64.decode(s);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static String base64Encode(byte[] bytes) {
        // Any whitespace in the encoded text is removed, so the result is a single unbroken token.
        return Base64.encodeBytes(bytes).replaceAll("\\s", "");
    }
    
}
