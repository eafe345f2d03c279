/*
 * Binds supply-demand records into list rows and shows a top badge when the record is flagged top.
 * Each row is styled as supply or purchase according to supplyType. The supply style shows a
 * rounded thumbnail from the first of the video and picture URLs, with a play overlay for video;
 * the purchase style hides the image area. The label text, its background and the type colour are
 * set on both paths, so recycled rows carry nothing over.
 */
package com.tellalin.titaniumdioxide.adapter.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandBean;
import com.tellalin.titaniumdioxide.utlis.DateUtils;

public class SupplyDemandAdapter extends BaseQuickAdapter<SupplyDemandBean, BaseViewHolder> {


    public SupplyDemandAdapter() {
        super(R.layout.item_supply_demand);
    }

    @Override
    protected void convert(BaseViewHolder holder, SupplyDemandBean data) {
        TextView ivTop = holder.getView(R.id.id_iv_top);
        // Set in both cases because rows are recycled; setting only the visible case would leave
        // badges on rows that are not flagged.
        if (data.isTop()) {
            ivTop.setVisibility(View.VISIBLE);
        } else {
            ivTop.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_content, data.getTitle());
        holder.setText(R.id.tv_address, data.getDistrict());
        holder.setText(R.id.tv_time, DateUtils.convertToString(data.getUpdateTime(), "yyyy-MM-dd"));
        holder.setText(R.id.tv_buy_type, data.getType());
        // For example, count 20 with unit 吨 shows "20(吨)"; with an empty unit, only "20" is shown.
        if (StringUtils.isNotEmpty(data.getUnit())) {
            holder.setText(R.id.tv_num, data.getCount() + "(" + data.getUnit() + ")");
        } else {
            holder.setText(R.id.tv_num, data.getCount());
        }

        holder.setText(R.id.tv_brand, data.getBrand());
        RelativeLayout rl_supplyImg = holder.getView(R.id.id_rl_supplyImg);
        ImageView iv_suspend = holder.getView(R.id.id_iv_suspend);
        ImageView iv_supplyImg = holder.getView(R.id.id_iv_supplyImg);
        // Any supplyType other than "2", null included, takes the purchase branch.
        if ("2".equals(data.getSupplyType())) {
            holder.setText(R.id.tv_supply_demand, "供应");
            holder.setBackgroundResource(R.id.tv_supply_demand, R.drawable.shape_supply_tv_bg);
            holder.setTextColorRes(R.id.tv_buy_type, R.color.red_f25353);
            rl_supplyImg.setVisibility(View.VISIBLE);

            String imgs = data.getPic();
            //判断是否有视频
            String video = data.getVideoUrl();
            if (StringUtils.isNotEmpty(video)) {
                // The video goes first so it becomes split[0]: video "v.mp4" and pic "a.jpg" give
                // "v.mp4,a.jpg", and the play overlay is then shown.
                imgs = video + "," + imgs;
            }
            if (StringUtils.isNotEmpty(imgs)) {
                String[] split = imgs.split(",");
                GlideUtils.loadImg(getContext(), split[0], 12, iv_supplyImg);
                if ("video".equals(FormatUtils.getFileType(split[0]))) {
                    iv_suspend.setVisibility(View.VISIBLE);
                } else {
                    iv_suspend.setVisibility(View.GONE);
                }
            } else {
                // Both fields are empty, so the default supply picture is loaded with the same
                // corner radius and the overlay is hidden.
                iv_suspend.setVisibility(View.GONE);
                GlideUtils.loadImg(getContext(), R.mipmap.icon_supply_default, 12, iv_supplyImg);
            }
        } else {
            holder.setText(R.id.tv_supply_demand, "采购");
            holder.setBackgroundResource(R.id.tv_supply_demand, R.drawable.shape_demand_tv_bg);
            holder.setTextColorRes(R.id.tv_buy_type, R.color.blue_48c0e7);
            rl_supplyImg.setVisibility(View.GONE);
        }
    }


}
