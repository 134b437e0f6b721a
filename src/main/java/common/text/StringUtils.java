/*
 * Wraps TextUtils.isEmpty, which is true for null or "", and StringBuilder creation.
 */
package common.text;

import android.text.TextUtils;

public class StringUtils {

    // An unset id is empty.
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static StringBuilder newBuilder(String text) {
        // A null text throws, since the StringBuilder constructor needs a non-null string.
        return new StringBuilder(text);
    }
}
