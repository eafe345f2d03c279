/*
 * Compares the newest version the server reports with this build's version code and, when the
 * server's is higher, asks whether to open the download link. Update starts the asynchronous
 * request, and its callback decides whether showUpdateDialog runs. The dialog's positive button
 * passes the link to an app that handles ACTION_VIEW for that URI. The activity given to the
 * constructor is used for both the dialog and the intent, so it must still be showing when the
 * answer arrives.
 */
package com.tellalin.titaniumdioxide.utlis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.titaniumdioxide.BuildConfig;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.entity.other.VersionBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Update check: asks the server for the newest version; when its code is above this build's, a
 * dialog offers to open its download address. The type argument is the caller's mode (0 at
 * start-up); the check is the same for every mode.
 */
public class UpdateManagerUtils {
    private Activity mActivity;

    public UpdateManagerUtils(Activity activity, int type) {
        this.mActivity = activity;
    }

    public void Update() {
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/version/get"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An error is only logged, with no dialog or message, so a failed check
                        // looks the same as being up to date.
                        LogUtils.i("版本更新" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("版本更新" + response);
                        VersionBean bean = JSON.parseObject(response, VersionBean.class);
                        // Only a strictly higher code shows the dialog: server 13 against build 12
                        // shows it, 12 against 12 does not. The version name is never compared; it
                        // is only displayed.
                        if ("000".equals(bean.getCode()) && bean.getData().getVersionCode() > BuildConfig.VERSION_CODE) {
                            showUpdateDialog(bean.getData());
                        }
                    }
                });
    }

    private void showUpdateDialog(VersionBean.DataBean data) {
        // The title joins "发现新版本 " with the server's version name.
        new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本 " + data.getVersionName())
                .setMessage("是否下载新版本？")
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", (dialog, which) ->
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getDownloadUrl()))))
                .show();
    }
}
