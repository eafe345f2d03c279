/*
 * Base class of the Robolectric tests. It holds one ApiServer in a static field, points the app at
 * it through the system property titaniumdioxide.api, and resets the server and the loaded user
 * before each test. After each test it destroys every screen the test opened. The helpers act as a
 * user does (tap, type, pick from popups and dialogs) and then wait: settle() idles the main
 * looper until OkHttp's dispatcher has no calls running or queued, and settleRefresh() also moves
 * the clock on for animations. open() records each controller in opened, which comeBack, recreate
 * and closeScreens depend on. login() and get() use a fresh synchronous OkHttpClient outside the
 * app's dispatcher.
 */
package com.tellalin.titaniumdioxide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.tellalin.titaniumdioxide.entity.ConfigSystem;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

/**
 * Base of the tests: the stand-in server (one per class loader, on a free 127.0.0.1 port, with the
 * app pointed at it) reset before each test, nobody logged in; the screens a test opens are closed
 * after it. Helpers act as a user does and wait until the app's requests are answered.
 */
public abstract class TestSupport {
    /**
     * Created on the first server() call and kept for the life of the class loader, so every test
     * shares it.
     */
    private static ApiServer server;
    /**
     * Filled by open() and emptied in closeScreens, so each test destroys only the screens it
     * opened.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void resetServerAndUser() {
        server().reset();
        // Clears any user a previous test loaded, so nobody is logged in at the start.
        JGApplication.setUserTypeBean(null);
        // Each test's clock starts afresh, but the double-click guard may keep a later tap of
        // another test: this makes its last tap now, which click() waits past.
        NoDoubleClickUtils.isDoubleClick();
    }

    @After
    public void closeScreens() {
        // Settling first lets pending calls finish before their screens are destroyed.
        settle();
        // The controllers are driven through pause, stop, then destroy, in lifecycle order.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /** Starts the stand-in once and points InterfaceUrl at it. */
    public static synchronized ApiServer server() {
        if (server == null) {
            // Port 0 makes it take a free port.
            server = ApiServer.start(0);
        }
        // Set on every call, so any server() call, such as the reset before each test, also undoes
        // serverDown(true).
        System.setProperty("titaniumdioxide.api", server.baseUrl());
        return server;
    }

    /** Points the app at a path the stand-in does not serve, so that its requests fail; false points it back. */
    static void serverDown(boolean down) {
        // Adding "/down" to every request path means no request is served until it is called with
        // false.
        System.setProperty("titaniumdioxide.api", server().baseUrl() + (down ? "/down" : ""));
    }

