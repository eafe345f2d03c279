/*
 * Exercises MainActivity's bottom tabs, its release panel, the requests it makes on start-up, the
 * EventBus events it handles, the mine tab, the collections screen and the login screen. assertTab
 * checks the pager index, every label colour and the selected icon together. slide reads the
 * release panel's vertical offset at the start and end of its running animation. shown counts the
 * dialogs of one class shown so far in the test. Tests post events and call settle so main-looper
 * work runs before the asserts. Changes to server data, such as giveMember, show at the next
 * MainActivity open.
 */
package com.tellalin.titaniumdioxide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.utils.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tellalin.titaniumdioxide.bus.GiveMembersEvent;
import com.tellalin.titaniumdioxide.bus.LoginInBus;
import com.tellalin.titaniumdioxide.bus.MinaSwitchFragmentBus;
import com.tellalin.titaniumdioxide.bus.SupplyDemandRefreshBus;
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.tellalin.titaniumdioxide.ui.activity.mine.LoginActivity;
import com.tellalin.titaniumdioxide.ui.activity.mine.MyCollectionActivity;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandListAdministrationActivity;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandReleaseActivity;
import com.tellalin.titaniumdioxide.video.activity.VideoReleaseActivity;
import com.tellalin.titaniumdioxide.view.dialog.GetDiscountDialog;
import com.tellalin.titaniumdioxide.view.dialog.GiveVipDialog;
import com.tellalin.titaniumdioxide.view.dialog.TrialMemberDialog;
import com.tellalin.titaniumdioxide.view.dialog.TrialMemberDialog1;

