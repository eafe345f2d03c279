/*
 * Fetches one listing by the "supplyId" extra with an authorized GET to /supply/getDetail. On code
 * "000" it keeps the result in data and draws it through showData. Until that answer arrives data
 * is null, so the call and collect buttons do nothing, while the report link needs only supplyId
 * and works at once. showData fills the text fields and builds one square thumbnail per picture,
 * plus an optional video thumbnail; all of them open PlusImageActivity. collect() POSTs to
 * /supply/collect and redraws the collect label from the server's answer.
 */
package com.tellalin.titaniumdioxide.ui.activity.supply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.base.MyBaseActivity;
import com.tellalin.titaniumdioxide.bus.SupplyDemandRefreshBus;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandDetailsBean;
import com.tellalin.titaniumdioxide.ui.activity.businesscard.PlusImageActivity;
import com.tellalin.titaniumdioxide.utlis.CallPhoneUtils;
import com.tellalin.titaniumdioxide.utlis.CheckLoginDialog;
import com.tellalin.titaniumdioxide.utlis.DateUtils;
import com.tellalin.titaniumdioxide.view.TitleBuilderView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * One listing ("supplyId"), from /supply/getDetail: its fields, its pictures and video (a tap opens
 * them in PlusImageActivity), a button that dials the contact, a link to report it and a collect
 * toggle (logged in only) whose change reloads the collection lists.
 */
