/*
 * Lists one user's entries from /supply/getList, filtered by supplyType 4 and status 1, in a paged
 * pull-to-refresh list. initBundle reads the user id from the arguments, and initData asks for
 * page 0 as a refresh. Pull-down and pull-up both go through loadData after adjusting page. The
 * refresh and LoadMore flags tell the response handler whether to replace or append, and they are
 * cleared when a request ends, whether it succeeds or fails. Tapping a row opens the details
 * activity with that row's id.
 */
package com.tellalin.titaniumdioxide.ui.fragment.card;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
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
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.adapter.supply.SupplyDemandAdapter;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandBean;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandListBean;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandDetailsActivity;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 描述:推荐名片只展示需求
 */

public class CardDemandFragment extends BaseFragment {

    @BindView(R.id.id_recycler_view_card)
    RecyclerView mRecyclerViewCard;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private String userId;
    /**
     * Set by onLoadMore so the next response is appended to the list.
     */
    boolean LoadMore = false;//是否加载更多
    /**
     * Set by initData and onRefresh so the next response replaces the list.
     */
    boolean refresh = false;//是否重新加载
    /**
     * Zero-based page index sent to the server: reset to 0 on refresh, raised by each load-more
     * and lowered again if that load fails.
     */
    private int page = 0;//加载次数
    private SupplyDemandAdapter supplyDemandRecyclerAdapter;//供应适配器

    public CardDemandFragment() {
    }

    /**
     * The user travels in the arguments, so a fragment the system recreates lists the same user.
     */
    public CardDemandFragment(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    @Override
    protected void initBundle() {
        // Expects arguments holding userId, as the one-argument constructor stores them.
        userId = getArguments().getString("userId");
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_card;
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewCard.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        // The first load counts as a refresh, so its rows replace the adapter's contents rather
        // than being appended.
        refresh = true;
        page = 0;
        loadData();
        // The adapter is installed after the request is sent; onResponse creates one itself if it
        // is still null.
        setDemandRecyclerAdapter();
    }

    private void setDemandRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new SupplyDemandAdapter();
        mRecyclerViewCard.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            // The id is read from the adapter's current data at the tapped position.
            bundle.putString("supplyId", supplyDemandRecyclerAdapter.getData().get(position).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("supplyType", "4");
        map.put("status", "1");
        map.put("page", page + "");
        // Ten rows per page, so page 0 holds rows 1–10 and page 1 holds rows 11–20.
        map.put("size", "10");
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(map);
        // The Authorization header is added only when a token is stored; otherwise the request is
        // sent without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("采购列表" + e.toString());
                // A failed load-more gives its page back; both flags are cleared as after a
                // response.
                if (LoadMore) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                // Both indicators are stopped because either a refresh or a load-more may be
                // running.
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("采购列表" + response);
                SupplyDemandListBean listBean = JSON.parseObject(response, SupplyDemandListBean.class);
                // Only code 000 counts as success; any other code shows the server message and
                // leaves the list as it was, though the flags and indicators are still reset
                // below.
                if (listBean.getCode().equals("000")) {
                    List<SupplyDemandBean> content = listBean.getData().getContent();
                    if (supplyDemandRecyclerAdapter == null) {
                        setDemandRecyclerAdapter();
                    }
                    if (refresh) {//刷新
                        supplyDemandRecyclerAdapter.setNewInstance(content);
                    }
                    if (LoadMore) {//加载更多
                        supplyDemandRecyclerAdapter.addData(content);
                    }
                    // A last page switches load-more off until onRefresh calls resetNoMoreData.
                    if (listBean.getData().isLast()) {//已加载完所有数据
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (listBean.getData().isLast()) {//加载已全部完成
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    ToastUtil.showShort(mActivity, listBean.getMessage());
                }
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);
            }
        });
    }


    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 0, a pull-up asks for page 1; if it fails, onError returns
                // page to 0, so the next pull-up asks for page 1 again.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load-more after an earlier last page, and empties the list so only
                // the fresh page 0 is shown.
                mSmartRefreshLayout.resetNoMoreData();
                page = 0;
                supplyDemandRecyclerAdapter.setNewInstance(null);
                loadData();
                refresh = true;
            }
        });
    }
}
