/*
 * Two gates that callers run before an action, each showing a dialog when it fails. One requires a
 * stored access token; the other requires the cached user details to have a name, phone and
 * district. Each returns true when the action may go on, and false after its dialog is shown.
 */
package com.tellalin.titaniumdioxide.utlis;

import android.app.Activity;
import android.app.AlertDialog;

import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.tellalin.titaniumdioxide.entity.user.UserDetailsBean;
import com.tellalin.titaniumdioxide.ui.activity.mine.LoginActivity;

/**
 * Gates before an action: againJudgeLogin asks a logged-out user to log in; isTheDataPerfect asks
 * for the profile fields the release form fills in (name, phone, district).
 */
public class CheckLoginDialog {

    /**
     * A non-empty stored token counts as logged in; it is not checked with the server. On false
     * the dialog is already showing, so callers only need to return.
     */
    public static boolean againJudgeLogin(Activity activity) {
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            return true;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您还没有登录，请先登录")
                .setNegativeButton("取消", null)
                .setPositiveButton("去登录", (dialog, which) -> UiManager.startActivity(activity, LoginActivity.class))
                .show();
        return false;
    }

    public static boolean isTheDataPerfect(Activity activity) {
        // Reads the user details cached in JGApplication. A null bean, or any one of the three
        // fields empty, leads to the dialog and false.
        UserDetailsBean bean = JGApplication.getUserTypeBean();
        if (bean != null
                && StringUtils.isNotEmpty(bean.getData().getName())
                && StringUtils.isNotEmpty(bean.getData().getPhone())
                && StringUtils.isNotEmpty(bean.getData().getDistrict())) {
            return true;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("请先完善个人资料（姓名、电话、所在地区）")
                .setPositiveButton("知道了", null)
                .show();
        return false;
    }
}
