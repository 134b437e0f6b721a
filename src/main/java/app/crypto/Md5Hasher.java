/*
 * Computes the MD5 of a string as a 32-character lower-case hex string, treating empty or null
 * text as having no hash.
 */
package app.crypto;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {

    /**
     * The lower-case hex MD5 of text's UTF-8 bytes; "" for empty text.
     */
    public static String md5Hex(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Each of the 16 digest bytes becomes two hex digits; a negative byte is formatted
                // as unsigned, so -1 gives "ff" and 10 gives "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path should not be reached in
            // practice.
            throw new IllegalStateException(e);
        }
    }
}
