/*
 * Shows a business card passed in the launching intent as the header of a list, and below it a
 * paged list of that user's supply or demand entries fetched from a GET endpoint. The header's two
 * tabs choose the supplyType that is sent. Tab switches and pull-to-refresh reset page to 0 and
 * clear the rows, and load-more advances the page. The refresh and LoadMore flags tell the shared
 * response callback whether to replace or append rows, and both are cleared after every response
 * or error. initView must read the intent extras before building the header, because the header
 * reads cardDetailBean.
 */
package com.tellalin.titaniumdioxide.ui.activity.businesscard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.adapter.supply.SupplyDemandAdapter;
import com.tellalin.titaniumdioxide.base.MyBaseActivity;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.tellalin.titaniumdioxide.entity.businesscard.CardDetailBean;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandBean;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandListBean;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.titaniumdioxide.utlis.CallPhoneUtils;
import com.tellalin.titaniumdioxide.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 简介: 名片详情
 */

public class BusinessCardDetailsActivity extends MyBaseActivity {

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Tabs created in getHeaderView, in the same order as mTitleDatas, so index 0 is the supply
     * tab and index 1 is the demand tab.
     */
    private ArrayList<TabLayout.Tab> mTabList;
    /**
     * Filled only inside getHeaderView; the tab listener relies on position 0 being supply.
     */
    List<String> mTitleDatas = new ArrayList<>();

    /**
     * Taken from the "userId" extra and sent with every request to limit the list to this card's
     * owner.
     */
    private String userId;
    /**
     * Read from the "cardDetailBean" extra; getHeaderView calls getData() on it without a null
     * check.
     */
    CardDetailBean cardDetailBean;
    /**
     * Set by load-more so that the next successful response appends its rows and a failed one
     * rolls page back.
     */
    boolean LoadMore = false;
    /**
     * Set by the initial load, refresh and tab switch so that the next successful response
     * replaces all rows.
     */
    boolean refresh = false;
    /**
     * Zero-based page index: 0 on refresh and tab switch, one more per load-more.
     */
    private int page = 0;
    private SupplyDemandAdapter supplyDemandRecyclerAdapter;
    /**
     * "2" for the supply tab and "4" for the demand tab; it starts at "2" to match the tab
     * selected first.
     */
    String supplyType = "2";

    @Override
    protected int initLayout() {
        return R.layout.activity_business_card_details1;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userId");
        // Must come before getHeaderView below, which builds the header from this bean.
        cardDetailBean = (CardDetailBean) getIntent().getSerializableExtra("cardDetailBean");
        mSmartRefreshLayout.setEnableLoadMore(true);
        supplyDemandRecyclerAdapter = new SupplyDemandAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        supplyDemandRecyclerAdapter.addHeaderView(getHeaderView());
        mRecyclerView.setAdapter(supplyDemandRecyclerAdapter);

        supplyDemandRecyclerAdapter.notifyDataSetChanged();
        // Opens the entry details screen, passing the clicked entry's id as "supplyId".
        supplyDemandRecyclerAdapter.setOnItemClickListener((adapter, view, i) -> {
            Bundle bundle2 = new Bundle();
            bundle2.putString("supplyId", supplyDemandRecyclerAdapter.getData().get(i).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle2);
        });
        // The first response replaces the empty list instead of appending to it.
        refresh = true;

        loadData();
    }

