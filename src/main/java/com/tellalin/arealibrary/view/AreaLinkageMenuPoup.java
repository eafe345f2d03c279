/*
 * Builds a drop-down window with two equal list columns and reports a province and city pair to
 * one listener. The constructor reads the asset once into two parallel lists, so index i of
 * provinces and of cityLists describes the same line. A province tap copies that index's cities
 * into the right column's backing list, and a city tap pairs the chosen city with the province
 * remembered from that tap. show() and the dismiss listener keep the caller's arrow turned only
 * while the window is open.
 */
package com.tellalin.arealibrary.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Two-level area menu: provinces on the left, the chosen province's cities on the right; a tap on
 * a city reports the province and the city. The list comes from assets/area.txt, one province a
 * line as "province:city,city,..."; its first line is 全国:全国 (no area filter).
 */
public class AreaLinkageMenuPoup extends PopupWindow {

    private final ImageView mArrow;
    /**
     * provinces and cityLists each get exactly one add per asset line, so a position in the left
     * column indexes both.
     */
    private final List<String> provinces = new ArrayList<>();
    private final List<String[]> cityLists = new ArrayList<>();
    private final List<String> cities = new ArrayList<>();
    /**
     * Null until the first province tap; the right column has no rows before such a tap, so a city
     * tap always finds it set.
     */
    private String province;
    private OnAreaLinkageMenuClickListener listener;

    public AreaLinkageMenuPoup(Activity activity, ImageView arrow) {
        super(activity);
        mArrow = arrow;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("area.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A line such as A:B,C adds A to provinces and the array {B, C} to cityLists.
                String[] parts = line.split(":");
                provinces.add(parts[0]);
                cityLists.add(parts[1].split(","));
            }
        } catch (IOException e) {
            // On a read failure the lists keep the lines read so far, and the menu is still built
            // from them.
            e.printStackTrace();
        }
        ListView provinceView = new ListView(activity);
        ListView cityView = new ListView(activity);
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, cities);
        provinceView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, provinces));
        cityView.setAdapter(cityAdapter);
        provinceView.setOnItemClickListener((parent, view, position, id) -> {
            province = provinces.get(position);
            cities.clear();
            // Clearing and refilling keeps the same list object the city adapter was built on, so
            // notifyDataSetChanged redraws the right column with the new cities.
            Collections.addAll(cities, cityLists.get(position));
            cityAdapter.notifyDataSetChanged();
        });
        // setOnAreaPopClickListener must have been called before any city tap, since the listener
        // is used directly.
        cityView.setOnItemClickListener((parent, view, position, id) -> listener.OnLinkageMenuClickListener(province, cities.get(position)));
        LinearLayout layout = new LinearLayout(activity);
        layout.setBackgroundColor(Color.WHITE);
        // Width 0 with weight 1 on both columns splits the row in half.
        layout.addView(provinceView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(cityView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Turns the arrow back however the window closes, undoing the 180 set in show().
        setOnDismissListener(() -> mArrow.setRotation(0));
    }

    public void show(View anchor, int xOff, int yOff) {
        mArrow.setRotation(180);
        showAsDropDown(anchor, xOff, yOff);
    }

    public void setOnAreaPopClickListener(OnAreaLinkageMenuClickListener listener) {
        this.listener = listener;
    }

    public interface OnAreaLinkageMenuClickListener {
        void OnLinkageMenuClickListener(String province, String city);
    }
}
