/*
 * Fixed-text dialog in the shared layout_dialog_message layout with no window title; its OK button
 * only dismisses it.
 */
package com.tellalin.titaniumdioxide.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.tellalin.titaniumdioxide.R;

/**
 * Tells the user an order was opened for them by the backend.
 */
public class TrialMemberDialog1 extends Dialog {

    public TrialMemberDialog1(Context context) {
        super(context);
        // The window feature is requested before setContentView, as Android requires, and the
        // texts never change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_message);
        ((TextView) findViewById(R.id.id_tv_dialog_title)).setText("会员已开通");
        ((TextView) findViewById(R.id.id_tv_dialog_content)).setText("后台已为您开通会员，可在我的订单中查看");
        findViewById(R.id.id_tv_dialog_ok).setOnClickListener(v -> dismiss());
    }
}
