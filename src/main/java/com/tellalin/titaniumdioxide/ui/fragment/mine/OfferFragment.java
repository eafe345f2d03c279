/*
 * Shows price offers in a pull-to-refresh list and opens an offer's detail page when a row is
 * tapped. initView finds the refresh layout and creates the adapter; initData and initListener
 * both use those fields, so initView must have run before them. A tap first passes the login check
 * and the double-click filter, then asks the server for the offer's detail address. A refusal from
 * the server shows a permission dialog instead of opening the page.
 */
package com.tellalin.titaniumdioxide.ui.fragment.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.adapter.offer.HomeOfferRecyclerAdapter;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.tellalin.titaniumdioxide.entity.BaseBean;
import com.tellalin.titaniumdioxide.entity.offer.LikeOfferBean;
import com.tellalin.titaniumdioxide.entity.offer.OfferBean;
import com.tellalin.titaniumdioxide.ui.activity.offer.OfferDetailsActivity;
import com.tellalin.titaniumdioxide.utlis.CheckLoginDialog;
import com.tellalin.titaniumdioxide.utlis.SetViewPermissionDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 报价 (tab 1): the offers of /price/getNewPriceList, pull to refresh; a row asks the login gate,
 * then opens the offer page, or shows the server's message when the user may not see it.
 */
public class OfferFragment extends BaseFragment {
    /**
     * Set in initView. Both network callbacks call finishRefresh on it, including on the first
     * load, which a pull did not start.
     */
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Holds the rows shown; a row click reads its OfferBean back from the adapter's data by
     * position.
     */
    private HomeOfferRecyclerAdapter offerAdapter;

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_offer;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout = mView.findViewById(R.id.id_smart_refresh_layout);
        RecyclerView recyclerView = mView.findViewById(R.id.id_recycler_view_offer);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        offerAdapter = new HomeOfferRecyclerAdapter();
        recyclerView.setAdapter(offerAdapter);
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initListener() {
        // A pull just repeats loadData; setList in onResponse replaces the rows rather than
        // appending to them.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> loadData());
        offerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Login is checked first, so a logged-out user gets the login dialog even on a quick
            // second tap; the double-click filter is consulted only when a token exists.
            if (!CheckLoginDialog.againJudgeLogin(mActivity) || NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            getOfferDetails(offerAdapter.getData().get(position));
        });
    }

    private void loadData() {
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/price/getNewPriceList")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("报价列表" + e.toString());
                // finishRefresh(false) ends the spinner as failed and leaves the old rows in
                // place.
                mSmartRefreshLayout.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("报价列表" + response);
                LikeOfferBean likeOfferBean = JSON.parseObject(response, LikeOfferBean.class);
                // Only code "000" replaces the list. Any other code keeps the old rows but still
                // ends the refresh as successful.
                if ("000".equals(likeOfferBean.getCode())) {
                    offerAdapter.setList(likeOfferBean.getData());
                }
                mSmartRefreshLayout.finishRefresh(true);
            }
        });
    }

    /**
     * The same request as the home page's offer rows: GET /price/getDetail; "000" gives the page
     * address, which is all OfferDetailsActivity reads.
     */
    private void getOfferDetails(OfferBean offerBean) {
        HashMap<String, String> params = new HashMap<>();
        // The id becomes text through + "" to fit the String map. The header value is the literal
        // "bearer" followed directly by the access token.
        params.put("priceId", offerBean.getId() + "");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/price/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is only logged, so the tap has no visible effect.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Any code other than "000" counts as a refusal; the dialog shows the
                        // server's message under the offer's title.
                        if (!"000".equals(baseBean.getCode())) {
                            new SetViewPermissionDialogUtils(mActivity).setOfferViewPermissionDialog(baseBean, offerBean);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The detail page receives only the address string, under the key "url".
                        bundle.putString("url", baseBean.getData());
                        UiManager.startActivity(mActivity, OfferDetailsActivity.class, bundle);
                    }
                });
    }
}
