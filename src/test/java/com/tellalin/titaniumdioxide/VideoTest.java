package com.tellalin.titaniumdioxide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.entity.ConfigSystem;
import com.tellalin.titaniumdioxide.video.activity.VideoInformationActivity;
import com.tellalin.titaniumdioxide.video.activity.VideoReleaseActivity;
import com.tellalin.titaniumdioxide.video.activity.VideoUpdateActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.ApiServer;

/** J13: publish a video, edit my video (opened from the video list), the description counter. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        server.reset();
        TestSupport.login("13800000001"); // user "1", owner of seed video "1"
        Request request = new Request.Builder().url(InterfaceUrl.getInterfaceUrl("/config/system/get")).build();
        MainActivity.setConfigSystem(JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string(), ConfigSystem.class));
    }

    @After
    public void tearDown() {
        TestSupport.logout();
        MainActivity.setConfigSystem(null);
    }

    @Test
    public void publishVideo() throws Exception {
        VideoReleaseActivity activity = Robolectric.buildActivity(VideoReleaseActivity.class).setup().get();
        release(activity);
        assertEquals("请添加描述", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.circle_release_content_et)).setText("攀枝花新产线试车");
        release(activity);
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
        int videos = server.table("videos").size();

        pickVideo(activity, "old.mp4");
        activity.findViewById(R.id.id_iv_video_url).performClick(); // menu: 删除视频 / 上传视频
        ListView menu = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(menu).performItemClick(0);
        ShadowToast.reset();
        release(activity);
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
        pickVideo(activity, "new.mp4");
        release(activity);
        TestSupport.settle();
        List<JSONObject> rows = server.table("videos");
        assertEquals(videos + 1, rows.size());
        JSONObject added = rows.get(rows.size() - 1);
        assertEquals("1", added.getString("userId"));
        assertEquals("攀枝花新产线试车", added.getString("describe"));
        assertEquals("攀枝花新产线试车", added.getString("shareContent"));
        assertEquals(uploaded(), added.getString("videoAddress"));
        GeneralDialog review = (GeneralDialog) ShadowDialog.getLatestDialog();
        assertTrue(review.isShowing());
        ArrayList<View> sure = new ArrayList<>();
        review.getWindow().getDecorView().findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        sure.get(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editMyVideoFromTheList() throws Exception {
        VideoInformationActivity list = Robolectric.buildActivity(VideoInformationActivity.class).setup().get();
        TestSupport.settle();
        RecyclerView rows = list.findViewById(R.id.id_recycler_view_video);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(2, rows.getAdapter().getItemCount());
        // newest first: user 3's video, then mine
        TextView describe = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_tv_describe);
        assertEquals("南京仓库钛白粉实拍", describe.getText().toString());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick(); // not mine: opens nothing
        assertNull(shadowOf(list).getNextStartedActivity());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoUpdateActivity.class.getName(), intent.getComponent().getClassName());

        VideoUpdateActivity edit = Robolectric.buildActivity(VideoUpdateActivity.class, intent).setup().get();
        EditText text = edit.findViewById(R.id.circle_release_content_et);
        assertEquals("南京仓库钛白粉实拍", text.getText().toString());
        String saved = server.table("videos").get(0).getString("videoAddress");
        text.setText("南京仓库钛白粉实拍（新）");
        release(edit);
        TestSupport.settle();
        JSONObject video = server.table("videos").get(0);
        assertEquals("南京仓库钛白粉实拍（新）", video.getString("describe"));
        assertEquals(saved, video.getString("videoAddress"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        pickVideo(edit, "again.mp4");
        release(edit);
        TestSupport.settle();
        String address = server.table("videos").get(0).getString("videoAddress");
        assertNotEquals(saved, address);
        assertEquals(uploaded(), address);
    }

    @Test
    public void descriptionCounterAndItsLimit() {
        VideoReleaseActivity activity = Robolectric.buildActivity(VideoReleaseActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.circle_release_content_et);
        TextView counter = activity.findViewById(R.id.circle_release_input_num_tv);
        assertEquals("您还可以输入:300字", counter.getText().toString());
        text.setText(repeat(120));
        assertEquals("您还可以输入:180字", counter.getText().toString());
        text.setText(repeat(300));
        assertEquals("您还可以输入:0字", counter.getText().toString());
        text.setSelection(300);
        text.getText().append("白"); // typing one more at the end
        assertEquals("您输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
        assertEquals(repeat(300), text.getText().toString());
        assertEquals("您还可以输入:0字", counter.getText().toString());
    }

    /** Taps the preview, which opens the picker (the stand-in asks the system picker), and picks a file. */
    private static void pickVideo(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.id_iv_video_url).performClick();
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void release(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.id_btn_release).performClick();
    }

    private String uploaded() {
        List<JSONObject> uploads = server.table("uploads");
        return server.baseUrl() + "/files/" + uploads.get(uploads.size() - 1).getString("name");
    }

    private static String repeat(int n) {
        return new String(new char[n]).replace('\0', '钛');
    }
}
