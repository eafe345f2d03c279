package com.tellalin.titaniumdioxide.ui.activity.businesscard;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.adapter.CompanyAdapter;
import com.tellalin.titaniumdioxide.base.MyBaseActivity;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.entity.businesscard.CardDetailBean;
import com.tellalin.titaniumdioxide.entity.businesscard.HomeCompanyBean;
import com.tellalin.titaniumdioxide.view.TitleBuilderView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 黄页: all business cards (/card/getList); a row fetches that card (/card/getDetail) and opens
 * BusinessCardDetailsActivity with it.
 */
public class BusinessCardListActivity extends MyBaseActivity {
    private CompanyAdapter companyAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_company_list;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("黄页")
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view_company);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        companyAdapter = new CompanyAdapter();
        recyclerView.setAdapter(companyAdapter);
    }

    @Override
    protected void initData() {
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/card/getList")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("名片列表" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                HomeCompanyBean bean = JSON.parseObject(response, HomeCompanyBean.class);
                if ("000".equals(bean.getCode())) {
                    companyAdapter.setList(bean.getData());
                }
            }
        });
    }

    @Override
    protected void initListener() {
        companyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            getCardDetail(companyAdapter.getData().get(position).getUserId());
        });
    }

    private void getCardDetail(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/card/getDetail")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("名片详情" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("名片详情" + response);
                CardDetailBean cardDetailBean = JSON.parseObject(response, CardDetailBean.class);
                if ("000".equals(cardDetailBean.getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    bundle.putSerializable("cardDetailBean", cardDetailBean);
                    UiManager.startActivity(mActivity, BusinessCardDetailsActivity.class, bundle);
                } else {
                    ToastUtil.showShort(mActivity, cardDetailBean.getMessage());
                }
            }
        });
    }
}
