/*
 * Writes an OfferBean's title, price text and formatted creation time into each item_home_offer
 * row.
 */
package com.tellalin.titaniumdioxide.adapter.offer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.entity.offer.OfferBean;
import com.tellalin.titaniumdioxide.utlis.DateUtils;

/**
 * 报价列表: one row per offer with title, price and unit, and date.
 */
public class HomeOfferRecyclerAdapter extends BaseQuickAdapter<OfferBean, BaseViewHolder> {

    public HomeOfferRecyclerAdapter() {
        super(R.layout.item_home_offer);
    }

    @Override
    protected void convert(BaseViewHolder holder, OfferBean data) {
        holder.setText(R.id.id_tv_title, data.getTitle());
        // Price and unit are joined with no space between them.
        holder.setText(R.id.tv_price, data.getPrice() + data.getUnit());
        // DateUtils formats the creation time with the year-month-day pattern, dropping the time
        // of day.
        holder.setText(R.id.id_tv_time, DateUtils.convertToString(data.getCreateTime(), "yyyy-MM-dd"));
    }
}
