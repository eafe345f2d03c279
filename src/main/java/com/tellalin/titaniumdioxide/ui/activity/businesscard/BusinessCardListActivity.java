/*
 * Reuses the RecommendCompanyActivity screen and changes only the title and the path in initBundle
 * and the row click in initListener. The parent's initTitle and initData read those two fields, so
 * they must already hold these values when those methods run. A click fetches the card details. On
 * code "000" it opens BusinessCardDetailsActivity with the userId and the parsed CardDetailBean in
 * a Bundle; otherwise it toasts the answer's message.
 */
package com.tellalin.titaniumdioxide.ui.activity.businesscard;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.entity.businesscard.CardDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 黄页: all business cards (/card/getList); a row fetches that card (/card/getDetail) and opens
 * BusinessCardDetailsActivity with it.
 */
public class BusinessCardListActivity extends RecommendCompanyActivity {

    @Override
    protected void initBundle() {
        title = "黄页";
        path = "/card/getList";
    }

    @Override
    protected void initListener() {
        companyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Drops a click that NoDoubleClickUtils reports as a double click, so a quick second
            // tap does not start a second request and open a second details screen.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // The row's userId is the key for the details request and is passed on to the details
            // screen as well.
            getCardDetail(companyAdapter.getData().get(position).getUserId());
        });
    }

    private void getCardDetail(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/card/getDetail")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are only logged; the user sees no toast and stays on the list.
                LogUtils.i("名片详情" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("名片详情" + response);
                CardDetailBean cardDetailBean = JSON.parseObject(response, CardDetailBean.class);
                if ("000".equals(cardDetailBean.getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    // Put as a Serializable, so the details screen receives a deserialized copy
                    // rather than this object.
                    bundle.putSerializable("cardDetailBean", cardDetailBean);
                    UiManager.startActivity(mActivity, BusinessCardDetailsActivity.class, bundle);
                } else {
                    ToastUtil.showShort(mActivity, cardDetailBean.getMessage());
                }
            }
        });
    }
}
