/*
 * Shows the user's collected entries of supplyType 4 as a paged list with pull-to-refresh and
 * load-more. initData and onRefresh start from page 0 and set refresh, and onLoadMore advances
 * page and sets LoadMore. Each path calls loadData, whose callback reads those two flags to either
 * replace or append the adapter's items and then clears them. An EventBus event reaches the same
 * refresh path through autoRefresh, and tapping a row opens its details once a login check passes.
 */
package com.tellalin.titaniumdioxide.ui.fragment.collection;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.adapter.supply.SupplyDemandAdapter;
import com.tellalin.titaniumdioxide.bus.SupplyDemandRefreshBus;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandBean;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandListBean;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.titaniumdioxide.utlis.CheckLoginDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionDemandListFragment extends BaseFragment {
    @BindView(R.id.id_recycler_view_collection)
    RecyclerView mRecyclerViewCollection;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Set by onLoadMore. It tells the pending response to append its items and tells a failure to
     * give back the page; the callback that ends the request clears it.
     */
    boolean LoadMore = false;
    /**
     * Set by initData and onRefresh. It tells the pending response to replace the adapter's items
     * rather than add to them.
     */
    boolean refresh = false;
    /**
     * Zero-based page index sent to the server. It is reset to 0 on refresh and grows by one per
     * load-more that does not fail, so after two such load-mores the request asks for page 2.
     */
    private int page = 0;
    /**
     * Created by setSupplyRecyclerAdapter; onResponse creates it again if it is still null when a
     * page arrives.
     */
    SupplyDemandAdapter supplyDemandRecyclerAdapter;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_collection_list;
    }

    @Override
    protected void initView() {

        final LinearLayoutManager layoutmanager = new LinearLayoutManager(mActivity);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        // Only the layout manager is set here; the adapter is attached later, in initData.
        mRecyclerViewCollection.setLayoutManager(layoutmanager);
    }

    @Override
    protected void initData() {

        setSupplyRecyclerAdapter();
        // page must be reset before loadData, because loadData reads it while building the request
        // parameters.
        page = 0;
        loadData();

        // Set after the request is started. The flag is read only in the response callback, which
        // runs once the asynchronous request returns, so the first page is applied with
        // setNewInstance.
        refresh = true;

    }

    private void setSupplyRecyclerAdapter() {
        // Each call replaces the adapter and its click listener, so the items shown become
        // whatever the new adapter holds.
        supplyDemandRecyclerAdapter = new SupplyDemandAdapter();
        mRecyclerViewCollection.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // position indexes the adapter's current data, so supplyId carries the id of the row
            // that was tapped.
            bundle.putString("supplyId", supplyDemandRecyclerAdapter.getData().get(position).getId());
            // Details are only opened for logged-in users
            if (!CheckLoginDialog.againJudgeLogin(mActivity)){
                return;
            }
                UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before loadData so the request asks for the next page; after the
                // first page, 0 becomes 1. onError decrements it again if that load fails.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state that an earlier last page set, so load-more works
                // again after this refresh.
                mSmartRefreshLayout.resetNoMoreData();
                page = 0;
                // Empties the list at once, before the new first page arrives.
                supplyDemandRecyclerAdapter.setNewInstance(null);
                loadData();
                refresh = true;
            }
        });
    }




    /**
     * Loads one page of the collected demand entries.
     */
    private void loadData() {
        Map<String, String> basemap = new HashMap<>();
        // Ten items per page. supplyType 4 is the only parameter that differs from the supply
        // collection fragment, which sends 2.
        basemap.put("size", "10");
        basemap.put("page", page + "");
        basemap.put("supplyType", "4");
        LogUtils.i(basemap.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/supply/collect/mine"));
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/collect/mine"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(basemap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("\u6536\u85cf\u4f9b\u6c42\u5217\u8868"+e.toString());
                        // Both flags and both indicators are cleared on failure, so the next
                        // gesture starts from a clean state; a failed load-more gives its page back.
                        if (LoadMore) {
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("\u6536\u85cf\u4f9b\u6c42\u5217\u8868"+response);
                        SupplyDemandListBean bean = JSON.parseObject(response, SupplyDemandListBean.class);
                        // Only code "000" counts as success; any other code goes through onError.
                        if ("000".equals(bean.getCode())) {
                            List<SupplyDemandBean> supplyDemandBeanList = bean.getData().getContent();
                            // If no adapter exists when a page arrives, one is created before
                            // items are set.
                            if (supplyDemandRecyclerAdapter == null) {
                                setSupplyRecyclerAdapter();
                            }
                            // A refresh replaces the items with this page, and a load-more appends
                            // it. If neither flag is set, the page is not shown, but both
                            // indicators are still closed.
                            if (refresh) {
                                supplyDemandRecyclerAdapter.setNewInstance(supplyDemandBeanList);
                            }
                            if (LoadMore) {
                                supplyDemandRecyclerAdapter.addData(supplyDemandBeanList);

                            }
                            refresh = false;
                            LoadMore = false;
                            // Both indicators are finished whichever gesture started the request.
                            mSmartRefreshLayout.finishRefresh(true);
                            mSmartRefreshLayout.finishLoadMore(true);
                            // On the last page, load-more stays disabled until onRefresh calls
                            // resetNoMoreData.
                            if (bean.getData().isLast()) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }

                        } else {
                            // A refusal is handled as a failure is.
                            onError(null, new Exception(bean.getMessage()), id);
                        }
                    }
                });
    }

    @Override
    protected boolean registerEventBus() {
        // Answering true lets the fragment take events such as SupplyDemandRefreshBus through the
        // @Subscribe method below.
        return true;
    }

    /**
     * Reloads the list when supply/demand data has changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus event) {
        // autoRefresh runs the same onRefresh listener as a pull, so the list restarts at page 0.
        // ThreadMode.MAIN keeps these view calls on the main thread.
        mSmartRefreshLayout.autoRefresh();
    }

}
