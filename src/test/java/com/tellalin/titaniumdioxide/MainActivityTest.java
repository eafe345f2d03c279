package com.tellalin.titaniumdioxide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.radish.framelibrary.utils.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellalin.titaniumdioxide.bus.LoginInBus;
import com.tellalin.titaniumdioxide.bus.MinaSwitchFragmentBus;
import com.tellalin.titaniumdioxide.config.JGApplication;
import com.tellalin.titaniumdioxide.ui.activity.SplashActivity;
import com.tellalin.titaniumdioxide.ui.activity.mine.LoginActivity;
import com.tellalin.titaniumdioxide.ui.activity.mine.MyCollectionActivity;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandReleaseActivity;
import com.tellalin.titaniumdioxide.view.dialog.GetDiscountDialog;
import com.tellalin.titaniumdioxide.view.dialog.TrialMemberDialog;
import com.tellalin.titaniumdioxide.view.dialog.TrialMemberDialog1;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J2, J3, J12 and the login screen: tabs, release panel gates, events, trial dialog, mine tab, collections. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int[] TEXTS = {R.id.id_tv_home_page, R.id.id_tv_information, R.id.id_tv_supply_demand, R.id.id_tv_mine};
    private static final int[] ICONS = {R.id.id_iv_home_page, R.id.id_iv_information, R.id.id_iv_supply_demand, R.id.id_iv_mine};
    private static final int[] SELECTED = {R.mipmap.ic_tab_home, R.mipmap.ic_tab_offer, R.mipmap.ic_tab_sd, R.mipmap.ic_tab_mine};
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        TestSupport.server().reset();
        app = RuntimeEnvironment.getApplication();
        JGApplication.setUserTypeBean(null);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        TestSupport.settle();
        return c.get();
    }

    /** Starts as a user does after consenting: the launcher fetches the config and opens MainActivity. */
    private MainActivity launch() {
        SPUtils.put(app, "isAgree", true);
        start(SplashActivity.class, null);
        return start(MainActivity.class, shadowOf(app).getNextStartedActivity());
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertTab(MainActivity main, int tab) {
        assertEquals(tab, ((ViewPager) main.findViewById(R.id.id_vp_fragment)).getCurrentItem());
        for (int i = 0; i < 4; i++) {
            int color = main.getResources().getColor(i == tab ? R.color.colorPrimary : R.color.gray_8a8a8a);
            assertEquals(color, ((TextView) main.findViewById(TEXTS[i])).getCurrentTextColor());
        }
        ImageView icon = main.findViewById(ICONS[tab]);
        assertEquals(SELECTED[tab], shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tabsByTapAndSwipeAndBackGoesHome() {
        MainActivity main = launch();
        assertTab(main, 0);
        tap(main, R.id.id_ll_offer);
        assertTab(main, 1);
        tap(main, R.id.id_ll_mine);
        assertTab(main, 3);
        ((ViewPager) main.findViewById(R.id.id_vp_fragment)).setCurrentItem(2); // where a swipe lands
        assertTab(main, 2);

        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTab(main, 0);
        assertFalse(main.isFinishing());

        tap(main, R.id.id_ib_release);
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_rl_main).getVisibility());
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.id_rl_main).getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void releasePanelLoggedOutAsksToLogIn() {
        MainActivity main = launch();
        tap(main, R.id.id_rb_release);
        tap(main, R.id.id_ll_release_supply);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertNull(next());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_rl_main).getVisibility());
        tap(main, R.id.id_iv_close_release);
        assertEquals(View.GONE, main.findViewById(R.id.id_rl_main).getVisibility());
    }

    @Test
    public void releasePanelLoggedInOpensTheFormOnlyWithACompleteProfile() {
        TestSupport.login("13800000001");
        MainActivity main = launch();
        tap(main, R.id.id_ib_release);
        tap(main, R.id.id_ll_release_supply);
        Intent supply = next();
        assertEquals(SupplyDemandReleaseActivity.class.getName(), supply.getComponent().getClassName());
        assertEquals("2", supply.getStringExtra("supplyType"));
        assertEquals(View.GONE, main.findViewById(R.id.id_rl_main).getVisibility());
        tap(main, R.id.id_ib_release);
        tap(main, R.id.ll_demand);
        assertEquals("4", next().getStringExtra("supplyType"));

        // User 2 has no district: the profile prompt instead of the form.
        TestSupport.logout();
        TestSupport.login("13800000002");
        EventBus.getDefault().post(new LoginInBus(1));
        TestSupport.settle();
        tap(main, R.id.id_ib_release);
        tap(main, R.id.id_ll_release_supply);
        assertNull(next());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("完善"));
    }

    @Test
    public void loginScreenStoresTheTokenAndLoginBusUpdatesTheApp() {
        MainActivity main = launch();
        tap(main, R.id.id_ll_mine);
        TextView name = main.findViewById(R.id.id_tv_user_name);
        assertEquals("登录/注册", name.getText().toString());
        tap(main, R.id.id_tv_user_name);
        LoginActivity login = start(LoginActivity.class, next());

        ((EditText) login.findViewById(R.id.id_et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.id_et_password)).setText("wrong");
        tap(login, R.id.id_btn_login);
        TestSupport.settle();
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", JGApplication.getAccess_token());

        ((EditText) login.findViewById(R.id.id_et_password)).setText("123456");
        tap(login, R.id.id_btn_login);
        TestSupport.settle();
        assertTrue(login.isFinishing());
        assertFalse(JGApplication.getAccess_token().isEmpty());
        assertEquals("1", SPUtils.get(app, "userId", ""));
        // LoginInBus(1): MainActivity loads the user, the mine tab shows it.
        assertEquals("张伟", JGApplication.getUserTypeBean().getData().getName());
        assertEquals("张伟", name.getText().toString());

        // Log out posts LoginInBus(2): the user is cleared everywhere.
        tap(main, R.id.id_tv_logout);
        assertEquals("", JGApplication.getAccess_token());
        assertNull(JGApplication.getUserTypeBean());
        assertEquals("登录/注册", name.getText().toString());
    }

    @Test
    public void switchBusSelectsTabsAndFiveCountsTheCircleClick() {
        MainActivity main = launch();
        EventBus.getDefault().post(new MinaSwitchFragmentBus(3));
        assertTab(main, 1);
        EventBus.getDefault().post(new MinaSwitchFragmentBus(4));
        TestSupport.settle();
        assertTab(main, 2);
        EventBus.getDefault().post(new MinaSwitchFragmentBus(5));
        TestSupport.settle();
        assertTab(main, 0);
        assertEquals(1, TestSupport.server().circleStatistics());
    }

    private static long trialDialogs() {
        return shown(TrialMemberDialog.class);
    }

    private static long shown(Class<?> dialog) {
        return ShadowDialog.getShownDialogs().stream().filter(dialog::isInstance).count();
    }

    @Test
    public void unviewedCouponsAndOpenedOrderShowOnceAfterTheServerGivesThem() {
        TestSupport.login("13800000001");
        launch();
        assertEquals(0, shown(GetDiscountDialog.class) + shown(TrialMemberDialog1.class));

        TestSupport.server().giveCoupon("1", "新人券", "100");
        TestSupport.server().openOrder("1");
        launch();
        launch();
        assertEquals(1, shown(GetDiscountDialog.class));
        assertEquals(1, shown(TrialMemberDialog1.class));
    }

    @Test
    public void trialMemberDialogShowsOnceAndOnlyForATrial() {
        TestSupport.login("13800000001");
        TestSupport.server().giveMember("1", "年度会员", 30);
        launch();
        assertEquals(0, trialDialogs());

        TestSupport.server().giveMember("1", "体验会员", 7);
        launch();
        assertEquals(1, trialDialogs());
        TrialMemberDialog dialog = (TrialMemberDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof TrialMemberDialog).findFirst().get();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.id_tv_dialog_content)).getText().toString().contains("7"));
        launch();
        assertEquals(1, trialDialogs());
    }

    @Test
    public void collectionsListTheUsersCollectedListingsAndPage() {
        TestSupport.login("13800000001");
        MainActivity main = launch();
        tap(main, R.id.id_ll_mine);
        tap(main, R.id.id_tv_my_collection);
        MyCollectionActivity collection = start(MyCollectionActivity.class, next());
        ViewPager pager = collection.findViewById(R.id.id_vp_collection);
        View supply = collection.getSupportFragmentManager().getFragments().get(0).getView();
        View demand = collection.getSupportFragmentManager().getFragments().get(1).getView();

        // User 1 collected 12 supply listings (pages of 10) and 3 purchase listings.
        BaseQuickAdapter<?, ?> supplyRows = (BaseQuickAdapter<?, ?>) ((RecyclerView) supply.findViewById(R.id.id_recycler_view_collection)).getAdapter();
        assertEquals(10, supplyRows.getData().size());
        ((SmartRefreshLayout) supply.findViewById(R.id.id_smart_refresh_layout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.settle();
        assertEquals(12, supplyRows.getData().size());

        BaseQuickAdapter<?, ?> demandRows = (BaseQuickAdapter<?, ?>) ((RecyclerView) demand.findViewById(R.id.id_recycler_view_collection)).getAdapter();
        assertEquals(3, demandRows.getData().size());
        ((com.google.android.material.tabs.TabLayout) collection.findViewById(R.id.id_tab_layout)).getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
    }
}
