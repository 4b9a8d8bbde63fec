/*
 * Computes the MD5 digest of a string and spells it out as lowercase hexadecimal.
 */
package com.cydebex.forum.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private MD5Util() {
    }

    /**
     * The MD5 of the UTF-8 bytes of the text as 32 lower-case hex characters. Null counts as "".
     */
    public static String md5String(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
            // Each digest byte becomes two characters, so the 16 bytes of MD5 give 32.
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The & 0x0f drops the sign bits that >> carries into negative bytes; e.g. byte
                // 0xA3 (-93) gives HEX[10] = 'a', then HEX[3] = '3'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
