/*
 * Lists one user's entries from /supply/getList with supplyType 2 and status 1, ten per page, in a
 * pull-to-refresh list. initBundle takes the user id from the arguments, and initData requests
 * page 0 as a refresh. The SmartRefreshLayout listener requests page 0 again on pull-down, or the
 * next page on pull-up. Each callback reads the refresh and LoadMore flags to choose between
 * replacing and appending, then clears both and stops both indicators.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 描述:推荐名片只展示供应
 */

public class CardSupplyFragment extends BaseFragment {

    @BindView(R.id.id_recycler_view_card)
    RecyclerView mRecyclerViewCard;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private String userId;

    public CardSupplyFragment() {
    }

    /**
     * The user travels in the arguments, so a fragment the system recreates lists the same user.
     */
    public CardSupplyFragment(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    /**
     * True while a pull-up request is outstanding; the response handler then appends instead of
     * replacing.
     */
    boolean LoadMore = false;//是否加载更多
    /**
     * True for the first load and for pull-down requests; the response handler then replaces the
     * list.
     */
    boolean refresh = false;//是否重新加载
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();//供应/需求列表
    /**
     * Page number sent to the server, starting at 0; onError undoes the increment of a failed
     * load-more.
     */
    private int page = 0;//加载次数
    private SupplyDemandAdapter supplyDemandRecyclerAdapter;//供应适配器

    @Override
    protected void initBundle() {
        // Reads the userId that the one-argument constructor put into the arguments.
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
        // The first load is handled like a pull-down, so its rows become the whole list.
        refresh = true;
        page = 0;
        loadData();
        // The request is already sent when the adapter is set here; onResponse creates the adapter
        // itself if it is still missing.
        setSupplyRecyclerAdapter();
    }

    private void setSupplyRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new SupplyDemandAdapter();
        mRecyclerViewCard.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The tapped row's id is taken from the adapter's data and passed on as supplyId.
            bundle.putString("supplyId", supplyDemandRecyclerAdapter.getData().get(position).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with page 2 already shown, a pull-up requests page 3, and page falls
                // back to 2 if that request fails.
                page++;
                loadData();
                // The flag is set after loadData returns and is read only in the callbacks.
                LoadMore = true;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears an earlier no-more-data state and empties the list before page 0 is
                // fetched again.
                mSmartRefreshLayout.resetNoMoreData();
                page = 0;
                supplyDemandRecyclerAdapter.setNewInstance(null);
                loadData();
                refresh = true;
            }
        });
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("supplyType", "2");
        map.put("status", "1");
        map.put("page", page + "");
        map.put("size", "10");
        map.put("userId", userId);//用户id
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(map);
        // The bearer token is sent only when one is stored.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("供应列表" + e.toString());
                // A failed load-more gives its page back; both flags are cleared as after a
                // response.
                if (LoadMore) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                // Stops both indicators since either kind of load may be pending.
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供应列表" + response);
                SupplyDemandListBean listBean = JSON.parseObject(response, SupplyDemandListBean.class);
                // Code 000 is the only success case; any other code shows the server message,
                // while the flags and indicators are still reset afterwards.
                if (listBean.getCode().equals("000")) {
                    List<SupplyDemandBean> content = listBean.getData().getContent();
                    if (supplyDemandRecyclerAdapter == null) {
                        setSupplyRecyclerAdapter();
                    }
                    // For example, a refresh shows only the ten returned rows, while a load-more
                    // keeps the shown rows and adds the ten new ones after them.
                    if (refresh) {//刷新
                        supplyDemandRecyclerAdapter.setNewInstance(content);
                    }
                    if (LoadMore) {//加载更多
                        supplyDemandRecyclerAdapter.addData(content);
                    }
                    // Once the server flags the last page, pull-up stays off until the next
                    // pull-down resets it.
                    if (listBean.getData().isLast()) {//已加载完所有数据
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
}
