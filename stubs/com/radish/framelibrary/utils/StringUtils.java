// Stand-in for com.radish.framelibrary.utils.StringUtils (an unserved library): a small working
// replacement written for this project.
package com.radish.framelibrary.utils;

/** Empty checks for strings. */
public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
