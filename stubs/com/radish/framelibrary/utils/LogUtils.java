// Stand-in for com.radish.framelibrary.utils.LogUtils (an unserved library): a small working
// replacement written for this project.
package com.radish.framelibrary.utils;

import android.util.Log;

/** Logging under one tag. */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
