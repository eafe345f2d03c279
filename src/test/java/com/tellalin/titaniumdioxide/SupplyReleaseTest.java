/*
 * Robolectric tests of publishing, listing and editing a user's own supply/demand entries, checked
 * against the listing and upload tables the ApiServer records. loginAsAtStart repeats what
 * MainActivity loads at start: the config goes into its static field and the user into
 * JGApplication. It also grants the storage and camera permissions the picture and video taps ask
 * for. Forms are filled through TestSupport's type and click helpers. Each releaseToasts checks
 * the next validation message, so a field is filled only after its message has been seen. Picker
 * answers go back through ShadowActivity.receiveResult with files written to the cache dir.
 * Uploads are made to fail by changing the config's upload address, and a login is made to expire
 * by overwriting the stored token.
 */
package com.tellalin.titaniumdioxide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.titaniumdioxide.adapter.supply.SupplyDemandAdministrationViewHolder;
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandBean;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandDetailsBean;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandListBean;
import com.tellalin.titaniumdioxide.entity.user.UserDetailsBean;
import com.tellalin.titaniumdioxide.ui.activity.businesscard.PlusImageActivity;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandListAdministrationActivity;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandModificationActivity;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandReleaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing, my listings, editing and the picture preview against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SupplyReleaseTest extends TestSupport {

    /** Logs in user 1 and loads what MainActivity loads at start: the system config and the user. */
    @Before
    public void loginAsAtStart() {
        login("13800000001");
        // This config object is the one uploadsFail later edits, so a change to it lasts until it
        // is set back.
        MainActivity.setConfigSystem(config());
        JGApplication.setUserTypeBean(JSON.parseObject(get("/user/userInfo/get"), UserDetailsBean.class));
        // Granted up front, so the picture and video taps can go straight to their pickers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    private static SupplyDemandReleaseActivity release(String supplyType) {
        // The supplyType extra sets the kind of form: "2" is saved as a supply and "4" as a
        // purchase, as the stored listings show.
        return open(SupplyDemandReleaseActivity.class, new Intent().putExtra("supplyType", supplyType));
    }

    /** Taps 发布 and expects the toast. */
    private static void releaseToasts(Activity activity, String toast) {
        click(activity, R.id.id_btn_release);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void pickCategory(Activity activity, int index) {
        click(activity, R.id.id_tv_classification);
        // Item 0 is shown as 金红石型 and sent as category "1"; item 1 is the other category.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    private static View row(RecyclerView list, int position) {
        // Settles first because findViewHolderForAdapterPosition gives null for a row that is not
        // laid out; a row further down needs scrollToPosition first.
        settleRefresh();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static JSONObject lastListing() {
        // The server appends new listings, so the last row is the newest one.
        List<JSONObject> listings = server().table("listings");
        return listings.get(listings.size() - 1);
    }

    /** Whether a spot/yearly button looks chosen (its background's chosen shade). */
    private static boolean looksChosen(Activity activity, int id) {
        // getCurrent() takes the state drawable's active layer, and that layer's fill is compared
        // with one fixed chosen shade.
        return ((GradientDrawable) activity.findViewById(id).getBackground().getCurrent()).getColor().getDefaultColor() == 0xFFBBDEFB;
    }

    /** Makes uploads fail (a path the stand-in does not serve), or work again. */
    private static void uploadsFail(boolean fail) {
        // Edits the shared config in place, so a test that sets fail to true sets it back with
        // false before it expects uploads to work.
        MainActivity.getConfigSystem().getData().setUploadAddress(server().baseUrl() + (fail ? "/nowhere" : "/upload"));
    }

    /** Taps 发布 and expects the toast, the wait dialog closed and the form still open. */
    private static void releaseFails(Activity activity, String toast) {
        releaseToasts(activity, toast);
        // A failed release must close the wait dialog and keep the form open, so that a later tap
        // can try again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    /** Answers the picture picker with that many new files. */
    private static void pickPictures(Activity activity, int count) throws IOException {
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            // The file name holds both count and index, so a pick of 3 (p3_0…) never writes over a
            // pick of 8 (p8_0…).
            File file = new File(activity.getCacheDir(), "p" + count + "_" + i + ".png");
            // The last byte is the index, so the files in one pick differ in content.
            Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            // The first item creates the ClipData and the rest are added to it; with a count of 0
            // the result carries no ClipData.
            if (clip == null) clip = new ClipData("pictures", new String[]{"image/png"}, item);
            else clip.addItem(item);
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The picker's own started intent is answered, so the result matches the request the
        // screen made.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
    }

    @Test
    public void publishSupplyWithPicturesAndVideoThenFindAndEditItInMyListings() throws Exception {
        SupplyDemandReleaseActivity activity = release("2");
        assertEquals("13800000001", text(activity, R.id.id_et_contact_number));
        // Messages come in the order category, model, brand, quantity; each field is filled only
        // after its message appears.
        releaseToasts(activity, "请选择分类！");
        pickCategory(activity, 0);
        assertEquals("金红石型", text(activity, R.id.id_tv_classification));
        releaseToasts(activity, "请输入型号！");
        type(activity, R.id.et_model, "R-100");
        releaseToasts(activity, "请输入品牌！");
        type(activity, R.id.tv_brand, "测试牌");
        releaseToasts(activity, "请输入数量！");
        type(activity, R.id.et_num, "30");
        type(activity, R.id.mEditText, "测试供应钛白粉");

        RecyclerView pictures = activity.findViewById(R.id.recyclerView);
        // With no pictures, row 0 is the add cell.
        row(pictures, 0).performClick();
        pickPictures(activity, 3);
        // Three pictures plus the add cell make 4 rows.
        assertEquals(4, pictures.getAdapter().getItemCount());
        // Preview the second, swipe to the third and delete it.
        row(pictures, 1).performClick();
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        ActivityController<PlusImageActivity> controller = Robolectric.buildActivity(PlusImageActivity.class, preview.intent);
        // The calling activity must be set before setup so that the preview's result can go back
        // to the form.
        shadowOf(controller.get()).setCallingActivity(activity.getComponentName());
        PlusImageActivity plus = controller.setup().get();
        assertEquals("2/3", text(plus, R.id.title_middle_textview));
        ((ViewPager) plus.findViewById(R.id.id_view_pager)).setCurrentItem(2);
        assertEquals("3/3", text(plus, R.id.title_middle_textview));
        click(plus, R.id.id_btn_delete);
        assertEquals("2/2", text(plus, R.id.title_middle_textview));
        plus.onBackPressed();
        // Result code 11 carries the kept paths in img_list; deleting the third picture leaves
        // p3_0 and p3_1.
        assertEquals(11, shadowOf(plus).getResultCode());
        ArrayList<String> kept = shadowOf(plus).getResultIntent().getStringArrayListExtra("img_list");
        assertTrue(kept.get(0).endsWith("p3_0.png") && kept.get(1).endsWith("p3_1.png") && kept.size() == 2);
        // Handing the result to the form leaves 2 pictures plus the add cell, 3 rows.
        shadowOf(activity).receiveResult(preview.intent, 11, shadowOf(plus).getResultIntent());
        assertEquals(3, pictures.getAdapter().getItemCount());
        // At most 6: of 8 picked, the 4 beside the 2 kept come in, and the add cell goes.
        row(pictures, 2).performClick();
        pickPictures(activity, 8);
        assertEquals(6, pictures.getAdapter().getItemCount());
        pickVideo(activity, R.id.id_iv_video_url, "supply.mp4");

        click(activity, R.id.id_btn_release);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        JSONObject listing = lastListing();
        assertEquals("测试供应钛白粉", listing.getString("title"));
        assertEquals("1", listing.getString("userId"));
        assertEquals("2", listing.getString("supplyType"));
        assertEquals("现货供应", listing.getString("type"));
        assertEquals("1", listing.getString("category"));
        assertEquals("30", listing.getString("count"));
        assertEquals("吨", listing.getString("unit"));
        List<JSONObject> uploads = server().table("uploads");
        // 7 uploads: the video first, in its own dir, then the 6 pictures, which end up
        // comma-joined in pic.
        assertEquals(7, uploads.size());
        assertEquals("titaniumdioxide/video/supply", uploads.get(0).getString("dir"));
        assertEquals(server().baseUrl() + "/files/" + uploads.get(0).getString("name"), listing.getString("videoUrl"));
        assertEquals(6, listing.getString("pic").split(",").length);
        // Its details show the video, which the preview plays.
        SupplyDemandDetailsActivity details = open(SupplyDemandDetailsActivity.class, new Intent().putExtra("supplyId", listing.getString("id")));
        assertEquals(listing.getString("videoUrl"), loaded(details.findViewById(R.id.id_iv_video))); // no videoPic: the video's own frame
        click(details, R.id.id_iv_video);
        ViewPager player = open(PlusImageActivity.class, next()).findViewById(R.id.id_view_pager);
        assertTrue(player.getChildAt(0) instanceof JCVideoPlayerStandard);

        // My listings hold 6 entries; each filter below narrows the list and is checked on its
        // own: 供应 to 4, 待审核 to 1, back to all states, 金红石型 to 2, then keyword 测试 to 1.
        SupplyDemandListAdministrationActivity mine = open(SupplyDemandListAdministrationActivity.class, null);
        RecyclerView list = mine.findViewById(R.id.id_recycler_view_supply_seek_administration);
        assertEquals(6, list.getAdapter().getItemCount());
        click(mine, R.id.id_rl_select_type);
        choose(1); // 供应
        assertEquals(4, list.getAdapter().getItemCount());
        click(mine, R.id.id_rl_select_selection_state);
        choose(2); // 待审核
        assertEquals(1, list.getAdapter().getItemCount());
        click(mine, R.id.id_rl_select_selection_state);
        choose(0);
        click(mine, R.id.id_rl_select_classify);
        popupPick(0, 1); // 金红石型
        assertEquals(2, list.getAdapter().getItemCount());
        type(mine, R.id.id_et_search, "测试");
        // The search runs on the enter key, and settleRefresh waits for the reload.
        mine.findViewById(R.id.id_et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settleRefresh();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("【供应】测试供应钛白粉", text(row(list, 0), R.id.id_tv_title));

        // Tapping one's own row opens the edit form filled from that listing.
        click(row(list, 0));
        SupplyDemandModificationActivity modify = open(SupplyDemandModificationActivity.class, next());
        assertEquals("测试牌", text(modify, R.id.tv_brand));
        type(modify, R.id.mEditText, "测试供应钛白粉二号");
        click(modify, R.id.id_btn_release);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("测试供应钛白粉二号", server().listing(listing.getString("id")).getString("title"));
        // After the save, the list row shows the new title without being reopened.
        assertEquals("【供应】测试供应钛白粉二号", text(row(list, 0), R.id.id_tv_title));
    }

    @Test
    public void demandWithoutPicturesWaitsForReviewAndAnEditKeepsTheType() {
        // With review on, a new listing is stored with status 0 and the screen shows a
        // GeneralDialog instead of only a toast.
        server().setReview(true);
        SupplyDemandReleaseActivity activity = release("4");
        // A purchase form hides the picture section, so pic is sent as an empty string.
        assertEquals(View.GONE, activity.findViewById(R.id.llPic).getVisibility());
        assertTrue(looksChosen(activity, R.id.rbtn_now)); // spot, as it is sent
        assertFalse(looksChosen(activity, R.id.rbtn_yearly));
        pickCategory(activity, 1);
        type(activity, R.id.et_model, "A-1");
        type(activity, R.id.tv_brand, "求购牌");
        // Tapping yearly changes the look of both buttons and sends type 常年采购.
        click(activity, R.id.rbtn_yearly);
        assertFalse(looksChosen(activity, R.id.rbtn_now));
        assertTrue(looksChosen(activity, R.id.rbtn_yearly));
        type(activity, R.id.mEditText, "长期求购锐钛型");
        click(activity, R.id.id_btn_release);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GeneralDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        JSONObject listing = lastListing();
        assertEquals("长期求购锐钛型", listing.getString("title"));
        assertEquals("4", listing.getString("supplyType"));
        assertEquals("常年采购", listing.getString("type"));
        assertEquals("", listing.getString("pic"));
        assertEquals(0, listing.getIntValue("status"));

        // Review is off before the edit, so the saved edit has status 1.
        server().setReview(false);
        SupplyDemandDetailsBean bean = JSON.parseObject(get("/supply/getDetail?supplyId=" + listing.getString("id")), SupplyDemandDetailsBean.class);
        // The edit form gets the detail entity, as a row tap passes it, and restores the yearly
        // choice from its type.
        SupplyDemandModificationActivity modify = open(SupplyDemandModificationActivity.class, new Intent().putExtra("entity", bean.getData()));
        assertTrue(looksChosen(modify, R.id.rbtn_yearly));
        assertFalse(looksChosen(modify, R.id.rbtn_now));
        click(modify, R.id.id_btn_release);
        assertEquals("常年采购", server().listing(listing.getString("id")).getString("type"));
        assertEquals(1, server().listing(listing.getString("id")).getIntValue("status"));
    }

    @Test
    public void aFailedReleaseSaysWhyAndAPurchaseChosenLaterIsSentAsOne() throws Exception {
        SupplyDemandReleaseActivity activity = release("2");
        pickCategory(activity, 0);
        type(activity, R.id.et_model, "R-100");
        type(activity, R.id.tv_brand, "测试牌");
        type(activity, R.id.et_num, "30");
        type(activity, R.id.mEditText, "测试供应钛白粉");
        // The count taken before any attempt shows that no failed release created a listing.
        int listings = server().table("listings").size();
        uploadsFail(true);
        pickVideo(activity, R.id.id_iv_video_url, "fail.mp4");
        releaseFails(activity, "视频上传失败");
        // With a video present, the tap opens a menu; row 0 removes the video, so the next failure
        // comes from the picture upload.
        click(activity, R.id.id_iv_video_url);
        choose(0); // 删除视频
        row(activity.findViewById(R.id.recyclerView), 0).performClick();
        pickPictures(activity, 1);
        releaseFails(activity, "图片上传失败");
        uploadsFail(false);
        SPUtils.put(activity, "access_token", "expired");
        // Once uploads work again, the expired token is the reason the release fails.
        releaseFails(activity, "请先登录");
        assertEquals(listings, server().table("listings").size());

        login("13800000001");
        click(activity, R.id.id_rb_demand); // the spot type was taken as a supply
        click(activity, R.id.id_btn_release);
        assertEquals("4", lastListing().getString("supplyType"));
        assertEquals("现货采购", lastListing().getString("type"));
    }

    @Test
    public void aFailedEditSaysWhyAndTheNextReleaseSavesItOnce() throws Exception {
        // Listing 21's details, given a video and a cover here, so the edit starts with both set.
        SupplyDemandDetailsBean bean = JSON.parseObject(get("/supply/getDetail?supplyId=21"), SupplyDemandDetailsBean.class);
        String oldVideo = server().baseUrl() + "/files/video1.mp4";
        bean.getData().setVideoUrl(oldVideo);
        bean.getData().setVideoPic(server().baseUrl() + "/files/tio2.png");
        serverDown(true); // no units come
        SupplyDemandModificationActivity modify = open(SupplyDemandModificationActivity.class, new Intent().putExtra("entity", bean.getData()));
        serverDown(false);
        // The unit tap still opens a dialog, which is closed without a choice.
        click(modify, R.id.tvUnit);
        ShadowDialog.getLatestDialog().dismiss();
        row(modify.findViewById(R.id.recyclerView), 2).performClick(); // after the two pictures
        pickPictures(modify, 1);
        uploadsFail(true);
        releaseFails(modify, "图片上传失败");
        // Picking a new video replaces the old one, so the video upload fails next while uploads
        // stay broken.
        pickVideo(modify, R.id.id_iv_video_url, "edit.mp4");
        releaseFails(modify, "视频上传失败");
        uploadsFail(false);
        SPUtils.put(modify, "access_token", "expired");
        releaseFails(modify, "请先登录");

        login("13800000001");
        click(modify, R.id.id_rb_demand);
        click(modify, R.id.id_btn_release);
        JSONObject saved = server().listing("21");
        assertEquals(3, saved.getString("pic").split(",").length); // the two pictures once, and the new one
        assertTrue(saved.getString("videoUrl").endsWith(".mp4") && !oldVideo.equals(saved.getString("videoUrl")));
        assertEquals("", saved.getString("videoPic")); // the old cover went with the old video
        assertEquals("现货采购", saved.getString("type"));
    }

    @Test
    public void aSeedListingFromMyListingsEditsWithItsTextAndPurchasesShowNoPlayMark() {
        RecyclerView list = open(SupplyDemandListAdministrationActivity.class, null).findViewById(R.id.id_recycler_view_supply_seek_administration);
        // Row 1 is listing 25, a purchase, so the play mark is hidden.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.id_iv_suspend).getVisibility()); // 25, a purchase
        // The same row, after it showed a purchase with a video, shows 25 again without the play mark.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        // Binding a purchase that has a video shows the play mark on this holder.
        SupplyDemandBean withVideo = JSON.parseObject(get("/supply/getList?userId=1&supplyType=4"), SupplyDemandListBean.class).getData().getContent().get(0);
        withVideo.setVideoUrl(server().baseUrl() + "/files/video1.mp4");
        ((SupplyDemandAdministrationViewHolder) holder).setEntityView(withVideo);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.id_iv_suspend).getVisibility());
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.id_iv_suspend).getVisibility());
        // Row 3 has a holder only after scrolling, and row() needs that holder.
        list.scrollToPosition(3);
        click(row(list, 3)); // 23
        SupplyDemandModificationActivity modify = open(SupplyDemandModificationActivity.class, next());
        // The form's text comes from the listing's title, and saving changes only the count; the
        // title stays the same.
        assertEquals("硫酸法钛白粉 待审核", text(modify, R.id.mEditText));
        type(modify, R.id.et_num, "99");
        click(modify, R.id.id_btn_release);
        JSONObject saved = server().listing("23");
        assertEquals("99", saved.getString("count"));
        assertEquals("硫酸法钛白粉 待审核", saved.getString("title"));
    }
}
