// Stand-in for com.radish.framelibrary.utils.permissions.OnPermission (an unserved library): a small working
// replacement written for this project.
package com.radish.framelibrary.utils.permissions;

import java.util.List;

/** Answer of Permissions.request. */
public interface OnPermission {

    /** Some or all were granted; all tells which. */
    void hasPermission(List<String> granted, boolean all);

    /** None was granted; never is true when one is denied for good (only the settings can grant it). */
    void noPermission(List<String> denied, boolean never);
}
