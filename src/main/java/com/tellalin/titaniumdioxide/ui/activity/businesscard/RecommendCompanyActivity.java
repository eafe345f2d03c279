/*
 * Shows one list of companies, fetched by a GET to the address built from path, under the title
 * held in title. Both are protected fields, so a subclass can change them;
 * BusinessCardListActivity does so in initBundle and also replaces the row click. initView must
 * create companyAdapter before initData fills it and initListener attaches the click, or both
 * would act on a null adapter. On code "000" the answer's data replaces the adapter's rows; other
 * codes and errors leave the list empty, with only a log line for errors.
 */
package com.tellalin.titaniumdioxide.ui.activity.businesscard;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.UiManager;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.adapter.CompanyAdapter;
import com.tellalin.titaniumdioxide.base.MyBaseActivity;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.entity.businesscard.HomeCompanyBean;
import com.tellalin.titaniumdioxide.ui.activity.home.PopularCompanyActivity;
import com.tellalin.titaniumdioxide.view.TitleBuilderView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 推荐厂家: the recommended companies (/card/getRecommendList); a row opens that company's page.
 * BusinessCardListActivity shows another list of cards on the same screen.
 */
public class RecommendCompanyActivity extends MyBaseActivity {
    /**
     * Created in initView and shared with subclasses, which read rows from it in their own click
     * handlers.
     */
    protected CompanyAdapter companyAdapter;
    protected String title = "推荐厂家";
    protected String path = "/card/getRecommendList";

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
                .setMiddleTitleText(title)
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
        // path is read here rather than when the object is built, so a value a subclass sets in
        // initBundle is the one requested.
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl(path)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(title + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                HomeCompanyBean bean = JSON.parseObject(response, HomeCompanyBean.class);
                // Only the exact string "000" fills the list; any other code is silently ignored.
                if ("000".equals(bean.getCode())) {
                    companyAdapter.setList(bean.getData());
                }
            }
        });
    }

    @Override
    protected void initListener() {
        companyAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The row's userId is the only value passed on; the company page builds both of its
            // tabs from it.
            bundle.putString("userId", companyAdapter.getData().get(position).getUserId());
            UiManager.startActivity(mActivity, PopularCompanyActivity.class, bundle);
        });
    }
}
