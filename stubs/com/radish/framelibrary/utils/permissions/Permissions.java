// Stand-in for com.radish.framelibrary.utils.permissions.Permissions (an unserved library): a small working
// replacement written for this project.
package com.radish.framelibrary.utils.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;

import java.util.Arrays;

/** Runtime permissions on PermissionX: Permissions.with(activity).permission(...).request(callback). */
public class Permissions {
    private final Activity activity;
    private String[] permissions = new String[0];

    private Permissions(Activity activity) {
        this.activity = activity;
    }

    public static Permissions with(Activity activity) {
        return new Permissions(activity);
    }

    public Permissions permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** All granted → hasPermission(granted, true); some → hasPermission(granted, false); none → noPermission. */
    public void request(OnPermission callback) {
        PermissionX.init((FragmentActivity) activity).permissions(Arrays.asList(permissions))
                .request((allGranted, grantedList, deniedList) -> {
                    if (!grantedList.isEmpty()) {
                        callback.hasPermission(grantedList, allGranted);
                        return;
                    }
                    boolean never = false;
                    for (String p : deniedList) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                            never = true;
                        }
                    }
                    callback.noPermission(deniedList, never);
                });
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens this app's page in the system settings. */
    public static void gotoPermissionSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
