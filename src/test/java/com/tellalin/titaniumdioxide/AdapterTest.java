/*
 * Robolectric runs each test against the real row layouts. One test creates and binds a
 * RecyclerView holder the way a list would; the other drives a ListView adapter's getView
 * directly, including the reuse of a row. A shared text() helper reads a TextView from any row by
 * id.
 */
package com.tellalin.titaniumdioxide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.titaniumdioxide.adapter.other.SearchHistoryAdapter;
import com.tellalin.titaniumdioxide.adapter.supply.HomeDemandAdapter;
import com.tellalin.titaniumdioxide.entity.other.HistoryBean;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The row adapters no screen uses yet: HomeDemandAdapter and SearchHistoryAdapter. */
@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
    /**
     * Robolectric's application context, used both to inflate rows and to build the parent views.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The expected strings show the prefixes and the unit the adapter adds: 分类：, 收货地址：, 采购数量：, and
     * 吨 after the count.
     */
    @Test
    public void homeDemandRowShowsTheDemand() {
        SupplyDemandBean bean = new SupplyDemandBean();
        bean.setTitle("求购金红石型钛白粉");
        bean.setCategoryDesc("金红石型");
        bean.setDistrict("江苏省南京市");
        bean.setCreateTime(1715400000000L);
        bean.setCount("20");
        HomeDemandAdapter adapter = new HomeDemandAdapter(new ArrayList<>(Arrays.asList(bean)));
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        // Creating and binding through the adapter's own methods runs the same path RecyclerView
        // takes for row 0.
        BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);

        assertEquals("求购金红石型钛白粉", text(holder.itemView, R.id.id_tv_title));
        assertEquals("分类：金红石型", text(holder.itemView, R.id.tv_type));
        assertEquals("收货地址：江苏省南京市", text(holder.itemView, R.id.tv_address));
        // The expected date is formatted in the test machine's default time zone, so the assertion
        // holds wherever the test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1715400000000L)), text(holder.itemView, R.id.id_tv_time));
        assertEquals("采购数量：20吨", text(holder.itemView, R.id.tv_num));
    }

    @Test
    public void searchHistoryRowClickReportsTypeAndName() {
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(context, Arrays.asList(history("supply", "钛白粉"), history("offer", "锐钛型")));
        String[] reported = new String[2];
        ListView parent = new ListView(context);
        // A null convertView makes the adapter inflate a fresh row for position 1.
        View row = adapter.getView(1, null, parent);
        row.findViewById(R.id.id_tv_name).performClick(); // no listener yet: nothing reported
        // The listener is set after the row was built, so the later click checks that the row
        // finds the listener at click time rather than at bind time.
        adapter.setOnMyItemClickListener((type, name) -> {
            reported[0] = type;
            reported[1] = name;
        });

        assertEquals("锐钛型", text(row, R.id.id_tv_name));
        row.findViewById(R.id.id_tv_name).performClick();
        assertArrayEquals(new String[]{"offer", "锐钛型"}, reported);
        // a recycled row shows and reports the entry of its new position
        View recycled = adapter.getView(0, row, parent);
        assertEquals("钛白粉", text(recycled, R.id.id_tv_name));
        recycled.findViewById(R.id.id_tv_name).performClick();
        assertArrayEquals(new String[]{"supply", "钛白粉"}, reported);
    }

    private static HistoryBean history(String type, String name) {
        HistoryBean bean = new HistoryBean();
        bean.setType(type);
        bean.setName(name);
        return bean;
    }

    /**
     * Casts the view with the given id to TextView; if the id is missing, the test fails with a
     * NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
