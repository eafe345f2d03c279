/*
 * Shows a paged list of supply and purchase posts from the /supply/getList endpoint, with a banner
 * and a notice line above it, and lets the user filter the list by tab, category, area and search
 * keyword. Every filter change ends in refresh(), either directly or through the refresh layout's
 * autoRefresh and its onRefresh callback. refresh() sets page to 0, clears the list and calls
 * loadData. Pulling up instead raises page and calls loadData with LoadMore set. loadData builds
 * its query from the shared fields mClassifyID, district, supplyType, keyWord and page. The
 * refresh and LoadMore flags tell its asynchronous callback whether to replace the list or append
 * to it, and two event-bus events can start a refresh or switch the tab from outside.
 */
package com.tellalin.titaniumdioxide.ui.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.view.AreaLinkageMenuPoup;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.adapter.supply.SupplyDemandAdapter;
import com.tellalin.titaniumdioxide.bus.SupplyFragmentBus;
import com.tellalin.titaniumdioxide.bus.SupplyRefreshBus;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.entity.advertisement.NoticeBean;
import com.tellalin.titaniumdioxide.entity.advertisement.NoticeListBean;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandBean;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandListBean;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.titaniumdioxide.utlis.CheckLoginDialog;
import com.tellalin.titaniumdioxide.utlis.SetAdvertisementViewUtil;
import com.tellalin.titaniumdioxide.view.ClearWriteEditText;
import com.tellalin.titaniumdioxide.view.WrapContentLinearLayoutManager;
import com.tellalin.titaniumdioxide.view.popup.SupplyDemandClassifyPopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both popup listener interfaces so the category and area popups report the chosen item
 * back to this fragment.
 */
