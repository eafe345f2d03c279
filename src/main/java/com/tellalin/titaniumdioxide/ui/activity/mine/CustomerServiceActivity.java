/*
 * Shows the customer-service contact from the app's system config: the name and phone as text, and
 * the picture loaded through Glide. A tap on the phone number opens the dialer. The config is read
 * once in initData, so MainActivity must already hold it when this screen opens.
 */
package com.tellalin.titaniumdioxide.ui.activity.mine;

import android.widget.ImageView;
import android.widget.TextView;

import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.titaniumdioxide.MainActivity;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.base.MyBaseActivity;
import com.tellalin.titaniumdioxide.entity.ConfigSystem;
import com.tellalin.titaniumdioxide.utlis.CallPhoneUtils;
import com.tellalin.titaniumdioxide.view.TitleBuilderView;

/**
 * 联系客服: the service name, phone (tap to dial) and picture (e.g. a QR code) from the system config.
 */
public class CustomerServiceActivity extends MyBaseActivity {
    TextView mTvName;
    TextView mTvPhone;
    ImageView mIvPic;

    @Override
    protected int initLayout() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("联系客服")
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {
        mTvName = findViewById(R.id.id_tv_name);
        mTvPhone = findViewById(R.id.id_tv_phone);
        mIvPic = findViewById(R.id.id_iv_pic);
    }

    @Override
    protected void initData() {
        // Fills the views found in initView, so initView must run first; a config change made
        // after the screen opens is not shown.
        ConfigSystem.DataBean data = MainActivity.getConfigSystem().getData();
        mTvName.setText(data.getCustomerServiceName());
        mTvPhone.setText(data.getCustomerServicePhone());
        GlideUtils.loadImg(this, data.getCustomerServicePic(), mIvPic);
    }

    @Override
    protected void initListener() {
        // Dials whatever the phone text shows at tap time, which is the configured number set in
        // initData.
        mTvPhone.setOnClickListener(view -> CallPhoneUtils.DIALPhone(mActivity, mTvPhone.getText().toString()));
    }
}
