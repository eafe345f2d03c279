/*
 * Formats millisecond timestamps as text.
 */
package com.tellalin.titaniumdioxide.utlis;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time in milliseconds with a date pattern, e.g. "yyyy-MM-dd".
 */
public class DateUtils {

    public static String convertToString(long time, String pattern) {
        // A new SimpleDateFormat is built on every call, so callers on different threads share no
        // formatter state. Locale.CHINA fixes the month and weekday names, and the device's time
        // zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
