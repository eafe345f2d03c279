package com.tellalin.titaniumdioxide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellalin.titaniumdioxide.adapter.supply.SupplyDemandAdapter;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandBean;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.titaniumdioxide.ui.activity.supply.SupplyDemandReportActivity;
import com.tellalin.titaniumdioxide.ui.fragment.mine.SupplyDemandFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The supply/demand list (J5) and a listing's details with its report (J8, J14). */
@RunWith(RobolectricTestRunner.class)
public class SupplyDemandTest {

    @Before
    public void setUp() {
        TestSupport.server().reset();
        TestSupport.login("13800000001");
    }

    /** Lets the refresh layout's animation run the listener, then waits for the answers. */
    static void settleRefresh() {
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            TestSupport.settle();
        }
    }

    /** Clicks a view guarded by the double-click check, a second after the last one. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        settleRefresh();
    }

    /** Taps a row of a list in the latest popup window (AdapterView's own click path). */
    static void popupPick(int list, int position) {
        ViewGroup content = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView listView = (ListView) (content instanceof ListView ? content : content.getChildAt(list));
        listView.performItemClick(null, position, 0);
        settleRefresh();
    }

    @Test
    public void listTabsSearchFiltersAndPaging() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SupplyDemandFragment()).commitNow();
        TestSupport.settle();
        View root = host.findViewById(android.R.id.content);
        SupplyDemandAdapter adapter = (SupplyDemandAdapter) ((RecyclerView) root.findViewById(R.id.id_recycler_view_demand_supply)).getAdapter();
        SmartRefreshLayout refresh = root.findViewById(R.id.id_smart_refresh_layout);
        assertEquals(20, adapter.getData().size());
        assertTrue(((TextView) root.findViewById(R.id.id_tv_advertisement)).getText().toString().contains("谨防交易诈骗"));

        refresh.autoLoadMore();
        settleRefresh();
        assertEquals(21, adapter.getData().size());

        EditText search = root.findViewById(R.id.id_et_search);
        shadowOf(host).setCurrentFocus(search);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入您要搜索的内容！", ShadowToast.getTextOfLatestToast());
        search.setText("氯化法");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settleRefresh();
        assertEquals(5, adapter.getData().size());
        for (SupplyDemandBean bean : adapter.getData()) {
            assertTrue(bean.getTitle().contains("氯化法"));
        }
        search.setText("");
        settleRefresh();
        assertEquals(20, adapter.getData().size());

        click(root.findViewById(R.id.id_rl_select_classify));
        popupPick(0, 2);
        assertEquals("锐钛型", ((TextView) root.findViewById(R.id.id_tv_select_classify)).getText().toString());
        assertEquals(5, adapter.getData().size());
        assertEquals("锐钛型", adapter.getData().get(0).getCategoryDesc());
        click(root.findViewById(R.id.id_rl_select_classify));
        popupPick(0, 0);
        assertEquals(20, adapter.getData().size());

        click(root.findViewById(R.id.id_rl_select_area));
        popupPick(0, 2);
        popupPick(1, 0);
        assertEquals("南京市", ((TextView) root.findViewById(R.id.id_tv_select_area)).getText().toString());
        assertEquals(2, adapter.getData().size());
        assertTrue(adapter.getData().get(1).getDistrict().contains("南京市"));
        click(root.findViewById(R.id.id_rl_select_area));
        popupPick(0, 0);
        popupPick(1, 0);
        assertEquals(20, adapter.getData().size());

        ((TabLayout) root.findViewById(R.id.tab)).getTabAt(1).select();
        settleRefresh();
        assertEquals(6, adapter.getData().size());
        for (SupplyDemandBean bean : adapter.getData()) {
            assertEquals("4", bean.getSupplyType());
        }
    }

    @Test
    public void detailsDialsAndReports() {
        Bundle extras = new Bundle();
        extras.putString("supplyId", "1");
        SupplyDemandDetailsActivity details = Robolectric.buildActivity(SupplyDemandDetailsActivity.class,
                new Intent().putExtras(extras)).setup().get();
        TestSupport.settle();
        assertEquals("【供应】金红石型钛白粉R-996", ((TextView) details.findViewById(R.id.id_tv_title)).getText().toString());
        assertEquals("数量：50吨", ((TextView) details.findViewById(R.id.id_tv_number)).getText().toString());
        details.findViewById(R.id.id_btn_call).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());
        ((ViewGroup) details.findViewById(R.id.id_ll_pic)).getChildAt(0).performClick();
        assertEquals(1, shadowOf(details).getNextStartedActivity().getStringArrayListExtra("img_list").size());

        details.findViewById(R.id.id_tv_report).performClick();
        Intent report = shadowOf(details).getNextStartedActivity();
        SupplyDemandReportActivity activity = Robolectric.buildActivity(SupplyDemandReportActivity.class, report).setup().get();
        click(activity.findViewById(2131231239));
        assertEquals("请输入举报内容！", ShadowToast.getTextOfLatestToast());
        ListView reasons = activity.findViewById(R.id.id_list_view_report);
        reasons.performItemClick(reasons.getChildAt(2), 2, 2);
        ((EditText) activity.findViewById(R.id.id_et_remark)).setText("虚假信息");
        click(activity.findViewById(2131231239));
        JSONObject complaint = TestSupport.server().lastComplaint();
        assertEquals("1", complaint.getString("supplyId"));
        assertEquals("虚假信息", complaint.getString("content"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
