// Stand-in for com.radish.framelibrary.utils.UiManager (an unserved library): a small working
// replacement written for this project.
package com.radish.framelibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Starts screens. */
public class UiManager {

    public static void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startActivity(Activity activity, Class<?> cls, Bundle bundle) {
        activity.startActivity(new Intent(activity, cls).putExtras(bundle));
    }
}
