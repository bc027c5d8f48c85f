/*
 * Hex-encodes an MD5 digest of the text's UTF-8 bytes.
 */
package com.dalsaria.yoga.provider.dal.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    /**
     * The MD5 digest of the text as 32 lower-case hex digits.
     */
    public static String hash(String text) {
        try {
            // String.valueOf turns a null text into the four letters null, which are then hashed
            // like any other text.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking makes the byte unsigned, so -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
