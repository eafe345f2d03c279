package com.tellalin.titaniumdioxide;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.SPUtils;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ApiServer;

/**
 * Test helpers: the stand-in server (one per class loader, on a free 127.0.0.1 port, with the app
 * pointed at it), waiting until the app's requests and their answers are done, logging in and out.
 */
public final class TestSupport {
    private static ApiServer server;

    private TestSupport() {
    }

    /** Starts the stand-in once and points InterfaceUrl at it. */
    public static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("titaniumdioxide.api", server.baseUrl());
        return server;
    }

    /** Idles the main looper until no OkHttp call is running or queued and nothing is due, twice in a row (at most ~10 s). */
    public static void settle() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 2; i++) {
            main.idle();
            boolean idle = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 && main.isIdle();
            quiet = idle ? quiet + 1 : 0;
            if (quiet < 2) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Logs in over HTTP with the seed password and stores "access_token" and "userId" as the app does. */
    public static void login(String phone) {
        server();
        Request request = new Request.Builder().url(InterfaceUrl.getInterfaceUrl("/user/login"))
                .post(new FormBody.Builder().add("phone", phone).add("password", "123456").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject data = JSON.parseObject(response.body().string()).getJSONObject("data");
            Context context = RuntimeEnvironment.getApplication();
            SPUtils.put(context, "access_token", data.getString("token"));
            SPUtils.put(context, "userId", data.getString("userId"));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Forgets the login: empty token and user id, no loaded user. */
    public static void logout() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtils.put(context, "access_token", "");
        SPUtils.put(context, "userId", "");
        JGApplication.setUserTypeBean(null);
    }
}