public class SupplyDemandDetailsActivity extends MyBaseActivity {
    /**
     * Read from the intent in initBundle; every request and the report link reuse it.
     */
    private String supplyId;
    /**
     * Null until /supply/getDetail succeeds; the listeners test it before use.
     */
    private SupplyDemandDetailsBean.DataBean data;

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_details;
    }

    @Override
    protected void initBundle() {
        supplyId = getIntent().getStringExtra("supplyId");
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setLeftTextOrImageListener(v -> finish()).setMiddleTitleText("供求详情");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("supplyId", supplyId);
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getDetail")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged: the fields stay as the layout defines them and
                // data stays null.
                LogUtils.i("供求详情" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供求详情" + response);
                SupplyDemandDetailsBean bean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                if ("000".equals(bean.getCode())) {
                    data = bean.getData();
                    showData();
                } else {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                }
            }
        });
    }

    /**
     * Called only after data is set. Type "2" is shown as 【供应】 and any other value as 【采购】. The
     * quantity joins count and unit with no space, so a count of 5 with unit 吨 reads 数量：5吨.
     */
    private void showData() {
        ((TextView) findViewById(R.id.id_tv_title)).setText(("2".equals(data.getSupplyType()) ? "【供应】" : "【采购】") + data.getTitle());
        ((TextView) findViewById(R.id.id_tv_type)).setText(data.getType());
        ((TextView) findViewById(R.id.id_tv_classification)).setText("分类：" + data.getCategoryDesc());
        ((TextView) findViewById(R.id.id_tv_number)).setText("数量：" + data.getCount() + data.getUnit());
        ((TextView) findViewById(R.id.id_tv_brand)).setText("品牌：" + data.getBrand());
        ((TextView) findViewById(R.id.id_tv_model)).setText("型号：" + data.getModel());
        ((TextView) findViewById(R.id.id_tv_address)).setText("地区：" + data.getDistrict());
        ((TextView) findViewById(R.id.id_tv_time)).setText("发布时间：" + DateUtils.convertToString(data.getCreateTime(), "yyyy-MM-dd"));
        ((TextView) findViewById(R.id.id_tv_remark)).setText(data.getRemark());
        ((TextView) findViewById(R.id.id_tv_contacts)).setText("联系人：" + data.getUserName());
        ((TextView) findViewById(R.id.id_tv_phone)).setText("联系电话：" + data.getUserPhone());
        // Sets the collect label from data.isCollect() before the media views are built.
        showCollect();
        ArrayList<String> pics = new ArrayList<>();
        // pic holds comma-separated addresses. Empty pieces are dropped, so "a.jpg,,b.jpg," gives
        // [a.jpg, b.jpg], and the click indices match what PlusImageActivity pages through.
        if (StringUtils.isNotEmpty(data.getPic())) {
            for (String pic : data.getPic().split(",")) {
                if (StringUtils.isNotEmpty(pic)) {
                    pics.add(pic);
                }
            }
        }
        LinearLayout llPic = findViewById(R.id.id_ll_pic);
        for (int i = 0; i < pics.size(); i++) {
            ImageView imageView = new ImageView(this);
            // Each thumbnail is a square whose side is the row's layout height, so the row needs a
            // fixed height in the layout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(llPic.getLayoutParams().height, llPic.getLayoutParams().height);
            // The margin is in pixels, as LayoutParams margins are.
            params.rightMargin = 12;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderManager.loadImage(this, pics.get(i), imageView);
            // i changes on each pass, so its value is copied into an effectively final local for
            // the click lambda.
            int position = i;
            imageView.setOnClickListener(v -> showPictures(pics, position));
            llPic.addView(imageView, params);
        }
        // Shown only when a video address exists; otherwise the video view keeps the visibility
        // set in the layout.
        if (StringUtils.isNotEmpty(data.getVideoUrl())) {
            ImageView ivVideo = findViewById(R.id.id_iv_video);
            ivVideo.setVisibility(View.VISIBLE);
            // Without a videoPic the video's own address gives the thumbnail.
            ImageLoaderManager.loadImage(this, StringUtils.isNotEmpty(data.getVideoPic()) ? data.getVideoPic() : data.getVideoUrl(), ivVideo);
            // The viewer gets a one-element list holding the video address, opened at index 0.
            ArrayList<String> video = new ArrayList<>();
            video.add(data.getVideoUrl());
            ivVideo.setOnClickListener(v -> showPictures(video, 0));
        }
    }

    private void showPictures(ArrayList<String> list, int position) {
        // PlusImageActivity receives the addresses as "img_list" and the starting index as
        // "position".
        startActivity(new Intent(mActivity, PlusImageActivity.class).putStringArrayListExtra("img_list", list).putExtra("position", position));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_btn_call).setOnClickListener(v -> {
            // Before the detail arrives there is no number to dial, so the tap is ignored.
            if (data != null) {
                CallPhoneUtils.DIALPhone(mActivity, data.getUserPhone());
            }
        });
        findViewById(R.id.id_tv_report).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", supplyId);
            UiManager.startActivity(mActivity, SupplyDemandReportActivity.class, bundle);
        });
        findViewById(R.id.id_tv_collect).setOnClickListener(v -> {
            // Both conditions must hold. The && means againJudgeLogin runs only once the data
            // check has passed.
            if (data != null && CheckLoginDialog.againJudgeLogin(mActivity)) {
                collect();
            }
        });
    }

    private void showCollect() {
        ((TextView) findViewById(R.id.id_tv_collect)).setText(data.isCollect() ? "已收藏" : "收藏");
    }

    /**
     * Collects or uncollects the listing for the caller; the answer's data is the new state.
     */
    private void collect() {
        Map<String, String> params = new HashMap<>();
        params.put("supplyId", supplyId);
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/collect")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request changes nothing on screen; the label keeps its old state.
                LogUtils.i("收藏" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("收藏" + response);
                JSONObject object = JSON.parseObject(response);
                // The server's message is shown on every answer, success or not.
                ToastUtil.showShort(mActivity, object.getString("message"));
                if ("000".equals(object.getString("code"))) {
                    // The new state comes from the answer's boolean rather than from flipping the
                    // local flag, so the label follows the server even if the two disagreed. The
                    // event is posted only after the label is updated.
                    data.setCollect(object.getBooleanValue("data"));
                    showCollect();
                    EventBus.getDefault().post(new SupplyDemandRefreshBus());
                }
            }
        });
    }
}
