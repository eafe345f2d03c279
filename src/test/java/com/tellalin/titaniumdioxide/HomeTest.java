/*
 * Drives the home tab, the offer tab, the company page and the card details under Robolectric
 * against the API server that TestSupport runs, and checks list rows, view visibility and the
 * intents each tap starts. The helpers find a fragment by class in an activity's fragment manager,
 * read a RecyclerView's rows, and compare the listing ids on screen with the server's "listings"
 * table filtered by user, type and status 1. One test starts a second ApiServer from an edited
 * copy of the seed file and points the app at it through a system property. The After hook stops
 * that server. Login, preferences and server data come from TestSupport.
 */
package com.tellalin.titaniumdioxide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandDetailsActivity;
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
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** The home and offer tabs, card details, the company page and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends TestSupport {
    /**
     * Milliseconds in one day, used to backdate the stored banner close time.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Only the empty-sections test sets this; every other test leaves it null, so stopOther checks
     * before stopping.
     */
    private ApiServer other;

    /**
     * JUnit runs this even when an assertion has failed, so the second server never outlives its
     * test.
     */
    @After
    public void stopOther() {
        if (other != null) other.stop();
    }

    /**
     * Opens MainActivity with a chosen ConfigSystem under the "configSystem" extra, the same key
     * the splash hand-over uses, so tests can change config values between opens.
     */
    private static MainActivity main(ConfigSystem cfg) {
        return open(MainActivity.class, new Intent().putExtra("configSystem", cfg));
    }

    /**
     * Root view of the home page fragment. The lookup fails if MainActivity has no
     * NewHomePageFragment attached.
     */
    private static View home(MainActivity m) {
        return fragment(m, NewHomePageFragment.class).getView();
    }

    /**
     * First attached fragment that is an instance of cls. Optional.get throws
     * NoSuchElementException when none matches, so a missing page fails the test here rather than
     * later with a null.
     */
    private static Fragment fragment(FragmentActivity a, Class<?> cls) {
        return a.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get();
    }

    /** The ids of the rows of a listing list. */
    private static Set<String> ids(View list) {
        // A set ignores order and duplicates, so a list that repeated some rows still matches as
        // long as it holds the same ids.
        return TestSupport.<SupplyDemandBean>rows(list).stream().map(SupplyDemandBean::getId).collect(Collectors.toSet());
    }

    /** The ids of a user's listed (status 1) listings of one type, from the server's table. */
    private static Set<String> listings(String userId, String supplyType) {
        // fastjson's getIntValue gives 0 for a missing status, so rows without one are left out.
        // Ids are read as strings so they compare with SupplyDemandBean.getId.
        return server().table("listings").stream().filter(r -> userId.equals(r.getString("userId"))
                && supplyType.equals(r.getString("supplyType")) && r.getIntValue("status") == 1)
                .map(r -> r.getString("id")).collect(Collectors.toSet());
    }

    @Test
    public void homeFillsEverySectionAndHidesEmptyOnes() throws Exception {
        View h = home(main());
        assertEquals(View.VISIBLE, h.findViewById(R.id.mConstraintLayout).getVisibility());
        assertEquals(2, ((Banner) h.findViewById(R.id.mBanner)).getRealCount());
        assertEquals(2, rows(h.findViewById(R.id.id_tv_old_express_news)).size());
        assertEquals("五月钛白粉价格上调", text(((RecyclerView) h.findViewById(R.id.id_tv_old_express_news)).getChildAt(0), R.id.tv_notice));
        assertEquals("氯化法钛白粉进口报价", ((OfferBean) rows(h.findViewById(R.id.id_recycler_view_offer)).get(0)).getTitle());
        assertEquals(3, rows(h.findViewById(R.id.id_recycler_view_offer)).size());
        assertEquals(5 + 5, rows(h.findViewById(R.id.rlv_supply_demand)).size());
        assertEquals(2, rows(h.findViewById(R.id.rlv_company)).size());
        assertEquals(4, rows(h.findViewById(R.id.id_recycler_view_economic_data)).size());
        // The first supply/demand row must start the details screen with that row's own id under
        // "supplyId".
        clickRow(h.findViewById(R.id.rlv_supply_demand), 0);
        Intent details = next();
        assertEquals(SupplyDemandDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(((SupplyDemandBean) rows(h.findViewById(R.id.rlv_supply_demand)).get(0)).getId(), details.getStringExtra("supplyId"));

        // another server with one offer and nothing else: a pull refreshes the offers and hides the rest
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8"));
        // Empties every table except offers, so each of those home sections has nothing to show
        // after the refresh.
        for (String t : new String[]{"ads", "notices", "cards", "economic", "listings"}) seed.put(t, new JSONArray());
        // Keeps only the first seeded offer, so the refreshed offer list must hold exactly one
        // row.
        seed.put("offers", new JSONArray().fluentAdd(seed.getJSONArray("offers").get(0)));
        // ApiServer.start takes a seed file path, so the edited seed goes to a temporary file.
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toJSONString().getBytes("UTF-8"));
        // Port 0 lets the system pick a free port, and baseUrl reports the one it chose.
        other = ApiServer.start(0, file.toString());
        // Switches the app's API base so the pull below reaches the second server.
        System.setProperty("titaniumdioxide.api", other.baseUrl());
        ((SmartRefreshLayout) h.findViewById(R.id.id_smart_refresh_layout_home_page)).autoRefresh();
        // Lets the refresh requests and their callbacks finish before the views are read.
        settleRefresh();
        RecyclerView offers = h.findViewById(R.id.id_recycler_view_offer);
        assertEquals(1, offers.getChildCount());
        assertEquals("金红石型钛白粉出厂报价", text(offers.getChildAt(0), R.id.id_tv_title));
        // Every section whose table was emptied must be gone. Only the offer section stays.
        for (int id : new int[]{R.id.id_ll_old_express_news, R.id.cl_supply_demand, R.id.rlv_supply_demand,
                R.id.cl_company, R.id.rlv_company, R.id.id_ll_economic_data}) {
            assertEquals(View.GONE, h.findViewById(id).getVisibility());
        }
        // The property still points at the second server, so a new MainActivity finds no ads and
        // hides the ad block from the start.
        assertEquals(View.GONE, home(main()).findViewById(R.id.mConstraintLayout).getVisibility());
    }

    @Test
    public void closingTheAdHidesItUntilTheBlockDaysHavePassed() {
        // The same config object is reused across opens, so changing adBlockDays below affects the
        // later MainActivity instances.
        ConfigSystem cfg = config();
        View h = home(main(cfg));
        // Closing takes two steps: the close icon, then the confirm button of the dialog it shows.
        click(h.findViewById(R.id.id_tv_close));
        click(withText(ShadowDialog.getLatestDialog(), "确定"));
        assertEquals(View.GONE, h.findViewById(R.id.mConstraintLayout).getVisibility());
        // A new MainActivity reads the stored close time, so the ad stays hidden across activity
        // instances.
        assertEquals(View.GONE, home(main(cfg)).findViewById(R.id.mConstraintLayout).getVisibility());

        cfg.getData().setAdBlockDays(0); // 0 counts as 3 days
        // Backdated by 2 days, the close is still inside the 3-day block, so the ad stays hidden.
        SharedPreferencesHelper.saveBannerViewTime("7Time", System.currentTimeMillis() - 2 * DAY);
        assertEquals(View.GONE, home(main(cfg)).findViewById(R.id.mConstraintLayout).getVisibility());
        // At 4 days the block has passed. The ad returns with both banners, and the "7Position"
        // flag is reset to false.
        SharedPreferencesHelper.saveBannerViewTime("7Time", System.currentTimeMillis() - 4 * DAY);
        h = home(main(cfg));
        assertEquals(View.VISIBLE, h.findViewById(R.id.mConstraintLayout).getVisibility());
        assertEquals(2, ((Banner) h.findViewById(R.id.mBanner)).getRealCount());
        assertFalse(SharedPreferencesHelper.getBannerView("7Position"));
    }

    @Test
    public void offerRowAsksLoginThenPermissionThenOpensTheDetails() {
        MainActivity m = main();
        RecyclerView rv = home(m).findViewById(R.id.id_recycler_view_offer);
        // While logged out, the tap only shows the login alert. next() returning null proves
        // nothing was started.
        clickRow(rv, 0);
        assertEquals("您还没有登录，请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(next());

        login("13800000001");
        // Logged in without a membership, the tap shows the membership prompt and still starts
        // nothing.
        clickRow(rv, 0);
        assertNotNull(withText(ShadowDialog.getLatestDialog(), "开通会员后可查看报价详情"));
        assertNull(next());

        // With a 30-day membership for user "1", the tap opens the details. The url is the row's
        // share url, and detailsId is the first row's id, "3".
        server().giveMember("1", "年度会员", 30);
        clickRow(rv, 0);
        Intent i = next();
        assertEquals(((OfferBean) rows(rv).get(0)).getShareUrl(), i.getStringExtra("url"));
        assertEquals("3", i.getStringExtra("detailsId"));
        // The details screen must load exactly the url it was handed into its WebView.
        OfferDetailsActivity details = open(OfferDetailsActivity.class, i);
        assertEquals("报价详情", text(details, R.id.title_middle_textview));
        assertEquals(i.getStringExtra("url"), shadowOf((WebView) details.findViewById(R.id.id_web_view)).getLastLoadedUrl());

        // the offer tab lists the offers and its rows take the same way
        RecyclerView tab = fragment(m, OfferFragment.class).getView().findViewById(R.id.id_recycler_view_offer);
        // The offer tab lists the same three offers as the home section.
        assertEquals(3, rows(tab).size());
        // Tapping the second row checks that the tapped position picks the url, not always the
        // first row.
        clickRow(tab, 1);
        assertEquals(((OfferBean) rows(tab).get(1)).getShareUrl(), next().getStringExtra("url"));
    }

    @Test
    public void shortcutsSwitchTabsOrOpenTheirScreens() {
        MainActivity m = main();
        // Each pair holds a home shortcut view and the ViewPager index it must switch to: 1 is the
        // offer tab and 2 is the supply/demand tab.
        int[][] tabs = {{R.id.id_old_ll_offer, 1}, {R.id.id_old_ll_supply, 2}, {R.id.cl_news_offer, 1}, {R.id.cl_supply_demand, 2}};
        for (int[] t : tabs) {
            // Returns to the home page before each tap. settle lets the pager finish, so home(m)
            // is the visible fragment.
            m.mVpFragment.setCurrentItem(0);
            settle();
            click(home(m).findViewById(t[0]));
            assertEquals(t[1], m.mVpFragment.getCurrentItem());
        }
        m.mVpFragment.setCurrentItem(0);
        settle();
        View h = home(m);
        // Each shortcut paired with the activity class its tap must start.
        Object[][] screens = {{R.id.id_old_ll_yellow, BusinessCardListActivity.class}, {R.id.cl_company, RecommendCompanyActivity.class},
                {R.id.ll_video, VideoInformationActivity.class}, {R.id.iv_kefu, CustomerServiceActivity.class}};
        // Keeps the last intent, the customer service one, so the service screen can be opened
        // from it below.
        Intent i = null;
        for (Object[] s : screens) {
            click(h.findViewById((Integer) s[0]));
            i = next();
            assertEquals(((Class<?>) s[1]).getName(), i.getComponent().getClassName());
        }
        // The customer service row dials the service number directly and opens no screen.
        click(h.findViewById(R.id.id_ll_customer_service));
        assertDial("tel:4008001234");

        // The service screen dials the same number as the home row.
        CustomerServiceActivity service = open(CustomerServiceActivity.class, i);
        assertEquals("客服小钛", text(service, R.id.id_tv_name));
        click(service, R.id.id_tv_phone);
        assertDial("tel:4008001234");
    }

    @Test
    public void companyPageListsThatUsersSupplyAndPurchase() {
        // Opened without an intent, so the page lists companies without any filter extra.
        RecommendCompanyActivity r = open(RecommendCompanyActivity.class, null);
        RecyclerView rv = r.findViewById(R.id.id_recycler_view_company);
        assertEquals(2, rows(rv).size());
        clickRow(rv, 0);
        Intent i = next();
        // The first company row belongs to user "3", whose listings the checks below compare
        // against.
        assertEquals("3", i.getStringExtra("userId"));
        PopularCompanyActivity p = open(PopularCompanyActivity.class, i);
        // The second tab is the purchase tab.
        assertEquals("求购信息", ((TabLayout) p.findViewById(R.id.id_tab_layout)).getTabAt(1).getText().toString());
        View supply = fragment(p, CardSupplyFragment.class).getView();
        assertPagesAfterAFailedLoadMore(supply.findViewById(R.id.id_smart_refresh_layout), supply.findViewById(R.id.id_recycler_view_card));
        // Supply type "2" fills the supply tab and "4" fills the purchase tab, matching the types
        // the release forms send.
        assertEquals(listings("3", "2"), ids(supply.findViewById(R.id.id_recycler_view_card)));
        assertEquals(listings("3", "4"), ids(fragment(p, CardDemandFragment.class).getView().findViewById(R.id.id_recycler_view_card)));

        // Recreated as after a configuration change, the page lists the same user.
        p = (PopularCompanyActivity) recreate(p);
        // Recreation replaces the fragments, so the demand page is looked up again. Its rows must
        // still be user "3"'s listings, which come from the intent the page was recreated with.
        assertEquals(listings("3", "4"), ids(fragment(p, CardDemandFragment.class).getView().findViewById(R.id.id_recycler_view_card)));
    }

    /** User 3's 12 supplies, in pages of 10: a load-more that fails, then a pull gives the first page once; a load-more, the rest. */
    private static void assertPagesAfterAFailedLoadMore(SmartRefreshLayout layout, View list) {
        assertEquals(10, rows(list).size());
        // Every request fails while this is on, so the load-more appends nothing.
        serverDown(true);
        layout.autoLoadMore();
        settleRefresh();
        serverDown(false);
        // A pull after the failed load-more must start again from page one: 10 rows, not 20 and no
        // duplicates.
        layout.autoRefresh();
        settleRefresh();
        assertEquals(10, rows(list).size());
        // The next load-more fetches page two, which has the remaining 2 rows: 10 + 2 = 12.
        layout.autoLoadMore();
        settleRefresh();
        assertEquals(12, rows(list).size());
    }

    @Test
    public void cardDetailsHeaderTabsAndPhone() {
        BusinessCardListActivity list = open(BusinessCardListActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.id_recycler_view_company);
        // The card list shows three cards. The first belongs to user "3".
        assertEquals(3, rows(rv).size());
        clickRow(rv, 0);
        Intent i = next();
        assertEquals("3", i.getStringExtra("userId"));
        BusinessCardDetailsActivity d = open(BusinessCardDetailsActivity.class, i);
        // The view ids and the expected header texts are paired by index.
        int[] ids = {R.id.id_tv_name, R.id.id_tv_company_name, R.id.id_tv_user_type, R.id.id_tv_phone, R.id.tvMainBusiness, R.id.tvAddress};
        String[] header = {"王强", "攀枝花攀钛钛业有限公司", "企业用户", "13800000003", "金红石型、锐钛型钛白粉生产", "四川省 攀枝花市"};
        for (int k = 0; k < ids.length; k++) assertEquals(header[k], text(d, ids[k]));
        View cards = d.findViewById(R.id.mRecyclerView);
        // The details screen pages user "3"'s supplies the same way the company page does.
        assertPagesAfterAFailedLoadMore(d.findViewById(R.id.mSmartRefreshLayout), cards);
        assertEquals(listings("3", "2"), ids(cards));
        ((TabLayout) d.findViewById(R.id.id_tab_layout)).getTabAt(1).select();
        settle();
        assertEquals(listings("3", "4"), ids(cards));
        click(d, R.id.rlPhone);
        assertDial("tel:13800000003");

        // a card without a phone dials the service number
        CardDetailBean bean = (CardDetailBean) i.getSerializableExtra("cardDetailBean");
        bean.getData().setPhone(null);
        d = open(BusinessCardDetailsActivity.class, new Intent().putExtra("userId", "3").putExtra("cardDetailBean", bean));
        // A null phone shows as empty text, not as "null".
        assertEquals("", text(d, R.id.id_tv_phone));
        click(d, R.id.rlPhone);
        assertDial("tel:4008001234");
    }
}
