package com.tellalin.titaniumdioxide.ui.activity.offer;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.base.MyBaseActivity;
import com.tellalin.titaniumdioxide.view.TitleBuilderView;

/**
 * 报价详情: shows the offer page of the extra "url" in a WebView under a fixed title.
 */
public class OfferDetailsActivity extends MyBaseActivity {
    WebView mWebView;

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_details;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("报价详情")
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.id_web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
    }
}
