package com.tellalin.titaniumdioxide;

import static com.tellalin.titaniumdioxide.SupplyDemandTest.click;
import static com.tellalin.titaniumdioxide.SupplyDemandTest.settleRefresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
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
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.tellalin.titaniumdioxide.entity.ConfigSystem;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandDetailsBean;
import com.tellalin.titaniumdioxide.entity.user.UserDetailsBean;
import com.tellalin.titaniumdioxide.ui.activity.businesscard.PlusImageActivity;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandListAdministrationActivity;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandModificationActivity;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandReleaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing (J6), my listings (J9) and editing (J7) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SupplyReleaseTest {

    /** Logs in user 1 and loads what MainActivity loads at start: the system config and the user. */
    @Before
    public void setUp() throws IOException {
        TestSupport.server().reset();
        TestSupport.login("13800000001");
        MainActivity.setConfigSystem(JSON.parseObject(get("/config/system/get"), ConfigSystem.class));
        JGApplication.setUserTypeBean(JSON.parseObject(get("/user/userInfo/get"), UserDetailsBean.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    private static String get(String path) throws IOException {
        Request request = new Request.Builder().url(InterfaceUrl.getInterfaceUrl(path))
                .header("Authorization", "bearer" + JGApplication.getAccess_token()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    private static SupplyDemandReleaseActivity release(String supplyType) {
        SupplyDemandReleaseActivity activity = Robolectric.buildActivity(SupplyDemandReleaseActivity.class,
                new Intent().putExtra("supplyType", supplyType)).setup().get();
        TestSupport.settle();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps 发布 and expects the toast. */
    private static void releaseToasts(Activity activity, String toast) {
        click(activity.findViewById(R.id.id_btn_release));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void pickCategory(Activity activity, int index) {
        click(activity.findViewById(R.id.id_tv_classification));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    private static View row(RecyclerView list, int position) {
        settleRefresh();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks a choice in the latest bottom list dialog. */
    private static void choose(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, position, 0);
        settleRefresh();
    }

    private static JSONObject lastListing() {
        List<JSONObject> listings = TestSupport.server().table("listings");
        return listings.get(listings.size() - 1);
    }

    @Test
    public void publishSupplyWithPicturesThenFindAndEditItInMyListings() throws IOException {
        SupplyDemandReleaseActivity activity = release("2");
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.id_et_contact_number)).getText().toString());
        releaseToasts(activity, "请选择分类！");
        pickCategory(activity, 0);
        assertEquals("金红石型", ((TextView) activity.findViewById(R.id.id_tv_classification)).getText().toString());
        releaseToasts(activity, "请输入型号！");
        type(activity, R.id.et_model, "R-100");
        releaseToasts(activity, "请输入品牌！");
        type(activity, R.id.tv_brand, "测试牌");
        releaseToasts(activity, "请输入数量！");
        type(activity, R.id.et_num, "30");
        type(activity, R.id.mEditText, "测试供应钛白粉");

        RecyclerView pictures = activity.findViewById(R.id.recyclerView);
        row(pictures, 0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        Intent picked = new Intent();
        ClipData clip = null;
        for (int i = 0; i < 3; i++) {
            File file = new File(dir, "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            if (clip == null) {
                clip = new ClipData("pictures", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertEquals(4, pictures.getAdapter().getItemCount());

        row(pictures, 1).performClick();
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        PlusImageActivity plus = Robolectric.buildActivity(PlusImageActivity.class, preview.intent).setup().get();
        plus.findViewById(R.id.id_btn_delete).performClick();
        plus.onBackPressed();
        assertEquals(11, shadowOf(plus).getResultCode());
        shadowOf(activity).receiveResult(preview.intent, 11, shadowOf(plus).getResultIntent());
        assertEquals(3, pictures.getAdapter().getItemCount());

        click(activity.findViewById(R.id.id_btn_release));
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
        assertEquals(2, listing.getString("pic").split(",").length);
        assertEquals(2, TestSupport.server().table("uploads").size());

        SupplyDemandListAdministrationActivity mine = Robolectric.buildActivity(SupplyDemandListAdministrationActivity.class).setup().get();
        TestSupport.settle();
        RecyclerView list = mine.findViewById(R.id.id_recycler_view_supply_seek_administration);
        assertEquals(6, list.getAdapter().getItemCount());
        click(mine.findViewById(R.id.id_rl_select_type));
        choose(1);
        assertEquals(4, list.getAdapter().getItemCount());
        click(mine.findViewById(R.id.id_rl_select_selection_state));
        choose(2);
        assertEquals(1, list.getAdapter().getItemCount());
        click(mine.findViewById(R.id.id_rl_select_selection_state));
        choose(0);
        type(mine, R.id.id_et_search, "测试");
        mine.findViewById(R.id.id_et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settleRefresh();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("【供应】测试供应钛白粉", ((TextView) row(list, 0).findViewById(R.id.id_tv_title)).getText().toString());

        row(list, 0).performClick();
        TestSupport.settle();
        Intent edit = shadowOf(mine).getNextStartedActivity();
        SupplyDemandModificationActivity modify = Robolectric.buildActivity(SupplyDemandModificationActivity.class, edit).setup().get();
        TestSupport.settle();
        assertEquals("测试牌", ((TextView) modify.findViewById(R.id.tv_brand)).getText().toString());
        type(modify, R.id.mEditText, "测试供应钛白粉二号");
        click(modify.findViewById(R.id.id_btn_release));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("测试供应钛白粉二号", TestSupport.server().listing(listing.getString("id")).getString("title"));
        settleRefresh();
        assertEquals("【供应】测试供应钛白粉二号", ((TextView) row(list, 0).findViewById(R.id.id_tv_title)).getText().toString());
    }

    @Test
    public void demandWithoutPicturesWaitsForReviewAndAnEditKeepsTheType() throws IOException {
        TestSupport.server().setReview(true);
        SupplyDemandReleaseActivity activity = release("4");
        assertEquals(View.GONE, activity.findViewById(R.id.llPic).getVisibility());
        pickCategory(activity, 1);
        type(activity, R.id.et_model, "A-1");
        type(activity, R.id.tv_brand, "求购牌");
        click(activity.findViewById(R.id.rbtn_yearly));
        type(activity, R.id.mEditText, "长期求购锐钛型");
        click(activity.findViewById(R.id.id_btn_release));
        assertTrue(ShadowDialog.getLatestDialog() instanceof GeneralDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        JSONObject listing = lastListing();
        assertEquals("长期求购锐钛型", listing.getString("title"));
        assertEquals("4", listing.getString("supplyType"));
        assertEquals("常年采购", listing.getString("type"));
        assertEquals("", listing.getString("pic"));
        assertEquals(0, listing.getIntValue("status"));

        TestSupport.server().setReview(false);
        SupplyDemandDetailsBean bean = JSON.parseObject(get("/supply/getDetail?supplyId=" + listing.getString("id")), SupplyDemandDetailsBean.class);
        SupplyDemandModificationActivity modify = Robolectric.buildActivity(SupplyDemandModificationActivity.class,
                new Intent().putExtra("entity", bean.getData())).setup().get();
        TestSupport.settle();
        assertTrue(modify.findViewById(R.id.rbtn_yearly).isSelected());
        click(modify.findViewById(R.id.id_btn_release));
        assertEquals("常年采购", TestSupport.server().listing(listing.getString("id")).getString("type"));
        assertEquals(1, TestSupport.server().listing(listing.getString("id")).getIntValue("status"));
    }
}
