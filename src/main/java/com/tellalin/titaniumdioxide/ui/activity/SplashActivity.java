/*
 * Runs the launch flow. initData checks the saved consent flag and either goes straight to
 * loadConfig or shows TipsDialog first. Agreeing saves the flag, dismisses the dialog and loads;
 * the dismiss listener rereads the flag, so a dismiss that follows agreeing does nothing, while
 * any other dismiss finishes the activity. loadConfig fetches the system config and always
 * finishes the splash: after starting MainActivity on code "000", or after a toast otherwise.
 */
package com.tellalin.titaniumdioxide.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.tellalin.titaniumdioxide.MainActivity;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.base.MyBaseActivity;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.entity.ConfigSystem;
import com.tellalin.titaniumdioxide.view.dialog.TipsDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Launcher: shows the consent dialog until the user agrees (saved as "isAgree"; disagreeing closes
 * the app), then fetches the system config and opens MainActivity with it as "configSystem".
 */
public class SplashActivity extends MyBaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The cast unboxes the stored value; with the default false, the first launch shows the
        // dialog.
        if ((boolean) SPUtils.get(mActivity, "isAgree", false)) {
            loadConfig();
            return;
        }
        TipsDialog tipsDialog = new TipsDialog(mActivity);
        tipsDialog.setOnAgreeButtonClickListener(() -> {
            // The flag is written before dismiss(), so the dismiss listener below reads true and
            // keeps the activity open.
            SPUtils.put(mActivity, "isAgree", true);
            tipsDialog.dismiss();
            loadConfig();
        });
        // Disagree (or back) dismisses the dialog without the consent saved: the app closes.
        tipsDialog.setOnDismissListener(dialog -> {
            if (!(boolean) SPUtils.get(mActivity, "isAgree", false)) {
                finish();
            }
        });
        tipsDialog.show();
    }

    @Override
    protected void initListener() {

    }

    private void loadConfig() {
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/config/system/get"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("系统配置" + e.toString());
                        ToastUtil.showShort(mActivity, "网络异常，请稍后重试");
                        // A network error ends the splash without opening MainActivity.
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("系统配置" + response);
                        ConfigSystem configSystem = JSON.parseObject(response, ConfigSystem.class);
                        // Only the exact string "000" counts as success; a null code falls through
                        // to the else branch, because equals is called on the constant.
                        if ("000".equals(configSystem.getCode())) {
                            startActivity(new Intent(mActivity, MainActivity.class).putExtra("configSystem", configSystem));
                        } else {
                            ToastUtil.showShort(mActivity, configSystem.getMessage());
                        }
                        // Called on both branches, so the splash never stays open once an answer
                        // arrives.
                        finish();
                    }
                });
    }
}
