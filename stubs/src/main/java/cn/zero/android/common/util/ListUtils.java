package cn.zero.android.common.util;

import java.util.List;

/**
 * Stand-in for the zero common library's ListUtils (not served): only what the app calls.
 */
public class ListUtils {

    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
