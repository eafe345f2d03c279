/*
 * The constructor builds a white ListView over the labels list, seeds the 全部 entry and starts the
 * category request at once. The popup can therefore be shown before the response arrives, and then
 * it lists only 全部. codes and labels are parallel lists: every add goes to both, so one row
 * position indexes both. show() and the dismiss listener keep the arrow's rotation in step with
 * whether the popup is open.
 */
package com.tellalin.titaniumdioxide.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.titaniumdioxide.config.InterfaceUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Drop-down list of the supply categories (module "6", from /supply/getCategory) with 全部 first;
 * a tap reports the category's dictCode and label (全部: an empty dictCode). The arrow turns while
 * the list is open.
 */
public class SupplyDemandClassifyPopupWindow extends PopupWindow {

    private final ImageView mArrow;
    /**
     * Index-aligned with labels; index 0 holds the empty code that stands for 全部.
     */
    private final List<String> codes = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();
    /**
     * Backed directly by labels, so adding to that list and calling notifyDataSetChanged() is
     * enough to show new rows.
     */
    private final ArrayAdapter<String> adapter;
    private OnSupplySeekClassifyPopClickListener listener;

    public SupplyDemandClassifyPopupWindow(Activity activity, ImageView arrow) {
        super(activity);
        mArrow = arrow;
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels);
        listView.setAdapter(adapter);
        // A tap only reports and does not dismiss, so the listener must close the popup if it
        // should go away. The listener must also be set before the first tap.
        listView.setOnItemClickListener((parent, view, position, id) ->
                listener.OnSupplySeekClassifyPopClickListener(codes.get(position), labels.get(position)));
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable with a background drawable lets a touch outside or the back key dismiss
        // the popup, which then resets the arrow.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(() -> mArrow.setRotation(0));
        codes.add("");
        labels.add("全部");
        loadCategory();
    }

    private void loadCategory() {
        Map<String, String> params = new HashMap<>();
        params.put("module", "6");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getCategory")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("供求分类" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供求分类" + response);
                JSONObject object = JSON.parseObject(response);
                // Only code "000" adds rows; an error or another code leaves 全部 alone. With two
                // categories, the lists become ["", c1, c2] and ["全部", l1, l2], so tapping row 2
                // reports c2 and l2.
                if ("000".equals(object.getString("code"))) {
                    JSONArray data = object.getJSONArray("data");
                    for (int i = 0; i < data.size(); i++) {
                        codes.add(data.getJSONObject(i).getString("dictCode"));
                        labels.add(data.getJSONObject(i).getString("label"));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Turns the arrow to 180 before dropping the list down below the anchor; dismissal turns it
     * back to 0.
     */
    public void show(View anchor, int xOff, int yOff) {
        mArrow.setRotation(180);
        showAsDropDown(anchor, xOff, yOff);
    }

    public void setSupplySeekClassifyPopClickListener(OnSupplySeekClassifyPopClickListener listener) {
        this.listener = listener;
    }

    public interface OnSupplySeekClassifyPopClickListener {
        void OnSupplySeekClassifyPopClickListener(String dictCode, String label);
    }
}
