/*
 * Binds each EconomicDataBean into an item_economic_data row, taking its rows from the list given
 * at construction.
 */
package com.tellalin.titaniumdioxide.adapter.economic;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.entity.economic.EconomicDataBean;

import java.util.List;

/**
 * 经济数据: one row per item with name, price and rise. Keeps the caller's list, which the caller
 * refills before notifyDataSetChanged.
 */
public class EconomicDataRecyclerAdapter extends BaseQuickAdapter<EconomicDataBean, BaseViewHolder> {

    public EconomicDataRecyclerAdapter(Activity activity, List<EconomicDataBean> list) {
        super(R.layout.item_economic_data, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, EconomicDataBean data) {
        // Each id must exist in the item_economic_data layout, since BaseViewHolder looks the
        // views up by id.
        holder.setText(R.id.tv_name, data.getName());
        // Price and rise are Strings and are shown exactly as received, with no formatting or sign
        // added.
        holder.setText(R.id.tv_price, data.getPrice());
        holder.setText(R.id.tv_rise, data.getRise());
    }
}
