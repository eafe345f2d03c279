/*
 * Process-wide holder: the Application records itself as a static context, and static fields carry
 * the member-show config, the user and one video cache proxy between screens. Other code must run
 * after onCreate, since getAccess_token reads preferences through that context.
 */
package com.tellalin.titaniumdioxide.config;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.radish.framelibrary.utils.SPUtils;
import com.tellalin.titaniumdioxide.entity.MemberShowBean;
import com.tellalin.titaniumdioxide.entity.user.UserDetailsBean;

/**
 * The application: keeps the context, the loaded member-show config and user, and the video cache
 * proxy. The login token is read from SPUtils "access_token"; logged in means it is not empty.
 */
public class JGApplication extends Application {
    public static Context context;
    private static MemberShowBean memberShowBean;
    /**
     * Null until setUserTypeBean is called; these static fields last as long as the process.
     */
    private static UserDetailsBean userTypeBean;
    private static HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static String getAccess_token() {
        // Returns "" when no token is stored.
        return (String) SPUtils.get(context, "access_token", "");
    }

    public static MemberShowBean getMemberShowBean() {
        return memberShowBean;
    }

    public static void setMemberShowBean(MemberShowBean memberShowBean) {
        JGApplication.memberShowBean = memberShowBean;
    }

    public static UserDetailsBean getUserTypeBean() {
        return userTypeBean;
    }

    public static void setUserTypeBean(UserDetailsBean userTypeBean) {
        JGApplication.userTypeBean = userTypeBean;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // Built once on the first call and reused; using the application context keeps the proxy
        // from holding an Activity.
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
