// Stand-in for com.radish.framelibrary.utils.permissions.NeedPermission (an unserved library): a small working
// replacement written for this project.
package com.radish.framelibrary.utils.permissions;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

/**
 * The permissions the album and video pickers ask for: storage reading below Android 13;
 * none from 13 on, where the system picker needs no permission.
 */
public class NeedPermission {

    public static String[] getNeedPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[0];
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }
}
