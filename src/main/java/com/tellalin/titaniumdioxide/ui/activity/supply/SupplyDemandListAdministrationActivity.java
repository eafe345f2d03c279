/*
 * Pages through the current user's own listings with three filters and a title search. Every
 * filter change ends in autoRefresh(), whose onRefresh sets page to 0 and calls loadData. loadData
 * sends the user id, search text, supplyType, status and category. Load-more instead advances page
 * and appends the rows. Tapping a row first fetches the full detail and only then opens the editor
 * with it.
 */
package com.tellalin.titaniumdioxide.ui.activity.supply;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.adapter.supply.SupplyDemandAdministrationRecyclerAdapter;
import com.tellalin.titaniumdioxide.adapter.supply.SupplyDemandAdministrationViewHolder;
import com.tellalin.titaniumdioxide.base.MyBaseActivity;
import com.tellalin.titaniumdioxide.bus.SupplyRefreshBus;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandBean;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandDetailsBean;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandListBean;
import com.tellalin.titaniumdioxide.view.ClearWriteEditText;
import com.tellalin.titaniumdioxide.view.TitleBuilderView;
import com.tellalin.titaniumdioxide.view.dialog.ListBottomDialog;
import com.tellalin.titaniumdioxide.view.popup.SupplyDemandClassifyPopupWindow;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * My listings: the logged-in user's supply and purchase listings (/supply/getList with userId),
 * narrowed by title keyword, type, state and classification, 20 a page. A row opens the listing
 * (/supply/getDetail) in SupplyDemandModificationActivity; a saved edit refreshes the list.
 */
