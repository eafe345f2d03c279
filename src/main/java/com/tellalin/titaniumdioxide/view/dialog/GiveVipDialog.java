/*
 * Fixed-text dialog in the shared layout_dialog_message layout, shown without a window title; OK
 * only dismisses it.
 */
package com.tellalin.titaniumdioxide.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.tellalin.titaniumdioxide.R;

/**
 * Tells the user a membership was given to them.
 */
public class GiveVipDialog extends Dialog {

    public GiveVipDialog(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_message);
        ((TextView) findViewById(R.id.id_tv_dialog_title)).setText("恭喜您");
        ((TextView) findViewById(R.id.id_tv_dialog_content)).setText("平台已赠送您会员，快去体验会员功能吧");
        findViewById(R.id.id_tv_dialog_ok).setOnClickListener(v -> dismiss());
    }
}
