/*
 * Fills each row of a BaseQuickAdapter list from one BusinessCardBean; the rows are supplied later
 * through the library's data methods.
 */
package com.tellalin.titaniumdioxide.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.entity.businesscard.BusinessCardBean;

/**
 * 厂家/名片列表: one row per card with avatar, company name, contact name and main business.
 */
public class CompanyAdapter extends BaseQuickAdapter<BusinessCardBean, BaseViewHolder> {

    public CompanyAdapter() {
        super(R.layout.item_company);
    }

    @Override
    protected void convert(BaseViewHolder holder, BusinessCardBean data) {
        // The avatar goes through GlideUtils with the adapter's context and the value 10 as given.
        GlideUtils.loadImg(getContext(), data.getAvatarUrl(), 10, holder.getView(R.id.id_iv_avatar));
        holder.setText(R.id.id_tv_company_name, data.getCompanyName());
        holder.setText(R.id.id_tv_name, data.getName());
        // String concatenation prints a null main business as the text null after the label.
        holder.setText(R.id.tv_main_business, "主营：" + data.getMainBusiness());
    }
}
