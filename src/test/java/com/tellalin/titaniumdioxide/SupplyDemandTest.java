/*
 * Robolectric tests of the supply/demand tab in MainActivity and of the details, report and
 * collection screens reached from it, checked against the ApiServer that TestSupport starts. Every
 * test begins in openTheTab, which logs in, opens MainActivity, taps the tab and keeps the
 * SupplyDemandFragment's root view. Each test then works through TestSupport's tap, popup and list
 * helpers. Those helpers wait on settleRefresh, so each assertion sees the server's answer and not
 * a list still loading. shown() reads the adapter's data afresh on every call, so counts such as
 * 20 and 21 always describe the latest load.
 */
package com.tellalin.titaniumdioxide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tellalin.titaniumdioxide.bus.SupplyFragmentBus;
import com.tellalin.titaniumdioxide.bus.SupplyRefreshBus;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandBean;
import com.tellalin.titaniumdioxide.ui.activity.businesscard.PlusImageActivity;
import com.tellalin.titaniumdioxide.ui.activity.mine.MyCollectionActivity;
import com.tellalin.titaniumdioxide.ui.activity.other.MyWebActivity;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandReportActivity;
import com.tellalin.titaniumdioxide.ui.fragment.mine.SupplyDemandFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The supply/demand tab and a listing's details with its report and its collect toggle. */
@RunWith(RobolectricTestRunner.class)
public class SupplyDemandTest extends TestSupport {
    /**
     * Opened once per test in openTheTab; root holds the fragment's view, and every lookup in the
     * tests starts from root.
     */
    private MainActivity main;
    private View root;

