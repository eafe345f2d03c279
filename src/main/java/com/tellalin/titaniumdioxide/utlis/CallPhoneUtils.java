/*
 * Hands a phone number to the system dialer.
 */
package com.tellalin.titaniumdioxide.utlis;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with a phone number filled in (ACTION_DIAL, no call permission needed).
 */
public class CallPhoneUtils {

    public static void DIALPhone(Activity activity, String phone) {
        // The number is appended to "tel:" as given, so any spaces or dashes in it reach the
        // dialer unchanged.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
