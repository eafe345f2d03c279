/*
 * Builds one text block from the coupon list and shows it in the shared message layout, with a
 * fixed title and an OK button that dismisses the dialog.
 */
package com.tellalin.titaniumdioxide.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.entity.mine.DiscountBean;

import java.util.List;

/**
 * Lists the coupons the user received and has not viewed yet, one line each.
 */
public class GetDiscountDialog extends Dialog {

    public GetDiscountDialog(Context context, List<DiscountBean> list) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_message);
        // Each coupon adds "name  amount元" and a newline, so two coupons give two lines. trim()
        // drops the last newline, and an empty list leaves the content empty.
        StringBuilder text = new StringBuilder();
        for (DiscountBean bean : list) {
            text.append(bean.getName()).append("  ").append(bean.getAmount()).append("元\n");
        }
        ((TextView) findViewById(R.id.id_tv_dialog_title)).setText("恭喜获得优惠券");
        ((TextView) findViewById(R.id.id_tv_dialog_content)).setText(text.toString().trim());
        findViewById(R.id.id_tv_dialog_ok).setOnClickListener(v -> dismiss());
    }
}
