/*
 * Shared message layout with a fixed title and one line built from the membership bean; OK
 * dismisses the dialog.
 */
package com.tellalin.titaniumdioxide.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.entity.member.FuseMyMemberBean;

/**
 * Tells the user about their trial membership and the days left.
 */
public class TrialMemberDialog extends Dialog {

    /**
     * With name X and 7 remaining days, the content reads 您已获得X，剩余7天. The bean is read only here,
     * so later changes to it are not shown.
     */
    public TrialMemberDialog(Context context, FuseMyMemberBean bean) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_message);
        ((TextView) findViewById(R.id.id_tv_dialog_title)).setText("体验会员");
        ((TextView) findViewById(R.id.id_tv_dialog_content)).setText("您已获得" + bean.getMemberFuseName() + "，剩余" + bean.getRemainDays() + "天");
        findViewById(R.id.id_tv_dialog_ok).setOnClickListener(v -> dismiss());
    }
}
