// Stand-in for com.radish.framelibrary.utils.ToastUtil (an unserved library): a small working
// replacement written for this project.
package com.radish.framelibrary.utils;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

/** Toasts. showShort(String) uses the running Application as its context. */
public class ToastUtil {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String msg) {
        showShort(application(), msg);
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /** Shows the number itself (not a string resource). */
    public static void showLong(Context context, int number) {
        showLong(context, String.valueOf(number));
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
