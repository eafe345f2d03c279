/*
 * Turns a tap on an advertisement into a start of the in-app web page, passing the ad's title
 * under "name" and its link under "url".
 */
package com.tellalin.titaniumdioxide.utlis;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tellalin.titaniumdioxide.entity.advertisement.AdvertisementBean;
import com.tellalin.titaniumdioxide.ui.activity.other.MyWebActivity;

/**
 * 广告点击: opens the ad's link in MyWebActivity (title = the ad's title); an ad without a link does nothing.
 */
public class AdClickUitls {

    public static void AdvertisementBean(Activity activity, AdvertisementBean bean) {
        // TextUtils.isEmpty is true for null as well as for "", so either case returns without
        // starting anything.
        if (TextUtils.isEmpty(bean.getUrl())) {
            return;
        }
        activity.startActivity(new Intent(activity, MyWebActivity.class)
                .putExtra("name", bean.getTitle())
                .putExtra("url", bean.getUrl()));
    }
}