    private View getHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.activity_business_card_details_hand, null);
        ImageView id_iv_head_portrait = headerView.findViewById(R.id.id_iv_head_portrait);
        TextView id_tv_name = headerView.findViewById(R.id.id_tv_name);
        TextView id_tv_user_type = headerView.findViewById(R.id.id_tv_user_type);
        TextView id_tv_company_name = headerView.findViewById(R.id.id_tv_company_name);
        TextView id_tv_phone = headerView.findViewById(R.id.id_tv_phone);
        TabLayout id_tab_layout = headerView.findViewById(R.id.id_tab_layout);
        TextView tvMainBusiness = headerView.findViewById(R.id.tvMainBusiness);
        TextView tvAddress = headerView.findViewById(R.id.tvAddress);
        RelativeLayout rlPhone = headerView.findViewById(R.id.rlPhone);
        // All header fields come from this object; only the phone value is null-guarded.
        CardDetailBean.DataBean data = cardDetailBean.getData();
        GlideUtils.loadImg(mActivity, data.getAvatarUrl(), 15, id_iv_head_portrait);
        id_tv_company_name.setText(data.getCompanyName());
        id_tv_name.setText(data.getName());
        id_tv_user_type.setText(data.getUserType());
        // A null phone becomes "", so the click handler below falls back to the custom_phone
        // string resource.
        String phone = data.getPhone() == null ? "" : data.getPhone();
        id_tv_phone.setText(phone);
        tvMainBusiness.setText(data.getMainBusiness());
        tvAddress.setText(data.getDistrict());
        rlPhone.setOnClickListener(view1 -> {
            if (StringUtils.isNotEmpty(phone)) {
                CallPhoneUtils.DIALPhone(mActivity, phone);
            } else {
                CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
            }
        });

        //设置Tab
        mTabList = new ArrayList<>();
        mTitleDatas.add("供应信息");
        mTitleDatas.add("求购信息");
        for (int i = 0; i < mTitleDatas.size(); i++) {
            mTabList.add(id_tab_layout.newTab().setText(mTitleDatas.get(i)));
            id_tab_layout.addTab(mTabList.get(i));
        }
        id_tab_layout.setTabMode(TabLayout.MODE_FIXED);
        // Selected before the listener is attached, so this selection does not call loadData;
        // initView makes the first request itself.
        id_tab_layout.selectTab(mTabList.get(0));
        id_tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Enables load-more again in case the other tab had already reached its last page.
                mSmartRefreshLayout.resetNoMoreData();
                // Clears the old tab's rows at once, so they do not show while the new request is
                // pending.
                supplyDemandRecyclerAdapter.setNewInstance(null);
                refresh = true;
                // The new tab always starts from its first page.
                page = 0;
                if (tab.getPosition() == 0) {
                    supplyType = "2";
                } else {
                    supplyType = "4";
                }
                loadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        return headerView;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("钛白粉交流圈黄页")
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, page 0 becomes 1, which asks for the second block of 10 entries;
                // onError takes it back to 0 if the request fails.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mSmartRefreshLayout.resetNoMoreData();//设置之前是没有更多数据
                // Empties the list before reloading; the response then fills it because refresh is
                // true.
                supplyDemandRecyclerAdapter.setNewInstance(null);
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    /**
     * Sends one paged request built from the current supplyType, userId and page. The callback
     * reads refresh and LoadMore to decide how the rows change, and finishes whichever refresh or
     * load-more gesture is running.
     */
    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyType", supplyType);
        // Status is always "1" for every request.
        params.put("status", "1");
        params.put("userId", userId);
        // The page is sent as a zero-based string with a fixed size of 10, so page 2 covers
        // entries 20 to 29.
        params.put("page", page + "");
        params.put("size", "10");

        GetBuilder getBuilder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getList"))
                .params(params);
        // The Authorization header is added only when a token exists, and its value is "bearer"
        // with the token appended directly after it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("供应列表" + e.toString());
                        // A failed load-more gives its page back; both flags are cleared as after
                        // a response.
                        if (LoadMore) {
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        // Both gestures are finished as failed, because the callback cannot tell
                        // which one started the request.
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供应列表" + response);
                        SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                        // Only the code "000" changes the list; any other code shows the server
                        // message and leaves the rows unchanged.
                        if (supplyDemandListBean.getCode().equals("000")) {
                            List<SupplyDemandBean> content = supplyDemandListBean.getData().getContent();
                            // After a refresh or tab switch, this page's content replaces all
                            // rows.
                            if (refresh) {
                                supplyDemandRecyclerAdapter.setNewInstance(content);
                            }
                            if (LoadMore) {
                                supplyDemandRecyclerAdapter.addData(content);
                            }
                            // On the last page, load-more is disabled until resetNoMoreData is
                            // called on refresh or tab switch.
                            if (supplyDemandListBean.getData().isLast()) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            ToastUtil.showShort(mActivity, supplyDemandListBean.getMessage());
                        }
                        // Cleared on both success and error codes, so a later response cannot
                        // reuse an earlier gesture's mode.
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayout.finishRefresh(true);//传入false表示刷新失败
                        mSmartRefreshLayout.finishLoadMore(true);//传入false表示加载失败
                    }
                });
    }

}
