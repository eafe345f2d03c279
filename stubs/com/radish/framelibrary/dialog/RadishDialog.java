// Stand-in for com.radish.framelibrary.dialog.RadishDialog (an unserved library): a small working
// replacement written for this project.
package com.radish.framelibrary.dialog;

import android.app.Dialog;
import android.content.Context;

/** A plain Dialog; the caller sets its content. */
public class RadishDialog extends Dialog {

    public RadishDialog(Context context) {
        super(context);
    }
}
