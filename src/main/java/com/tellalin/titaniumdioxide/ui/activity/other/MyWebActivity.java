/*
 * A WebView screen. initTitle reads the "name" extra for the title, initView prepares the WebView
 * and initData loads the "url" extra, so a subclass can replace just the title.
 */
package com.tellalin.titaniumdioxide.ui.activity.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.base.MyBaseActivity;
import com.tellalin.titaniumdioxide.view.TitleBuilderView;

/**
 * Shows the web page of the "url" extra under a title bar titled with the "name" extra.
 */
public class MyWebActivity extends MyBaseActivity {
    private WebView mWebView;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_web;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish())
                .setMiddleTitleText(getIntent().getStringExtra("name"));
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.id_web_view);
        // JavaScript is on so that script-driven pages work; setting a plain WebViewClient keeps
        // link navigation inside this WebView instead of handing it to another app.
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