import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tabs, the release panel and its gates, start-up requests, events, the mine tab, collections and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestSupport {
    /**
     * The three arrays are indexed by tab position 0 to 3 in the same order, so assertTab can use
     * the tab index in all of them.
     */
    private static final int[] TEXTS = {R.id.id_tv_home_page, R.id.id_tv_information, R.id.id_tv_supply_demand, R.id.id_tv_mine};
    private static final int[] ICONS = {R.id.id_iv_home_page, R.id.id_iv_information, R.id.id_iv_supply_demand, R.id.id_iv_mine};
    private static final int[] SELECTED = {R.mipmap.ic_tab_home, R.mipmap.ic_tab_offer, R.mipmap.ic_tab_sd, R.mipmap.ic_tab_mine};

    /**
     * Every label must be colorPrimary when selected and gray otherwise. Only the selected tab's
     * icon is checked.
     */
    private static void assertTab(MainActivity main, int tab) {
        assertEquals(tab, main.mVpFragment.getCurrentItem());
        for (int i = 0; i < 4; i++) {
            int color = main.getResources().getColor(i == tab ? R.color.colorPrimary : R.color.gray_8a8a8a);
            assertEquals(color, ((TextView) main.findViewById(TEXTS[i])).getCurrentTextColor());
        }
        assertEquals(SELECTED[tab], shadowOf(((ImageView) main.findViewById(ICONS[tab])).getDrawable()).getCreatedFromResId());
    }

    /** Where the release panel's running animation starts and ends, in parent heights below its place. */
    private static float[] slide(MainActivity main) {
        // Works only while the panel has an animation. If none was started, getAnimation returns
        // null and this line throws.
        Animation a = main.findViewById(R.id.id_ll_release).getAnimation();
        // Rewinding and initializing with 1×1 sizes makes any parent-relative translation come out
        // in whole parent heights: 1 means one parent height below its place.
        a.reset();
        a.initialize(1, 1, 1, 1);
        a.setStartTime(0);
        float[] ends = new float[2];
        float[] m = new float[9];
        for (int k = 0; k < 2; k++) {
            Transformation t = new Transformation();
            // k = 0 samples time 0 and k = 1 samples the full duration, so ends holds the start
            // and end offsets.
            a.getTransformation(k * a.getDuration(), t);
            t.getMatrix().getValues(m);
            ends[k] = m[Matrix.MTRANS_Y];
        }
        return ends;
    }

    /**
     * ShadowDialog keeps every dialog shown in the test, so repeated main() calls add up. This is
     * how the "shows once" tests see a second showing.
     */
    private static long shown(Class<?> dialog) {
        return ShadowDialog.getShownDialogs().stream().filter(dialog::isInstance).count();
    }

    @Test
    public void tabsByTapAndSwipeBackGoesHomeAndThePanelSlides() {
        MainActivity main = main();
        assertTab(main, 0);
        click(main, R.id.id_ll_offer);
        assertTab(main, 1);
        click(main, R.id.id_ll_mine);
        assertTab(main, 3);
        main.mVpFragment.setCurrentItem(2); // where a swipe lands
        assertTab(main, 2);

        // Back on a non-home tab returns false and goes to the home tab instead of finishing.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTab(main, 0);
        assertFalse(main.isFinishing());

        // Opening the panel shows the overlay and slides it from 1 (one parent height below) up to
        // 0.
        main.findViewById(R.id.id_ib_release).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_rl_main).getVisibility());
        assertArrayEquals(new float[]{1, 0}, slide(main), 0.001f);
        // Back closes the panel with the reverse slide. The overlay stays visible until the slide
        // ends.
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_rl_main).getVisibility()); // while it slides out
        assertArrayEquals(new float[]{0, 1}, slide(main), 0.001f);
        // 500 ms is enough for the slide-out to finish, and the overlay is then gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, main.findViewById(R.id.id_rl_main).getVisibility());
        assertFalse(main.isFinishing());
        // With the panel closed and the home tab showing, back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void releasePanelLoggedOutAsksToLogIn() {
        MainActivity main = main();
        // This test opens the panel with id_rb_release and the others use id_ib_release, so both
        // buttons must open it.
        click(main, R.id.id_rb_release);
        click(main, R.id.id_ll_release_supply);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The login prompt starts nothing until its positive button is pressed.
        assertNull(next());
        click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // The panel stays open behind the login screen until its close icon is tapped.
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_rl_main).getVisibility());
        click(main, R.id.id_iv_close_release);
        assertEquals(View.GONE, main.findViewById(R.id.id_rl_main).getVisibility());
    }

    @Test
    public void releasePanelLoggedInOpensTheFormsOnlyWithACompleteProfile() {
        login("13800000001");
        MainActivity main = main();
        // Entries paired with the supplyType extra each form must receive: "2" for supply, "4" for
        // purchase, and none for the video form.
        int[] entries = {R.id.id_ll_release_supply, R.id.ll_demand, R.id.mTvVideo};
        String[] supplyTypes = {"2", "4", null};
        for (int i = 0; i < 3; i++) {
            // Opening a form closes the panel (checked below), so each pass opens it again.
            click(main, R.id.id_ib_release);
            click(main, entries[i]);
            Intent form = next();
            assertEquals((i < 2 ? SupplyDemandReleaseActivity.class : VideoReleaseActivity.class).getName(), form.getComponent().getClassName());
            assertEquals(supplyTypes[i], form.getStringExtra("supplyType"));
            assertEquals(View.GONE, main.findViewById(R.id.id_rl_main).getVisibility());
        }

        // User 2 has no district: the profile prompt instead of the form.
        logout();
        login("13800000002");
        // MainActivity reloads the user only on LoginInBus(1). Without this post, it would still
        // hold user 1's profile.
        EventBus.getDefault().post(new LoginInBus(1));
        settle();
        click(main, R.id.id_ib_release);
        click(main, R.id.id_ll_release_supply);
        assertNull(next());
        // Only a word of the message is matched, so the rest of the wording can change.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("完善"));
    }

    @Test
    public void loginScreenStoresTheTokenAndLoginBusUpdatesTheApp() {
        MainActivity main = main();
        click(main, R.id.id_ll_mine);
        assertEquals("登录/注册", text(main, R.id.id_tv_user_name));
        click(main, R.id.id_tv_user_name);
        LoginActivity login = open(LoginActivity.class, next());

        type(login, R.id.id_et_phone, "13800000001");
        // A wrong password shows the error toast and leaves the stored token empty.
        type(login, R.id.id_et_password, "wrong");
        click(login, R.id.id_btn_login);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", JGApplication.getAccess_token());

        type(login, R.id.id_et_password, "123456");
        click(login, R.id.id_btn_login);
        // A good login finishes the login screen and stores userId "1" in preferences.
        assertTrue(login.isFinishing());
        assertEquals("1", SPUtils.get(main, "userId", ""));
        // LoginInBus(1): MainActivity loads the user, the mine tab shows it.
        assertEquals("张伟", JGApplication.getUserTypeBean().getData().getName());
        assertEquals("张伟", text(main, R.id.id_tv_user_name));

        // Log out posts LoginInBus(2): the user is cleared everywhere.
        click(main, R.id.id_tv_logout);
        assertEquals("", JGApplication.getAccess_token());
        assertNull(JGApplication.getUserTypeBean());
        assertEquals("登录/注册", text(main, R.id.id_tv_user_name));
    }

    @Test
    public void eventsSwitchTabsCountTheCircleClickAndShowAGivenMembership() {
        MainActivity main = main();
        // Pairs of MinaSwitchFragmentBus code and the tab it must select: 3 selects 1, 4 selects 2
        // and 5 selects 0.
        int[][] switches = {{3, 1}, {4, 2}, {5, 0}};
        for (int[] s : switches) {
            EventBus.getDefault().post(new MinaSwitchFragmentBus(s[0]));
            settle();
            assertTab(main, s[1]);
        }
        // Across the three switches, the server counted exactly one circle click.
        assertEquals(1, server().circleStatistics());
        EventBus.getDefault().post(new GiveMembersEvent());
        // GiveMembersEvent shows the GiveVipDialog once.
        assertEquals(1, shown(GiveVipDialog.class));
    }

    @Test
    public void startUpLoadsTheMemberConfigAndOffersANewerVersion() {
        // Cleared first, so the assert below proves that start-up loaded it.
        JGApplication.setMemberShowBean(null);
        main();
        assertTrue(JGApplication.getMemberShowBean().getData().isPriceMember());
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // the server's version is this build's

        // A server version of 12 makes the next start offer the update. Its positive button opens
        // the apk path under the server's base url.
        server().setVersion(12, "v1.2.0");
        main();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 v1.2.0", shadowOf(update).getTitle().toString());
        click(update.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(server().baseUrl() + "/files/app.apk", next().getDataString());
    }

    @Test
    public void unviewedCouponsAndOpenedOrderShowOnceAfterTheServerGivesThem() {
        login("13800000001");
        main();
        // Before the server gives a coupon or opens an order, neither dialog appears.
        assertEquals(0, shown(GetDiscountDialog.class) + shown(TrialMemberDialog1.class));

        server().giveCoupon("1", "新人券", "100");
        server().openOrder("1");
        // Two more opens: the second must not show either dialog again, so each count stays at 1.
        main();
        main();
        assertEquals(1, shown(GetDiscountDialog.class));
        assertEquals(1, shown(TrialMemberDialog1.class));
    }

    @Test
    public void trialMemberDialogShowsOnceAndOnlyForATrial() {
        login("13800000001");
        server().giveMember("1", "年度会员", 30);
        main();
        // A non-trial membership shows no trial dialog.
        assertEquals(0, shown(TrialMemberDialog.class));

        // A 7-day trial membership shows the dialog, and its text must contain the 7 days. The
        // third open must not show it again.
        server().giveMember("1", "体验会员", 7);
        main();
        assertEquals(1, shown(TrialMemberDialog.class));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.id_tv_dialog_content).contains("7"));
        main();
        assertEquals(1, shown(TrialMemberDialog.class));
    }

    @Test
    public void mineTabOpensMyListingsAndMyCollections() {
        login("13800000001");
        MainActivity main = main();
        click(main, R.id.id_ll_mine);
        click(main, R.id.id_tv_my_release);
        assertEquals(SupplyDemandListAdministrationActivity.class.getName(), next().getComponent().getClassName());
        click(main, R.id.id_tv_my_collection);
        MyCollectionActivity collection = open(MyCollectionActivity.class, next());
        // Fragments come back in the order they were added: index 0 is the supply page and index 1
        // is the purchase page.
        List<Fragment> pages = collection.getSupportFragmentManager().getFragments();
        View supply = pages.get(0).getView();

        // User 1 collected 12 supply listings (pages of 10) and 3 purchase listings.
        SmartRefreshLayout layout = supply.findViewById(R.id.id_smart_refresh_layout);
        assertEquals(10, rows(supply.findViewById(R.id.id_recycler_view_collection)).size());
        // The failed load-more leaves the list at 10 rows.
        serverDown(true);
        layout.autoLoadMore();
        settleRefresh();
        serverDown(false);
        layout.autoLoadMore(); // asks for the page that failed
        settleRefresh();
        assertEquals(12, rows(supply.findViewById(R.id.id_recycler_view_collection)).size());
        // SupplyDemandRefreshBus makes the page refresh from page one, back to 10 rows.
        EventBus.getDefault().post(new SupplyDemandRefreshBus());
        settleRefresh();
        assertEquals(10, rows(supply.findViewById(R.id.id_recycler_view_collection)).size());
        // A refresh the server refuses (the session ended) stops, and the next one after a login shows the list.
        SPUtils.put(main, "access_token", "expired");
        // The server refuses the stored "expired" token. The layout must return to
        // RefreshState.None and not stay refreshing.
        EventBus.getDefault().post(new SupplyDemandRefreshBus());
        settleRefresh();
        assertEquals(RefreshState.None, layout.getState());
        // Logging in again stores a valid token for the next refresh.
        login("13800000001");
        EventBus.getDefault().post(new SupplyDemandRefreshBus());
        settleRefresh();
        assertEquals(10, rows(supply.findViewById(R.id.id_recycler_view_collection)).size());

        // The purchase page holds user 1's three collected purchase listings.
        assertEquals(3, rows(pages.get(1).getView().findViewById(R.id.id_recycler_view_collection)).size());
        ((TabLayout) collection.findViewById(R.id.id_tab_layout)).getTabAt(1).select();
        // Selecting the second tab moves the ViewPager to page 1.
        assertEquals(1, ((ViewPager) collection.findViewById(R.id.id_vp_collection)).getCurrentItem());
    }
}