public class SupplyDemandListAdministrationActivity extends MyBaseActivity implements SupplyDemandClassifyPopupWindow.OnSupplySeekClassifyPopClickListener {
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_select_selection_state)
    TextView mTvSelectSelectionState;
    @BindView(R.id.id_iv_select_selection_state)
    ImageView mIvSelectSelectionState;
    @BindView(R.id.id_recycler_view_supply_seek_administration)
    RecyclerView mRecyclerViewSupplySeekAdministration;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_tv_select_type)
    TextView mTvSelectType;
    @BindView(R.id.id_iv_select_type)
    ImageView mIvSelectType;
    @BindView(R.id.id_tv_select_classify)
    TextView mClassifyNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mClassifyIv;

    /**
     * Parallel arrays: the name at index i is shown and the value at the same index is sent, so
     * choosing 采购 (index 2) sets supplyType to "4", and 全部 maps to the empty string. Both arrays
     * must keep the same length and order.
     */
    private static final String[] TYPE_NAMES = {"全部", "供应", "采购"};
    private static final String[] TYPE_VALUES = {"", "2", "4"};
    /**
     * The same pairing for status: 已上架 sends "1", 待审核 sends "0" and 全部 sends the empty string.
     */
    private static final String[] STATE_NAMES = {"全部", "已上架", "待审核"};
    private static final String[] STATE_VALUES = {"", "1", "0"};

    private SupplyDemandClassifyPopupWindow classifyPopupWindow;
    /**
     * Shared with the adapter, which reads it directly. It changes only in loadData's success
     * branch, and notifyDataSetChanged always follows.
     */
    private final List<SupplyDemandBean> list = new ArrayList<>();
    private SupplyDemandAdministrationRecyclerAdapter adapter;
    /**
     * The current filter values sent by loadData; the starting empty string is the same value that
     * 全部 selects.
     */
    private String supplyType = "";
    private String status = "";
    private String category = "";
    /**
     * Zero-based page index: page 0 replaces the list and higher pages append.
     */
    private int page = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_list_administration;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setLeftTextOrImageListener(v -> finish()).setMiddleTitleText("我的供求");
    }

    @Override
    protected void initView() {
        mRecyclerViewSupplySeekAdministration.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SupplyDemandAdministrationRecyclerAdapter(this, list) {
            @Override
            public void onBindViewHolder(SupplyDemandAdministrationViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The position is read from the holder at click time, not the bound position, so a
                // click after the list has changed still opens the row now shown.
                holder.itemView.setOnClickListener(v -> openListing(list.get(holder.getAdapterPosition()).getId()));
            }
        };
        mRecyclerViewSupplySeekAdministration.setAdapter(adapter);
        classifyPopupWindow = new SupplyDemandClassifyPopupWindow(this, mClassifyIv);
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initListener() {
        classifyPopupWindow.setSupplySeekClassifyPopClickListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request so that loadData asks for the next page;
                // after pages 0 and 1 it asks for 2.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the no-more-data state first lets load-more work again after an earlier
                // last page; page 0 then makes loadData replace the list.
                mSmartRefreshLayout.resetNoMoreData();
                page = 0;
                loadData();
            }
        });
        mEtSearch.setOnKeyListener((view, keyCode, event) -> {
            // Only the key-down half of Enter triggers, so one press refreshes once; returning
            // false still lets the field handle the key.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                mSmartRefreshLayout.autoRefresh();
            }
            return false;
        });
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // userId is the value LoginActivity saved, or "" when none is stored.
        map.put("userId", (String) SPUtils.get(this, "userId", ""));
        map.put("title", mEtSearch.getText().toString().trim());
        map.put("supplyType", supplyType);
        map.put("status", status);
        map.put("category", category);
        map.put("page", page + "");
        // size is fixed at 20; the server's isLast flag, not a count check, decides when loading
        // stops.
        map.put("size", "20");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("我的供求" + e.toString());
                // Both indicators are finished on failure too, with false as the result, so
                // neither is left running.
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("我的供求" + response);
                SupplyDemandListBean bean = JSON.parseObject(response, SupplyDemandListBean.class);
                if ("000".equals(bean.getCode())) {
                    // A refresh starts from page 0 and replaces the rows; later pages append to
                    // what is shown.
                    if (page == 0) {
                        list.clear();
                    }
                    list.addAll(bean.getData().getContent());
                    adapter.notifyDataSetChanged();
                    // On the last page, load-more is switched off until the next refresh calls
                    // resetNoMoreData.
                    if (bean.getData().isLast()) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                }
                // Both finish calls run because the same callback serves pull-to-refresh and
                // load-more, and either one may be in progress.
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);
            }
        });
    }

    /**
     * The editor is opened with the full detail rather than the list row, so a second request is
     * made first; if it fails, the tap is only logged.
     */
    private void openListing(String supplyId) {
        Map<String, String> params = new HashMap<>();
        params.put("supplyId", supplyId);
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getDetail")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("供求详情" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                SupplyDemandDetailsBean bean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                if ("000".equals(bean.getCode())) {
                    // putExtra takes the bean as an object extra, so DataBean must stay
                    // Serializable or Parcelable for this call to compile.
                    startActivity(new Intent(mActivity, SupplyDemandModificationActivity.class).putExtra("entity", bean.getData()));
                } else {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.id_rl_select_type, R.id.id_rl_select_selection_state, R.id.id_rl_select_classify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_type:
                choose(TYPE_NAMES, position -> {
                    supplyType = TYPE_VALUES[position];
                    mTvSelectType.setText(TYPE_NAMES[position]);
                });
                break;
            case R.id.id_rl_select_selection_state:
                choose(STATE_NAMES, position -> {
                    status = STATE_VALUES[position];
                    mTvSelectSelectionState.setText(STATE_NAMES[position]);
                });
                break;
            case R.id.id_rl_select_classify:
                // Classification uses its own popup, and its pick comes back through
                // OnSupplySeekClassifyPopClickListener below.
                classifyPopupWindow.show(view, 0, 1);
                break;
        }
    }

    /** A bottom list of the names; the choice is applied, then the list reloads. */
    private void choose(String[] names, ListBottomDialog.Callback apply) {
        ListBottomDialog dialog = new ListBottomDialog(this);
        dialog.setList(new ArrayList<>(Arrays.asList(names)));
        dialog.setCallback(position -> {
            // apply runs before autoRefresh, so the new filter value and label are already set
            // when loadData builds its request.
            apply.onItemClick(position);
            mSmartRefreshLayout.autoRefresh();
        });
        dialog.show();
    }

    @Override
    public void OnSupplySeekClassifyPopClickListener(String dictCode, String label) {
        // dictCode becomes the category filter and label the shown text; the popup closes before
        // the list reloads.
        category = dictCode;
        mClassifyNameTv.setText(label);
        classifyPopupWindow.dismiss();
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected boolean registerEventBus() {
        // Returning true opts this screen into event delivery, which onEvent below relies on.
        return true;
    }

    /**
     * Any SupplyRefreshBus reloads page 0 with the current filters, on the main thread as the
     * annotation requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyRefreshBus supplyRefreshBus) {
        mSmartRefreshLayout.autoRefresh();
    }
}
