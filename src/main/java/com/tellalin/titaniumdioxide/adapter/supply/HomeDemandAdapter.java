/*
 * Binds supply-demand records into purchase-request rows with BaseQuickAdapter's single-layout
 * pattern. The constructor hands the given list to the adapter as its data. convert fills in the
 * title, the category, the district as the receiving address, the creation date and the quantity.
 */
package com.tellalin.titaniumdioxide.adapter.supply;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandBean;
import com.tellalin.titaniumdioxide.utlis.DateUtils;

import java.util.List;

public class HomeDemandAdapter extends BaseQuickAdapter<SupplyDemandBean, BaseViewHolder> {


    public HomeDemandAdapter(List<SupplyDemandBean> supplyDemandBeans) {
        super(R.layout.item_layout_home_demand);
        setNewInstance(supplyDemandBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, SupplyDemandBean data) {
        holder.setText(R.id.id_tv_title,data.getTitle());
        holder.setText(R.id.tv_type,"分类："+data.getCategoryDesc());
        holder.setText(R.id.tv_address,"收货地址："+data.getDistrict());
        holder.setText(R.id.id_tv_time, DateUtils.convertToString(data.getCreateTime(),"yyyy-MM-dd"));
        // The quantity is always shown in tons; for example, a count of 5 reads "采购数量：5吨".
        holder.setText(R.id.tv_num,"采购数量："+data.getCount()+"吨");
    }
}
