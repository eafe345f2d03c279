// Stand-in for com.radish.framelibrary.utils.SPUtils (an unserved library): a small working
// replacement written for this project.
package com.radish.framelibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Booleans and Strings in one SharedPreferences file, typed by the value put or the default given. */
public class SPUtils {
    private static final String FILE = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }
}
