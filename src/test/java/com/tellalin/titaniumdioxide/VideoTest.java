/*
 * Robolectric tests that drive the video release, list, update and player screens and check what
 * they do to the test server's videos and uploads tables. Each test starts logged in as user 1
 * with the system config set. publishVideo checks the release screen's refusals in order, removing
 * a picked video through its menu, the new row's fields and the notice after saving. The list test
 * checks row order, that another user's video opens the player, and that editing keeps or replaces
 * the stored address. The last test checks the 300-character limit on the description.
 */
package com.tellalin.titaniumdioxide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.titaniumdioxide.ui.activity.businesscard.PlusImageActivity;
import com.tellalin.titaniumdioxide.video.activity.VideoInformationActivity;
import com.tellalin.titaniumdioxide.video.activity.VideoReleaseActivity;
import com.tellalin.titaniumdioxide.video.activity.VideoUpdateActivity;
import com.tellalin.titaniumdioxide.video.entity.VideoInformationBean;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publish a video, edit my video (opened from the video list), watch another's, the description counter. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends TestSupport {

    @Before
    public void loginAsAtStart() {
        login("13800000001"); // user "1", owner of seed video "1"
        MainActivity.setConfigSystem(config());
    }

    /** Taps 发布; the toast it shows, or null. */
    private static String release(Activity activity) {
        // The toast record is cleared first, so a toast from an earlier step can't pass for this
        // tap's answer; null then means the tap showed none.
        ShadowToast.reset();
        click(activity, R.id.id_btn_release);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Gives the url the server serves the newest upload from: base url, then /files/, then the
     * name in the last uploads row. An empty uploads table makes get(-1) throw.
     */
    private static String uploaded() {
        List<JSONObject> uploads = server().table("uploads");
        return server().baseUrl() + "/files/" + uploads.get(uploads.size() - 1).getString("name");
    }

    @Test
    public void publishVideo() throws Exception {
        VideoReleaseActivity activity = open(VideoReleaseActivity.class, null);
        // The description is checked before the video, so an empty form answers 请添加描述 even though
        // no video is chosen either.
        assertEquals("请添加描述", release(activity));
        type(activity, R.id.circle_release_content_et, "攀枝花新产线试车");
        assertEquals("请上传视频", release(activity));
        // Row count before any successful release, so the check below proves exactly one row was
        // added.
        int videos = server().table("videos").size();

        pickVideo(activity, R.id.id_iv_video_url, "old.mp4");
        click(activity, R.id.id_iv_video_url); // menu: 删除视频 / 上传视频
        // Item 0 (删除视频) drops the picked old.mp4, so the next release is refused with 请上传视频 again.
        choose(0);
        assertEquals("请上传视频", release(activity));
        pickVideo(activity, R.id.id_iv_video_url, "new.mp4");
        // This release succeeds; its toast is not checked, only the row it adds.
        release(activity);
        List<JSONObject> rows = server().table("videos");
        assertEquals(videos + 1, rows.size());
        JSONObject added = rows.get(rows.size() - 1);
        assertEquals("1", added.getString("userId"));
        assertEquals("攀枝花新产线试车", added.getString("describe"));
        // shareContent is filled from the description as well.
        assertEquals("攀枝花新产线试车", added.getString("shareContent"));
        // The address is the url of the last upload, which is new.mp4, not the removed old.mp4.
        assertEquals(uploaded(), added.getString("videoAddress"));
        // After a successful release the review notice is the newest dialog, and pressing 确定
        // closes the release screen.
        GeneralDialog review = (GeneralDialog) ShadowDialog.getLatestDialog();
        assertTrue(review.isShowing());
        click(withText(review, "确定"));
        assertTrue(activity.isFinishing());
        // Without a videoPic, its row's thumbnail comes from the video itself.
        RecyclerView list = open(VideoInformationActivity.class, null).findViewById(R.id.id_recycler_view_video);
        // Position 0 is the newest row, which is the one just added.
        assertEquals(uploaded(), loaded(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_iv_video_pic)));
    }

    @Test
    public void watchAnotherUsersVideoAndEditMyVideoFromTheList() throws Exception {
        VideoInformationActivity list = open(VideoInformationActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.id_recycler_view_video);
        // The list holds the two seed videos.
        assertEquals(2, rows.getAdapter().getItemCount());
        // newest first: user 3's video, then mine
        assertEquals("南京仓库钛白粉实拍", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.id_tv_describe));
        clickRow(rows, 0); // not mine: plays it
        Intent watch = next();
        // The list is in reverse table order, so row 0 is table row 1, and its address is the
        // first entry of the img_list extra handed to the player.
        assertEquals(server().table("videos").get(1).getString("videoAddress"), watch.getStringArrayListExtra("img_list").get(0));
        ViewPager player = open(PlusImageActivity.class, watch).findViewById(R.id.id_view_pager);
        // PlusImageActivity shows a video entry as a JCVideoPlayerStandard page rather than as a
        // picture.
        assertTrue(player.getChildAt(0) instanceof JCVideoPlayerStandard);
        // Row 1 is table row 0, seed video 1 owned by user 1, so the tap opens the update screen
        // with it.
        clickRow(rows, 1);
        VideoUpdateActivity edit = open(VideoUpdateActivity.class, next());
        assertEquals("南京仓库钛白粉实拍", text(edit, R.id.circle_release_content_et));
        // Address before editing; changing only the text must leave it as it is.
        String saved = server().table("videos").get(0).getString("videoAddress");
        type(edit, R.id.circle_release_content_et, "南京仓库钛白粉实拍（新）");
        release(edit);
        JSONObject video = server().table("videos").get(0);
        assertEquals("南京仓库钛白粉实拍（新）", video.getString("describe"));
        assertEquals(saved, video.getString("videoAddress"));
        // The notice shows after an update too. The edit screen stays in use below, so a second
        // release can follow on it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        comeBack(list); // the list shows the change
        assertEquals("南京仓库钛白粉实拍（新）", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.id_tv_describe));

        // Picking a new video on the same update screen and releasing replaces the stored address
        // with the newest upload's url.
        pickVideo(edit, R.id.id_iv_video_url, "again.mp4");
        release(edit);
        String address = server().table("videos").get(0).getString("videoAddress");
        assertNotEquals(saved, address);
        assertEquals(uploaded(), address);
    }

    @Test
    public void descriptionCounterAndItsLimit() {
        VideoReleaseActivity activity = open(VideoReleaseActivity.class, null);
        EditText text = activity.findViewById(R.id.circle_release_content_et);
        // The counter shows 300 minus the current length: 120 characters give 180, and 300 give 0.
        assertEquals("您还可以输入:300字", text(activity, R.id.circle_release_input_num_tv));
        text.setText(repeat(120));
        assertEquals("您还可以输入:180字", text(activity, R.id.circle_release_input_num_tv));
        text.setText(repeat(300));
        assertEquals("您还可以输入:0字", text(activity, R.id.circle_release_input_num_tv));
        // The cursor is put at the end so that append acts like typing there.
        text.setSelection(300);
        text.getText().append("白"); // typing one more at the end
        // The 301st character is refused with this toast, and both the text and the counter stay
        // at 300.
        assertEquals("您输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
        assertEquals(repeat(300), text.getText().toString());
        assertEquals("您还可以输入:0字", text(activity, R.id.circle_release_input_num_tv));

        // A saved description over the limit: typing at its start takes nothing in, and it stays.
        VideoInformationBean saved = server().table("videos").get(0).toJavaObject(VideoInformationBean.class);
        saved.setDescribe(repeat(310));
        // The 310-character bean, 10 over the limit, reaches the update screen through the
        // videoInformationBean extra.
        EditText edit = open(VideoUpdateActivity.class, new Intent().putExtra("videoInformationBean", saved)).findViewById(R.id.circle_release_content_et);
        edit.setSelection(0);
        // Inserting at position 0 rather than appending: the insertion is dropped, and the saved
        // 310 characters are neither trimmed nor changed.
        edit.getText().insert(0, "白");
        assertEquals(repeat(310), edit.getText().toString());
    }

    private static String repeat(int n) {
        // n zero chars, each replaced by 钛. That character is a single char, so the result is n
        // characters long and repeat(300) exactly fills the limit.
        return new String(new char[n]).replace('\0', '钛');
    }
}
