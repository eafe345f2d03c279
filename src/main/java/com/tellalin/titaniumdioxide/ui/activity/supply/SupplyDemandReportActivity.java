/*
 * Lets a user report a supply entry: they pick one reason from a list, type a description and
 * commit, which posts the text, the entry id and the reason to the complaint endpoint. supplyId
 * comes from the launching intent; reportType starts as the adapter's first reason and follows
 * each row tap. A commit is debounced, requires login and rejects blank text before any request is
 * sent. A response with code "000" shows the server's message and closes the screen; the title's
 * back image also closes it.
 */
package com.tellalin.titaniumdioxide.ui.activity.supply;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.adapter.other.CircleReportAdapter;
import com.tellalin.titaniumdioxide.base.MyBaseActivity;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.tellalin.titaniumdioxide.entity.BaseBean;
import com.tellalin.titaniumdioxide.utlis.CheckLoginDialog;
import com.tellalin.titaniumdioxide.view.TitleBuilderView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SupplyDemandReportActivity extends MyBaseActivity implements View.OnClickListener {


    @BindView(R.id.id_list_view_report)
    ListView mReportLv;
    @BindView(R.id.id_et_remark)
    EditText mEtReleaseContent;

    private CircleReportAdapter reportAdapter;

    /**
     * Read from the "supplyId" extra; stays null if the launcher did not put one.
     */
    private String supplyId;
    /**
     * Holds the reason text itself, not the row index, and is what gets sent.
     */
    private String reportType;
    private String content;

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_report;
    }

    @Override
    protected void initView() {
        supplyId = getIntent().getStringExtra("supplyId");
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setLeftTextOrImageListener(this).setMiddleTitleText("供应举报");
    }

    @Override
    protected void initData() {
        reportAdapter = new CircleReportAdapter(this);
        mReportLv.setAdapter(reportAdapter);
        // The first reason starts selected.
        reportAdapter.setSelectedPosition(0);
        // Matching row 0 here means a commit without any row tap still sends a valid reason.
        reportType = reportAdapter.mReportContent[0];
    }

    @Override
    protected void initListener() {
        mReportLv.setOnItemClickListener((parent, view, position, id) -> {
            reportAdapter.setSelectedPosition(position);
            // Redraws the rows so they show the newly selected position.
            reportAdapter.notifyDataSetChanged();
            // Relies on the adapter having tagged each row view with its reason text.
            reportType = view.getTag().toString();
        });
    }

    @Override
    protected void initBundle() {

    }


    @OnClick(R.id.id_btn_commit)
    public void onViewClicked() {
        //防止重复点击
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        //验证登录
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        // Trimming makes whitespace-only input count as blank, e.g. "   " becomes "" and shows the
        // prompt.
        content = mEtReleaseContent.getText().toString().trim();
        if (TextUtils.isEmpty(content) || "".equals(content)) {
            ToastUtil.showShort(mActivity, "请输入举报内容！");
            return;
        }

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("content", content);
        paramMap.put("supplyId", supplyId);
        paramMap.put("reportType", reportType);

        // Sends the values as form parameters with the access token in the Authorization header;
        // the callbacks run later, so finish() happens only after the reply.
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/complain/add")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).params(paramMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request keeps the screen open, so the user can commit again.
                ToastUtil.showLong(mActivity, "举报失败");
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // Any code other than "000" is logged above but leaves the screen open with no
                // toast.
                if ("000".equals(baseBean.getCode())) {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                    finish();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the title bar's left image is handled; other ids do nothing.
            case R.id.title_left_imageview:
                finish();
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


}
