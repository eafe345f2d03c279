/*
 * Loads the ads of one position and shows their pictures as a grid inside a BannerView; tapping a
 * picture opens its ad. The constructor fixes the target view and the shape of the grid. Each load
 * builds a new grid and replaces whatever the BannerView held. Because the request is
 * asynchronous, the BannerView keeps its earlier content until an answer with code "000" arrives.
 */
package com.tellalin.titaniumdioxide.utlis;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.titaniumdioxide.adapter.other.AdverteGridVieAdapter;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.entity.advertisement.AdvertisementBean;
import com.tellalin.titaniumdioxide.entity.advertisement.AdvertisementListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Fills a BannerView with the ads of one position: a grid of ad pictures (AdverteGridVieAdapter)
 * with the given spacing and number of columns; a tap opens the ad (AdClickUitls). No ads hide the
 * view.
 */
public class SetAdvertisementViewUtil {
    private final Activity mActivity;
    private final BannerView mBannerView;
    /**
     * Gap between cells in dp; converted to pixels with the screen density when the grid is built.
     */
    private final int spacing;
    /**
     * Number of grid columns; the number of rows follows from the ad count.
     */
    private final int numColumns;

    public SetAdvertisementViewUtil(Activity activity, BannerView bannerView, int spacing, int numColumns) {
        this.mActivity = activity;
        this.mBannerView = bannerView;
        this.spacing = spacing;
        this.numColumns = numColumns;
    }

    /**
     * position and size go to the server as given, always with page "0", so only the first page of
     * ads is requested.
     */
    public void loadSupplyDemandAdvertisement(String position, String size) {
        Map<String, String> params = new HashMap<>();
        params.put("position", position);
        params.put("size", size);
        params.put("page", "0");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/ad/getList")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // An error is only logged, and the view keeps what it showed.
                LogUtils.i("广告" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("广告" + response);
                AdvertisementListBean bean = JSON.parseObject(response, AdvertisementListBean.class);
                if ("000".equals(bean.getCode())) {
                    List<AdvertisementBean> ads = bean.getData().getContent();
                    // pics is built in the same order as ads, so one grid position indexes both
                    // lists; the click handler relies on this to find the tapped ad.
                    List<String> pics = new ArrayList<>();
                    for (AdvertisementBean ad : ads) {
                        pics.add(ad.getPic());
                    }
                    float density = mActivity.getResources().getDisplayMetrics().density;
                    GridView gridView = new GridView(mActivity);
                    gridView.setNumColumns(numColumns);
                    // Example: spacing 5 on a density 3 screen gives 15 px gaps. The int cast
                    // truncates, so spacing 5 at density 1.5 gives 7 px, not 7.5.
                    gridView.setHorizontalSpacing((int) (spacing * density));
                    gridView.setVerticalSpacing((int) (spacing * density));
                    gridView.setAdapter(new AdverteGridVieAdapter(mActivity, pics));
                    gridView.setOnItemClickListener((parent, view, position1, id1) -> AdClickUitls.AdvertisementBean(mActivity, ads.get(position1)));
                    // The old children are removed first, so repeated loads replace the grid
                    // instead of stacking grids.
                    mBannerView.removeAllViews();
                    mBannerView.addView(gridView);
                    // An empty list still adds an empty grid, but the view is hidden.
                    mBannerView.setVisibility(ads.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }
        });
    }
}
