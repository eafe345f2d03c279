// Stand-in for com.wu.media.utils.AndroidQUtil (an unserved library): a small working replacement written for
// this project.
package com.wu.media.utils;

import android.os.Build;

/** Android version check. */
public class AndroidQUtil {

    /** True on Android 10 (Q) and later. */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
