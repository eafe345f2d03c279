/*
 * The nested Builder holds the activity, the module key and the listener. show() sends the
 * request, and the dialog is built only inside the success callback, so nothing appears until the
 * response arrives. Labels and dictCodes are read from the same JSON array by index, which keeps a
 * tapped name and its code together.
 */
package com.tellalin.titaniumdioxide.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Category chooser of the publish and edit forms: show() loads the module's categories from
 * /supply/getCategory and lists them; a tap reports the category's id (dictCode) and name.
 */
public class ClassDialog {

    public static class Builder<T> {
        private final Activity mActivity;
        private final String module;
        /**
         * Must be set before any item is tapped, because the item click calls it directly.
         */
        private OnClassClickListener listener;

        public Builder(Activity activity, String module) {
            this.mActivity = activity;
            this.module = module;
        }

        public Builder<T> setListener(OnClassClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call fetches the categories again. A network error is only logged, and no dialog
         * opens.
         */
        public void show() {
            Map<String, String> params = new HashMap<>();
            params.put("module", module);
            OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getCategory")).params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.i("分类" + e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.i("分类" + response);
                    JSONObject object = JSON.parseObject(response);
                    // Only code "000" builds the dialog. names[i] is the label of data[i], so
                    // tapping row 1 reports data[1]'s dictCode together with names[1].
                    if ("000".equals(object.getString("code"))) {
                        JSONArray data = object.getJSONArray("data");
                        String[] names = new String[data.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = data.getJSONObject(i).getString("label");
                        }
                        new AlertDialog.Builder(mActivity).setTitle("选择分类").setItems(names, (dialog, which) ->
                                listener.onClick(data.getJSONObject(which).getString("dictCode"), names[which])).show();
                    }
                }
            });
        }
    }

    public interface OnClassClickListener {
        void onClick(String id, String name);
    }
}
