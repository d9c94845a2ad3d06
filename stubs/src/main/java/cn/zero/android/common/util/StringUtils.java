package cn.zero.android.common.util;

/**
 * Stand-in for the zero common library's StringUtils (not served): only what the app calls.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
