package com.tellalin.titaniumdioxide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.tellalin.titaniumdioxide.entity.ConfigSystem;
import com.tellalin.titaniumdioxide.entity.businesscard.CardDetailBean;
import com.tellalin.titaniumdioxide.entity.offer.OfferBean;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandBean;
import com.tellalin.titaniumdioxide.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.tellalin.titaniumdioxide.ui.activity.businesscard.BusinessCardListActivity;
import com.tellalin.titaniumdioxide.ui.activity.businesscard.RecommendCompanyActivity;
import com.tellalin.titaniumdioxide.ui.activity.home.PopularCompanyActivity;
import com.tellalin.titaniumdioxide.ui.activity.mine.CustomerServiceActivity;
import com.tellalin.titaniumdioxide.ui.activity.offer.OfferDetailsActivity;
import com.tellalin.titaniumdioxide.ui.fragment.card.CardDemandFragment;
import com.tellalin.titaniumdioxide.ui.fragment.card.CardSupplyFragment;
import com.tellalin.titaniumdioxide.ui.fragment.mine.NewHomePageFragment;
import com.tellalin.titaniumdioxide.ui.fragment.mine.OfferFragment;
import com.tellalin.titaniumdioxide.utlis.SharedPreferencesHelper;
import com.tellalin.titaniumdioxide.video.activity.VideoInformationActivity;
import com.youth.banner.Banner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;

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

import server.ApiServer;