    /** Idles the main looper until no OkHttp call is running or queued and nothing is due, twice in a row (at most ~10 s). */
    public static void settle() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        // At most 1000 rounds with 10 ms sleeps, about 10 s. Two quiet checks in a row are needed,
        // because an answer can post main-looper work just after a single quiet check.
        for (int i = 0; i < 1000 && quiet < 2; i++) {
            main.idle();
            boolean idle = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 && main.isIdle();
            // Any busy check sets the count back to zero.
            quiet = idle ? quiet + 1 : 0;
            if (quiet < 2) {
                try {
                    // A real sleep gives OkHttp's threads time to run while the looper's clock
                    // stays still.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Lets animations and delayed work run (a refresh layout calls its listener after its animation), then waits for the answers; twice, for requests an answer makes. */
    static void settleRefresh() {
        for (int i = 0; i < 2; i++) {
            // One second on the paused clock runs animation and delayed callbacks, and settle()
            // then waits for the calls they started; the second pass covers requests that an
            // answer sends.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
        }
    }

    /** Logs in over HTTP with the seed password and stores "access_token" and "userId" as the app does. */
    static void login(String phone) {
        Request request = new Request.Builder().url(InterfaceUrl.getInterfaceUrl("/user/login"))
                .post(new FormBody.Builder().add("phone", phone).add("password", "123456").build()).build();
        // The answer's data holds the token and user id; if it has no data, the next line throws.
        JSONObject data = JSON.parseObject(call(request)).getJSONObject("data");
        Context context = RuntimeEnvironment.getApplication();
        SPUtils.put(context, "access_token", data.getString("token"));
        SPUtils.put(context, "userId", data.getString("userId"));
    }

    /** Forgets the login: empty token and user id, no loaded user. */
    static void logout() {
        Context context = RuntimeEnvironment.getApplication();
        // The values are set to empty strings rather than removed.
        SPUtils.put(context, "access_token", "");
        SPUtils.put(context, "userId", "");
        JGApplication.setUserTypeBean(null);
    }

    /** A GET on the stand-in with the stored token; the answer's text. */
    static String get(String path) {
        return call(new Request.Builder().url(InterfaceUrl.getInterfaceUrl(path))
                .header("Authorization", "bearer" + JGApplication.getAccess_token()).build());
    }

    private static String call(Request request) {
        // A new client called synchronously, so settle() neither waits for it nor counts it; the
        // response is closed, and an IOException comes back as an IllegalStateException.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The system config, as the launcher fetches it. */
    static ConfigSystem config() {
        return JSON.parseObject(get("/config/system/get"), ConfigSystem.class);
    }

    /** Starts a screen as the system does (created, started, resumed) and waits for its requests. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Copies the given intent, or an empty one when it is null, and sets its class, so an
        // intent from next() can be opened with its extras.
        Intent i = new Intent(intent == null ? new Intent() : intent).setClass(RuntimeEnvironment.getApplication(), cls);
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        // Recorded before settling, so closeScreens destroys the screen even if a later step
        // fails.
        opened.add(c);
        settle();
        return c.get();
    }

    /** MainActivity as the launcher opens it, with the system config. */
    static MainActivity main() {
        return open(MainActivity.class, new Intent().putExtra("configSystem", config()));
    }

    /** Brings an opened screen back to the front, as going back to it does, and waits for its requests. */
    static void comeBack(Activity activity) {
        // Pause then resume runs the screen's resume path again, as coming back to it does.
        for (ActivityController<?> c : opened) if (c.get() == activity) c.pause().resume();
        settle();
    }

    /** Recreates an opened screen as the system does after a configuration change; the new one, its requests answered. */
    static Activity recreate(Activity activity) {
        // get() throws if the screen was not opened through open(); after recreate the controller
        // gives back the new activity.
        ActivityController<?> controller = opened.stream().filter(c -> c.get() == activity).findFirst().get();
        controller.recreate();
        settle();
        return controller.get();
    }

    /** What Glide was last asked to load into an image view. */
    static Object loaded(View image) throws ReflectiveOperationException {
        // Glide keeps its request under this tag; the private field model is read by reflection,
        // and that throws if the request class has no such field.
        Object request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /** The screen the app started last, or null. */
    static Intent next() {
        // Each call takes one started intent off the queue, so two calls return two different
        // screens.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps a view past the double-click guard (500 ms) and waits for what it starts. */
    static void click(View view) {
        // 600 ms on the paused clock is longer than the 500 ms guard, so the tap is not taken as a
        // double click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        settleRefresh();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps a row of a list once it is laid out. */
    static void clickRow(View list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
        settleRefresh();
    }

    /** The rows of a BaseQuickAdapter list. */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(View list) {
        // The adapter must be a BaseQuickAdapter; getData() gives the list the adapter shows.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) list).getAdapter()).getData();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Looks up through the decor view so that any view in the window can be found.
        return text(activity.getWindow().getDecorView(), id);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks a row in a list of the latest popup window: its only list, or list number `list` of a row of lists. */
    static void popupPick(int list, int position) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) (content instanceof ListView ? content : ((ViewGroup) content).getChildAt(list))).performItemClick(null, position, 0);
        settleRefresh();
    }

    /** Picks a row in the latest bottom list dialog. */
    static void choose(int position) {
        ((ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, position, 0);
        settleRefresh();
    }

    /** The first view in a dialog whose text contains the given text, or null. */
    static View withText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    static void assertDial(String uri) {
        Intent dial = next();
        // The app must start ACTION_DIAL with exactly this tel: URI.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(uri, dial.getDataString());
    }

    /** Taps a video preview, which opens the picker (the stand-in asks the system picker), or where a video is, its menu's 上传视频; and picks a new file. */
    static void pickVideo(Activity activity, int preview, String name) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        // Writes a small file under the given name in the cache dir as the picked video.
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        click(activity, preview);
        ShadowActivity shadow = shadowOf(activity);
        // If no picker was started, the tap opened the video menu, and item 1 goes on to the
        // picker.
        if (shadow.peekNextStartedActivityForResult() == null) choose(1);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // One idle runs the result handling; unlike click() it does not wait for network calls.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