    @Before
    public void openTheTab() {
        // Logging in before main() puts the token in storage before any screen is created.
        login("13800000001");
        main = main();
        click(main, R.id.id_ll_supply_demand);
        // The fragment is found by its type among the manager's fragments; get() throws if the tab
        // tap did not add it.
        root = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SupplyDemandFragment).findFirst().get().getView();
    }

    /**
     * Reads the adapter's data on every call, so a check made after a refresh sees the new rows.
     */
    private List<SupplyDemandBean> shown() {
        return rows(root.findViewById(R.id.id_recycler_view_demand_supply));
    }

    /** Types a keyword and presses enter, past the double-click guard. */
    private EditText search(String keyword) {
        EditText search = root.findViewById(R.id.id_et_search);
        shadowOf(main).setCurrentFocus(search); // the key listener hides the keyboard of the focused view
        search.setText(keyword);
        // The main looper's clock only moves when idled; 600 ms takes the enter key past the 500
        // ms double-click window that started at the last tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The refresh layout calls its listener only after its animation, so the longer wait is
        // needed before reading rows.
        settleRefresh();
        return search;
    }

    @Test
    public void listTabsSearchFiltersPagingAndRefresh() {
        // The first page holds 20 rows and one load-more adds 1, so this tab has 21 listings in
        // all.
        assertEquals(20, shown().size());
        assertTrue(text(root, R.id.id_tv_advertisement).contains("谨防交易诈骗"));
        ((SmartRefreshLayout) root.findViewById(R.id.id_smart_refresh_layout)).autoLoadMore();
        settleRefresh();
        assertEquals(21, shown().size());
        // A SupplyRefreshBus event reloads from the first page, which takes the list from 21 rows
        // back to 20.
        EventBus.getDefault().post(new SupplyRefreshBus());
        settleRefresh();
        assertEquals(20, shown().size());

        // An empty keyword is turned away with a toast and sends no request.
        search("");
        assertEquals("请输入您要搜索的内容！", ShadowToast.getTextOfLatestToast());
        EditText search = search("氯化法");
        assertEquals(5, shown().size());
        shown().forEach(bean -> assertTrue(bean.getTitle().contains("氯化法")));
        search.setText(""); // clearing the keyword shows all again
        settleRefresh();
        assertEquals(20, shown().size());

        click(root.findViewById(R.id.id_rl_select_classify));
        // Popup row 0 means no filter, as the return to 20 rows below shows; row 2 filters the
        // list to 5 rows.
        popupPick(0, 2);
        assertEquals("锐钛型", text(root, R.id.id_tv_select_classify));
        assertEquals(5, shown().size());
        assertEquals("锐钛型", shown().get(0).getCategoryDesc());
        click(root.findViewById(R.id.id_rl_select_classify));
        popupPick(0, 0);
        assertEquals(20, shown().size());

        click(root.findViewById(R.id.id_rl_select_area));
        // The area popup holds two lists side by side: this takes the first list's third row, then
        // the second list's first row, which the label shows as 南京市.
        popupPick(0, 2);
        popupPick(1, 0);
        assertEquals("南京市", text(root, R.id.id_tv_select_area));
        assertEquals(2, shown().size());
        assertTrue(shown().get(1).getDistrict().contains("南京市"));
        click(root.findViewById(R.id.id_rl_select_area));
        popupPick(0, 0);
        popupPick(1, 0);
        assertEquals(20, shown().size());

        // The tabs, as SupplyFragmentBus selects them.
        EventBus.getDefault().post(new SupplyFragmentBus("buy"));
        // The "buy" tab shows 6 rows, and every one has supplyType "4"; "supply" brings back the
        // 20-row first page.
        settleRefresh();
        assertEquals(6, shown().size());
        shown().forEach(bean -> assertEquals("4", bean.getSupplyType()));
        EventBus.getDefault().post(new SupplyFragmentBus("supply"));
        settleRefresh();
        assertEquals(20, shown().size());
    }

    @Test
    public void pagingAfterAFailedLoadMoreAfterTheLastPageAndUnderASearch() throws Exception {
        SmartRefreshLayout layout = root.findViewById(R.id.id_smart_refresh_layout);
        // While the server is down the load-more fails, and the list keeps its 20 rows.
        serverDown(true);
        layout.autoLoadMore();
        settleRefresh();
        serverDown(false);
        assertEquals(20, shown().size());
        // The page number did not move on the failure, so this request gets the last page and
        // gives 21 rows.
        layout.autoLoadMore(); // asks for the page that failed
        settleRefresh();
        assertEquals(21, shown().size()); // the last page

        // The search button after the last page: its results page again.
        ((EditText) root.findViewById(R.id.id_et_search)).setText("钛白粉");
        // A tap on the search button starts again from page 1, even after the last page was
        // reached, so load-more works once more.
        click(root.findViewById(R.id.rlSearch));
        assertEquals(20, shown().size());
        layout.autoLoadMore();
        settleRefresh();
        assertEquals(21, shown().size());

        // The search button while a load-more is on its way: the search's first page alone.
        click(root.findViewById(R.id.rlSearch));
        // The listener is private in SmartRefreshLayout; calling it directly starts a load-more
        // request without the layout's animation, so the request is still running when the search
        // button is tapped.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        // The wait takes the next tap past the double-click window so that it is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((OnLoadMoreListener) listener.get(layout)).onLoadMore(layout);
        root.findViewById(R.id.rlSearch).performClick();
        settleRefresh();
        // As many distinct ids as rows means the late load-more page was neither appended nor
        // shown twice.
        assertEquals(20, shown().stream().map(SupplyDemandBean::getId).distinct().count());
        assertEquals(20, shown().size());
    }

    @Test
    public void adStripOpensTheLinkedAds() {
        // The ad strip's GridView is the first child of its container; both ads from the config
        // appear.
        GridView ads = (GridView) ((ViewGroup) root.findViewById(R.id.id_iv_advertisement)).getChildAt(0);
        assertEquals(2, ads.getCount());
        // The second ad has no link, so no screen starts and next() returns null.
        ads.performItemClick(null, 1, 0); // no link
        assertNull(next());
        ads.performItemClick(null, 0, 0);
        Intent web = next();
        assertEquals(MyWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("供求信息推广", web.getStringExtra("name"));
        // The ad's URL is the server's own base URL plus the file path.
        assertEquals(server().baseUrl() + "/files/ad1.html", web.getStringExtra("url"));
    }

    @Test
    public void rowOpensTheDetailsWhichDialShowPicturesAndReport() {
        // Row 0 carries supplyId "21"; next() takes the intent the tap started.
        clickRow(root.findViewById(R.id.id_recycler_view_demand_supply), 0);
        Intent intent = next();
        assertEquals("21", intent.getStringExtra("supplyId"));
        SupplyDemandDetailsActivity details = open(SupplyDemandDetailsActivity.class, intent);
        assertEquals("【供应】金红石型钛白粉 南京现货", text(details, R.id.id_tv_title));
        assertEquals("数量：25吨", text(details, R.id.id_tv_number));
        // The call button dials the listing's contact number, which here is the logged-in user's
        // number.
        click(details, R.id.id_btn_call);
        assertDial("tel:13800000001");
        // The second picture opens the preview at position 2 of 2, without a delete button.
        click(((ViewGroup) details.findViewById(R.id.id_ll_pic)).getChildAt(1));
        PlusImageActivity preview = open(PlusImageActivity.class, next());
        assertEquals("2/2", text(preview, R.id.title_middle_textview));
        assertEquals(View.GONE, preview.findViewById(R.id.id_btn_delete).getVisibility()); // nothing to delete from here

        click(details, R.id.id_tv_report);
        SupplyDemandReportActivity report = open(SupplyDemandReportActivity.class, next());
        // Committing with no reason and no remark gives a toast and sends nothing.
        click(report, R.id.id_btn_commit);
        assertEquals("请输入举报内容！", ShadowToast.getTextOfLatestToast());
        ListView reasons = report.findViewById(R.id.id_list_view_report);
        // Reason row 2 is sent as reportType "恶意营销", together with the remark as content.
        reasons.performItemClick(reasons.getChildAt(2), 2, 2);
        type(report, R.id.id_et_remark, "虚假信息");
        click(report, R.id.id_btn_commit);
        JSONObject complaint = server().lastComplaint();
        assertEquals("21", complaint.getString("supplyId"));
        assertEquals("虚假信息", complaint.getString("content"));
        assertEquals("恶意营销", complaint.getString("reportType"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // A successful report closes the report screen.
        assertTrue(report.isFinishing());
    }

    /**
     * Opens the details screen with only the id, as the list row's intent does.
     */
    private static SupplyDemandDetailsActivity details(String supplyId) {
        return open(SupplyDemandDetailsActivity.class, new Intent().putExtra("supplyId", supplyId));
    }

    @Test
    public void collectFromTheDetailsAndMyCollectionsFollow() {
        logout();
        // When nobody is logged in, tapping collect shows a login dialog instead of sending a
        // request.
        click(details("19"), R.id.id_tv_collect);
        assertEquals("您还没有登录，请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        login("13800000001");
        // Listing 19 is a supply and 29 a purchase; each goes from 收藏 to 已收藏 on one tap.
        for (String id : new String[]{"19", "29"}) { // a supply and a purchase
            SupplyDemandDetailsActivity details = details(id);
            assertEquals("收藏", text(details, R.id.id_tv_collect));
            click(details, R.id.id_tv_collect);
            assertEquals("已收藏", text(details, R.id.id_tv_collect));
        }
        // MyCollectionActivity's first page lists collected supplies and its second lists
        // collected purchases, so each id shows up on its own page.
        List<Fragment> pages = open(MyCollectionActivity.class, null).getSupportFragmentManager().getFragments();
        View supply = pages.get(0).getView().findViewById(R.id.id_recycler_view_collection);
        View purchase = pages.get(1).getView().findViewById(R.id.id_recycler_view_collection);
        assertEquals("19", TestSupport.<SupplyDemandBean>rows(supply).get(0).getId());
        assertEquals("29", TestSupport.<SupplyDemandBean>rows(purchase).get(0).getId());

        // Details opened from the purchase page start as collected, and a tap uncollects the
        // listing.
        clickRow(purchase, 0);
        SupplyDemandDetailsActivity details = open(SupplyDemandDetailsActivity.class, next());
        assertEquals("已收藏", text(details, R.id.id_tv_collect));
        click(details, R.id.id_tv_collect);
        assertEquals("收藏", text(details, R.id.id_tv_collect));
        // The purchase page drops 29 from its rows without being reopened, which leaves 3 rows.
        assertTrue(TestSupport.<SupplyDemandBean>rows(purchase).stream().noneMatch(bean -> "29".equals(bean.getId())));
        assertEquals(3, rows(purchase).size());
    }
}
