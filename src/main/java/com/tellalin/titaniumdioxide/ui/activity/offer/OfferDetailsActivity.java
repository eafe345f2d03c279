/*
 * Reuses MyWebActivity's layout and page loading and replaces only the title: a back arrow and the
 * fixed text 报价详情 instead of the "name" extra.
 */
package com.tellalin.titaniumdioxide.ui.activity.offer;

import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.ui.activity.other.MyWebActivity;
import com.tellalin.titaniumdioxide.view.TitleBuilderView;

/**
 * 报价详情: the web page of MyWebActivity (extra "url") under a fixed title.
 */
public class OfferDetailsActivity extends MyWebActivity {

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("报价详情")
                .setLeftTextOrImageListener(view -> finish());
    }
}