public class SupplyDemandFragment extends BaseFragment implements SupplyDemandClassifyPopupWindow.OnSupplySeekClassifyPopClickListener, AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener {
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_recycler_view_demand_supply)
    RecyclerView mRecyclerViewFuelSupplyDemand;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_tv_select_classify)
    TextView mClassifyNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mClassifyIv;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    @BindView(R.id.id_tv_advertisement)
    TextView mTvAdvertisement;
    @BindView(R.id.tab)
    TabLayout tab;
    //分类弹窗
    private SupplyDemandClassifyPopupWindow supplyDemandClassifyPopupWindow;
    //地区选择弹窗
    private AreaLinkageMenuPoup mAreaPopupWindow;
    /**
     * Query filters read by loadData on every request. Empty strings are sent as they are when no
     * category, area or keyword is chosen. supplyType is "2" for the first tab and "4" for the
     * second, as set in onTabSelected.
     */
    private String mClassifyID = "";
    private String district = "";
    private String supplyType = "2";
    private String keyWord = "";
    /**
     * Zero-based page index. It is reset to 0 on every refresh and raised by one before each
     * load-more request, and lowered again when that request fails.
     */
    private int page = 0;
    /**
     * Together with refresh, this decides whether the next response replaces the list or appends
     * to it. Both are cleared once a response or error arrives. A refresh clears LoadMore, and the
     * answer of the load-more it overtook is then dropped.
     */
    private boolean LoadMore = false;
    private boolean refresh = false;
    /**
     * Created in setSupplyRecyclerAdapter. loadData creates it again if it is null when a
     * successful response arrives.
     */
    SupplyDemandAdapter supplyDemandRecyclerAdapter;

    @Override
    protected int initLayout() {
        return R.layout.fragmant_layout_supply_demand;
    }

    @Override
    protected void initBundle() {

    }


    /**
     * Both popups are anchored on their arrow ImageViews and are built here because initListener
     * registers listeners on them. The tab texts added below are compared word for word in
     * onTabSelected, so changing one means changing the other.
     */
    @Override
    protected void initView() {
        mEtSearch.setHint("请输入您需要搜索的内容");
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewFuelSupplyDemand.setLayoutManager(linearLayoutManager);
        mAreaIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        mClassifyIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        supplyDemandClassifyPopupWindow = new SupplyDemandClassifyPopupWindow(mActivity, mClassifyIv);
        tab.addTab(tab.newTab().setText("供应信息"));
        tab.addTab(tab.newTab().setText("采购信息"));
    }

    @Override
    protected void initData() {
        // refresh must be true before the first loadData. With page 0 and neither flag set, the
        // response would pass the drop check, but neither setNewInstance nor addData would run, so
        // nothing would be shown.
        supplyType = "2";
        setSupplyRecyclerAdapter();
        page = 0;
        keyWord = mEtSearch.getText().toString().trim();
        refresh = true;
        BannerView bannerView = mView.findViewById(R.id.id_iv_advertisement);
        new SetAdvertisementViewUtil(mActivity, bannerView, 5, 2).loadSupplyDemandAdvertisement("6", "2147483647");
        loadData();
        setNoticeList();
    }

    /**
     * Fetches the notices and joins their titles into the single advertisement TextView. The view
     * is hidden when the list is empty, and it is left as it was when the code is not "000".
     */
    private void setNoticeList() {
        Map<String, String> params = new HashMap<>();
        params.put("annPosition", "2");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/ann/getList")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("公告列表" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("公告列表" + response);
                NoticeListBean noticeListBean = JSON.parseObject(response, NoticeListBean.class);
                if ("000".equals(noticeListBean.getCode())) {
                    List<NoticeBean> content = noticeListBean.getData().getContent();
                    if (content != null && content.size() > 0) {
                        // Each title is followed by a space, so titles "A" and "B" give "A B ".
                        StringBuilder sb = new StringBuilder();
                        mTvAdvertisement.setVisibility(View.VISIBLE);
                        for (NoticeBean noticeBean : content) {
                            sb.append(noticeBean.getTitle());
                            sb.append(" ");
                        }
                        mTvAdvertisement.setText(sb.toString());
                    } else {
                        mTvAdvertisement.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * An item click opens the details screen only when CheckLoginDialog.againJudgeLogin returns
     * true. It passes the item's id as a string under "supplyId".
     */
    private void setSupplyRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new SupplyDemandAdapter();
        mRecyclerViewFuelSupplyDemand.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("supplyId", supplyDemandRecyclerAdapter.getData().get(position).getId() + "");
                        UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
                    }
                }
        );
    }

    @Override
    protected void initListener() {
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Text that matches neither tab leaves supplyType unchanged, but the list is still
                // refreshed.
                if ("供应信息".equals(tab.getText().toString())) {
                    supplyType = "2";
                } else if ("采购信息".equals(tab.getText().toString())) {
                    supplyType = "4";
                }
                // Clears a no-more-data state left by an earlier last page, so the footer can load
                // more again for the new tab.
                mSmartRefreshLayout.resetNoMoreData();
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        supplyDemandClassifyPopupWindow.setSupplySeekClassifyPopClickListener(this);
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before loadData so the request asks for the next page. For
                // example, after page 0 has shown 20 items, the request asks for page 1. LoadMore
                // is set after the call and is already in place when the callback runs.
                page++;
                // The keyword is read again from the field, so text typed without pressing Enter
                // also filters the next page.
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mSmartRefreshLayout.resetNoMoreData();
                refresh();
            }
        });
        mEtSearch.setOnKeyListener((view, keyCode, event) -> {

            // Only the key-down of Enter acts, so the matching key-up does not start a second
            // search. The listener always returns false and never consumes the key.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {//修改回车键功能
                // 先隐藏键盘
                ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getLifecycleActivity().getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                if (NoDoubleClickUtils.isDoubleClick()) {
                    return false;
                }
                keyWord = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
                    return false;
                }
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                // autoRefresh leads to onRefresh and refresh(), which reads the keyword from the
                // field again.
                mSmartRefreshLayout.autoRefresh();
            }
            return false;
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field while a keyword is active resets it and reloads the list
                // without a title filter. The isNotEmpty check stops another reload when keyWord
                // is already empty.
                if (s.length() == 0 && StringUtils.isNotEmpty(keyWord)) {
                    keyWord = "";
                    mSmartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends one page request built from the shared filter fields, 20 items per page, with page
     * sent as a decimal string.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("category", mClassifyID);
        map.put("title", keyWord);
        map.put("size", "20");
        map.put("district", district);
        map.put("supplyType", supplyType);
        map.put("page", page + "");
        map.put("status", "1");
        LogUtils.i(map.toString());
        // A load-more's answer (page above 0) that a refresh overtook, which cleared LoadMore, is dropped.
        final int requestPage = page;
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("供求列表" + e.toString());
                if (requestPage > 0 && !LoadMore) {
                    return;
                }
                // Only a failed load-more lowers page. If a request for page 3 fails, page goes
                // back to 2, so the next pull asks for page 3 again.
                if (LoadMore) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                // Both animations are ended as failed, whichever one is running.
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供求列表" + response);
                if (requestPage > 0 && !LoadMore) {
                    return;
                }
                SupplyDemandListBean supplyDemandList = JSON.parseObject(response, SupplyDemandListBean.class);
                // When the code is not "000", the list is left unchanged, but the flags are still
                // cleared and both animations end as successful below.
                if (supplyDemandList.getCode().equals("000")) {
                    List<SupplyDemandBean> supplyDemandBeans = supplyDemandList.getData().getContent();
                    if (supplyDemandRecyclerAdapter == null) {
                        setSupplyRecyclerAdapter();
                    }
                    // A refresh replaces the list and a load-more appends to it. If neither flag
                    // is set, the data is not shown.
                    if (refresh) {
                        supplyDemandRecyclerAdapter.setNewInstance(supplyDemandBeans);
                    }
                    if (LoadMore) {
                        supplyDemandRecyclerAdapter.addData(supplyDemandBeans);
                    }
                    // On the last page, the footer stops offering load-more until resetNoMoreData
                    // is called on the next tab switch, pull-down or search click.
                    if (supplyDemandList.getData().isLast()) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);
            }
        });
    }

    /**
     * Empties the list at once so old results are not shown while the new page loads. The flags
     * are set after loadData because its callback runs later. Clearing LoadMore makes any
     * load-more still in flight have its answer dropped.
     */
    private void refresh() {
        supplyDemandRecyclerAdapter.setNewInstance(null);
        page = 0;
        keyWord = mEtSearch.getText().toString().trim();
        loadData();
        BannerView bannerView = mView.findViewById(R.id.id_iv_advertisement);
        new SetAdvertisementViewUtil(mActivity, bannerView, 5, 2).loadSupplyDemandAdvertisement("6", "2147483647");
        refresh = true;
        LoadMore = false;
    }

    /**
     * The area and category rows toggle their popup. The search row refreshes with whatever text
     * is in the field, including none, unlike the Enter key, which rejects an empty keyword.
     */
    @OnClick({R.id.id_rl_select_area, R.id.rlSearch, R.id.id_rl_select_classify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_area:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_classify:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!supplyDemandClassifyPopupWindow.isShowing()) {
                    supplyDemandClassifyPopupWindow.show(view, 0, 1);
                } else {
                    supplyDemandClassifyPopupWindow.dismiss();
                }
                break;
            case R.id.rlSearch:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                mSmartRefreshLayout.resetNoMoreData();
                refresh();
                break;
        }
    }

    /**
     * Lets other screens ask for a reload. autoRefresh goes through onRefresh, which calls
     * refresh().
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SupplyRefreshBus supplyRefreshBus) {
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * "supply" selects the first tab and "buy" the second, and any other content is ignored.
     * Selecting a tab that is already selected reaches the empty onTabReselected, so no reload
     * happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyFragmentBus supplyFragmentBus) {
        switch (supplyFragmentBus.getContent()) {
            case "supply":
                tab.getTabAt(0).select();
                break;
            case "buy":
                tab.getTabAt(1).select();
                break;
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * The chosen city is shown as the label. Choosing "全国" sends an empty district, the same as
     * the initial value.
     */
    @Override
    public void OnLinkageMenuClickListener(String province, String city) {
        mAreaNameTv.setText(city);
        district = city;
        if ("全国".equals(city)) {
            district = "";
        }
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    @Override
    public void OnSupplySeekClassifyPopClickListener(String dictCode, String label) {
        mClassifyNameTv.setText(label);
        mClassifyID = dictCode;
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        supplyDemandClassifyPopupWindow.dismiss();
    }
}