/** The home and offer tabs, the company page and the business card details, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private ApiServer other;

    @Before
    public void setUp() {
        TestSupport.server().reset();
    }

    @After
    public void tearDown() {
        TestSupport.settle();
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        if (other != null) other.stop();
        TestSupport.server().reset();
    }

    @Test
    public void homeFillsEverySectionAndHidesEmptyOnes() throws Exception {
        View h = home(main(config()));
        assertEquals(View.VISIBLE, h.findViewById(R.id.mConstraintLayout).getVisibility());
        assertEquals(2, ((Banner) h.findViewById(R.id.mBanner)).getRealCount());
        assertEquals(2, rows(h, R.id.id_tv_old_express_news).size());
        assertEquals("五月钛白粉价格上调", text(((RecyclerView) h.findViewById(R.id.id_tv_old_express_news)).getChildAt(0), R.id.tv_notice));
        assertEquals(3, rows(h, R.id.id_recycler_view_offer).size());
        assertEquals("氯化法钛白粉进口报价", ((OfferBean) rows(h, R.id.id_recycler_view_offer).get(0)).getTitle());
        assertEquals(5 + 5, rows(h, R.id.rlv_supply_demand).size());
        assertEquals(2, rows(h, R.id.rlv_company).size());
        assertEquals(4, rows(h, R.id.id_recycler_view_economic_data).size());

        // another server with one offer and nothing else: a pull refreshes the offers and hides the rest
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8"));
        for (String t : new String[]{"ads", "notices", "cards", "economic", "listings"}) seed.put(t, new JSONArray());
        seed.put("offers", new JSONArray().fluentAdd(seed.getJSONArray("offers").get(0)));
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toJSONString().getBytes("UTF-8"));
        other = ApiServer.start(0, file.toString());
        System.setProperty("titaniumdioxide.api", other.baseUrl());
        ((SmartRefreshLayout) h.findViewById(R.id.id_smart_refresh_layout_home_page)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.settle();
        RecyclerView offers = h.findViewById(R.id.id_recycler_view_offer);
        assertEquals(1, offers.getChildCount());
        assertEquals("金红石型钛白粉出厂报价", text(offers.getChildAt(0), R.id.id_tv_title));
        for (int id : new int[]{R.id.id_ll_old_express_news, R.id.cl_supply_demand, R.id.rlv_supply_demand,
                R.id.cl_company, R.id.rlv_company, R.id.id_ll_economic_data}) {
            assertEquals(View.GONE, h.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, home(main(config())).findViewById(R.id.mConstraintLayout).getVisibility());
    }

    @Test
    public void closingTheAdHidesItUntilTheBlockDaysHavePassed() throws Exception {
        ConfigSystem cfg = config();
        View h = home(main(cfg));
        click(h.findViewById(R.id.id_tv_close));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals(View.GONE, h.findViewById(R.id.mConstraintLayout).getVisibility());
        assertEquals(View.GONE, home(main(cfg)).findViewById(R.id.mConstraintLayout).getVisibility());

        cfg.getData().setAdBlockDays(0); // 0 counts as 3 days
        SharedPreferencesHelper.saveBannerViewTime("7Time", System.currentTimeMillis() - 2 * DAY);
        assertEquals(View.GONE, home(main(cfg)).findViewById(R.id.mConstraintLayout).getVisibility());
        SharedPreferencesHelper.saveBannerViewTime("7Time", System.currentTimeMillis() - 4 * DAY);
        h = home(main(cfg));
        assertEquals(View.VISIBLE, h.findViewById(R.id.mConstraintLayout).getVisibility());
        assertEquals(2, ((Banner) h.findViewById(R.id.mBanner)).getRealCount());
        assertFalse(SharedPreferencesHelper.getBannerView("7Position"));
    }

    @Test
    public void offerRowAsksLoginThenPermissionThenOpensTheDetails() throws Exception {
        MainActivity m = main(config());
        RecyclerView rv = home(m).findViewById(R.id.id_recycler_view_offer);
        clickRow(rv, 0);
        assertEquals("您还没有登录，请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(m).getNextStartedActivity());

        TestSupport.login("13800000001");
        clickRow(rv, 0);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开通会员后可查看报价详情"));
        assertNull(shadowOf(m).getNextStartedActivity());

        TestSupport.server().giveMember("1", "年度会员", 30);
        clickRow(rv, 0);
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(OfferDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(((OfferBean) rows(rv).get(0)).getShareUrl(), i.getStringExtra("url"));
        assertEquals("3", i.getStringExtra("detailsId"));
        OfferDetailsActivity details = open(OfferDetailsActivity.class, i);
        assertEquals("报价详情", text(details.getWindow().getDecorView(), R.id.title_middle_textview));
        assertEquals(i.getStringExtra("url"), shadowOf((WebView) details.findViewById(R.id.id_web_view)).getLastLoadedUrl());

        // the offer tab lists the offers and its rows take the same way
        RecyclerView tab = fragment(m, OfferFragment.class).getView().findViewById(R.id.id_recycler_view_offer);
        assertEquals(3, rows(tab).size());
        clickRow(tab, 1);
        i = shadowOf(m).getNextStartedActivity();
        assertEquals(((OfferBean) rows(tab).get(1)).getShareUrl(), i.getStringExtra("url"));
    }

    @Test
    public void shortcutsSwitchTabsOrOpenTheirScreens() throws Exception {
        MainActivity m = main(config());
        int[][] tabs = {{R.id.id_old_ll_offer, 1}, {R.id.id_old_ll_supply, 2}, {R.id.cl_news_offer, 1}, {R.id.cl_supply_demand, 2}};
        for (int[] t : tabs) {
            m.mVpFragment.setCurrentItem(0);
            TestSupport.settle();
            click(home(m).findViewById(t[0]));
            assertEquals(t[1], m.mVpFragment.getCurrentItem());
        }
        m.mVpFragment.setCurrentItem(0);
        TestSupport.settle();
        View h = home(m);
        Object[][] screens = {{R.id.id_old_ll_yellow, BusinessCardListActivity.class}, {R.id.cl_company, RecommendCompanyActivity.class},
                {R.id.ll_video, VideoInformationActivity.class}, {R.id.iv_kefu, CustomerServiceActivity.class}};
        Intent i = null;
        for (Object[] s : screens) {
            click(h.findViewById((Integer) s[0]));
            i = shadowOf(m).getNextStartedActivity();
            assertEquals(((Class<?>) s[1]).getName(), i.getComponent().getClassName());
        }
        click(h.findViewById(R.id.id_ll_customer_service));
        assertDial(m, "tel:400-000-0000");

        CustomerServiceActivity service = open(CustomerServiceActivity.class, i);
        assertEquals("客服小钛", text(service.getWindow().getDecorView(), R.id.id_tv_name));
        click(service.findViewById(R.id.id_tv_phone));
        assertDial(service, "tel:4008001234");
    }

    @Test
    public void companyPageListsThatUsersSupplyAndPurchase() {
        RecommendCompanyActivity r = open(RecommendCompanyActivity.class, null);
        RecyclerView rv = r.findViewById(R.id.id_recycler_view_company);
        assertEquals(2, rows(rv).size());
        clickRow(rv, 0);
        Intent i = shadowOf(r).getNextStartedActivity();
        assertEquals("3", i.getStringExtra("userId"));
        PopularCompanyActivity p = open(PopularCompanyActivity.class, i);
        TabLayout tabs = p.findViewById(R.id.id_tab_layout);
        assertEquals("求购信息", tabs.getTabAt(1).getText().toString());
        View supply = fragment(p, CardSupplyFragment.class).getView();
        View demand = fragment(p, CardDemandFragment.class).getView();
        assertEquals(listings("3", "2"), ids(supply.findViewById(R.id.id_recycler_view_card)));
        assertEquals(listings("3", "4"), ids(demand.findViewById(R.id.id_recycler_view_card)));
    }

    @Test
    public void cardDetailsHeaderTabsAndPhone() {
        BusinessCardListActivity list = open(BusinessCardListActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.id_recycler_view_company);
        assertEquals(3, rows(rv).size());
        clickRow(rv, 0);
        Intent i = shadowOf(list).getNextStartedActivity();
        assertEquals("3", i.getStringExtra("userId"));
        BusinessCardDetailsActivity d = open(BusinessCardDetailsActivity.class, i);
        View root = d.getWindow().getDecorView();
        String[][] header = {{"" + R.id.id_tv_name, "王强"}, {"" + R.id.id_tv_company_name, "攀枝花攀钛钛业有限公司"},
                {"" + R.id.id_tv_user_type, "企业用户"}, {"" + R.id.id_tv_phone, "13800000003"},
                {"" + R.id.tvMainBusiness, "金红石型、锐钛型钛白粉生产"}, {"" + R.id.tvAddress, "四川省 攀枝花市"}};
        for (String[] f : header) assertEquals(f[1], text(root, Integer.parseInt(f[0])));
        RecyclerView cards = d.findViewById(R.id.mRecyclerView);
        assertEquals(listings("3", "2"), ids(cards));
        ((TabLayout) d.findViewById(R.id.id_tab_layout)).getTabAt(1).select();
        TestSupport.settle();
        assertEquals(listings("3", "4"), ids(cards));
        click(d.findViewById(R.id.rlPhone));
        assertDial(d, "tel:13800000003");

        // a card without a phone dials the service number
        CardDetailBean bean = (CardDetailBean) i.getSerializableExtra("cardDetailBean");
        bean.getData().setPhone(null);
        d = open(BusinessCardDetailsActivity.class, new Intent().putExtra("userId", "3").putExtra("cardDetailBean", bean));
        assertEquals("", text(d.getWindow().getDecorView(), R.id.id_tv_phone));
        click(d.findViewById(R.id.rlPhone));
        assertDial(d, "tel:400-000-0000");
    }

    // ---- helpers ----

    private static ConfigSystem config() throws Exception {
        Request request = new Request.Builder().url(InterfaceUrl.getInterfaceUrl("/config/system/get")).build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string(), ConfigSystem.class);
    }

    private MainActivity main(ConfigSystem cfg) {
        return open(MainActivity.class, new Intent().putExtra("configSystem", cfg));
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        Intent i = new Intent(intent == null ? new Intent() : intent).setClass(RuntimeEnvironment.getApplication(), cls);
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        controllers.add(c);
        TestSupport.settle();
        return c.get();
    }

    private static View home(MainActivity m) {
        return fragment(m, NewHomePageFragment.class).getView();
    }

    private static Fragment fragment(androidx.fragment.app.FragmentActivity a, Class<?> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f;
        throw new AssertionError(cls + " not shown");
    }

    private static List<?> rows(View root, int id) {
        return rows((RecyclerView) root.findViewById(id));
    }

    private static List<?> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    private static Set<String> ids(RecyclerView rv) {
        Set<String> ids = new HashSet<>();
        for (Object o : rows(rv)) ids.add(((SupplyDemandBean) o).getId());
        return ids;
    }

    private static Set<String> listings(String userId, String supplyType) {
        Set<String> ids = new HashSet<>();
        for (JSONObject r : TestSupport.server().table("listings")) {
            if (userId.equals(r.getString("userId")) && supplyType.equals(r.getString("supplyType")) && r.getIntValue("status") == 1) {
                ids.add(r.getString("id"));
            }
        }
        return ids;
    }

    private static void click(View v) {
        v.performClick();
        TestSupport.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void clickRow(RecyclerView rv, int position) {
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void assertDial(Activity a, String uri) {
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(uri, dial.getDataString());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View found = withText(((ViewGroup) v).getChildAt(k), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
