/*
 * Shows a dialog explaining why an offer's page cannot be opened.
 */
package com.tellalin.titaniumdioxide.utlis;

import android.app.Activity;
import android.view.View;

import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.titaniumdioxide.entity.BaseBean;
import com.tellalin.titaniumdioxide.entity.offer.OfferBean;

/**
 * 查看权限提示: when the server refuses a paid page, shows its message in a GeneralDialog.
 */
public class SetViewPermissionDialogUtils {
    private final Activity mActivity;

    public SetViewPermissionDialogUtils(Activity activity) {
        mActivity = activity;
    }

    public void setOfferViewPermissionDialog(BaseBean baseBean, OfferBean offerBean) {
        // The title comes from the offer and the text from the server's refusal. Its sure button,
        // labelled 确定, only dismisses the dialog.
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt(offerBean.getTitle());
        dialog.setContentTxt(baseBean.getMessage());
        dialog.setCure(View.GONE);
        dialog.setYesTxt("确定");
        dialog.setOnSureButtonClickListener(d -> d.dismiss());
        dialog.show();
    }
}
