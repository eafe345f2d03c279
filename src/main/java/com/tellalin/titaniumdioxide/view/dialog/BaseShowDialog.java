/*
 * A single static helper builds the dialog's content in code and returns the shown dialog, which
 * the caller keeps so it can dismiss it later.
 */
package com.tellalin.titaniumdioxide.view.dialog;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.radish.framelibrary.dialog.RadishDialog;

/**
 * Shows a "please wait" dialog (a spinner and a text) that the caller dismisses when its work ends.
 */
public class BaseShowDialog {

    /**
     * The given text gets 中，请稍候… appended, so 上传 shows as 上传中，请稍候…. The dialog is not cancelable,
     * so the back key does not close it and only dismiss() on the returned object does.
     */
    public static RadishDialog showWaitForDialog(Activity activity, String text) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(activity));
        TextView textView = new TextView(activity);
        textView.setText(text + "中，请稍候…");
        textView.setPadding(30, 0, 0, 0);
        layout.addView(textView);
        RadishDialog dialog = new RadishDialog(activity);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
