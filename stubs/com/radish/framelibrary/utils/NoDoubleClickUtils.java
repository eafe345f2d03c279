// Stand-in for com.radish.framelibrary.utils.NoDoubleClickUtils (an unserved library): a small working
// replacement written for this project.
package com.radish.framelibrary.utils;

import android.os.SystemClock;

/** Rejects a second guarded click that comes within 500 ms (uptime clock) of the previous one. */
public class NoDoubleClickUtils {
    private static final long INTERVAL = 500;
    private static long lastClick = Long.MIN_VALUE / 2;

    public static boolean isDoubleClick() {
        long now = SystemClock.uptimeMillis();
        long gap = now - lastClick;
        if (gap >= 0 && gap < INTERVAL) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
