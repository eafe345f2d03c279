/*
 * Holds and fills one row of the supply-demand management list. The constructor looks up every
 * child view once. setEntityView then branches on supplyType to write the supply or purchase title
 * prefix, address label, quantity text and default thumbnail. After the branch it sets what both
 * kinds share: the update date, top badge, category and status icon.
 */
package com.tellalin.titaniumdioxide.adapter.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandBean;
import com.tellalin.titaniumdioxide.utlis.DateUtils;

public class SupplyDemandAdministrationViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {
    TextView mTvTitle;
    ImageView mIvTop;
    TextView mTvClassification;
    TextView mTvNumber;
    TextView mTvAddress;
    TextView mTvTime;
    /**
     * Status icon, chosen between two images by getStatus in setEntityView.
     */
    private ImageView mIvState;
    private RelativeLayout mRlSupplyImg;
    private ImageView mIvSupplyImg;
    private ImageView mIvSuspend;

    public SupplyDemandAdministrationViewHolder(View itemView) {
        super(itemView);
        mRlSupplyImg = itemView.findViewById(R.id.id_rl_supplyImg);
        mIvSupplyImg = itemView.findViewById(R.id.id_iv_supplyImg);
        mIvSuspend = itemView.findViewById(R.id.id_iv_suspend);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mIvTop = itemView.findViewById(R.id.id_iv_top);
        mTvClassification = itemView.findViewById(R.id.id_tv_classification);
        mTvNumber = itemView.findViewById(R.id.id_tv_number);
        mTvAddress = itemView.findViewById(R.id.id_tv_address);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
        mIvState = itemView.findViewById(R.id.id_iv_state);
    }

    @Override
    public void setEntityView(SupplyDemandBean data) {

        // Only "2" counts as supply; any other value, null included, gets the purchase texts and
        // default image.
        if("2".equals(data.getSupplyType())){
            mTvTitle.setText("【供应】"+data.getTitle());
            String imgs = data.getPic();
            //判断是否有视频
            String video  = data.getVideoUrl();
            if(StringUtils.isNotEmpty(video)){
                // The video URL is put in front so it becomes the thumbnail: for video "v.mp4" and
                // pic "a.jpg,b.jpg", the source is "v.mp4" and the play overlay shows.
                imgs = video+","+imgs;
            }
            if(StringUtils.isNotEmpty(imgs)){
                String[] split = imgs.split(",");
                ImageLoaderManager.loadImage(itemView.getContext(),split[0],mIvSupplyImg);
                if("video".equals(FormatUtils.getFileType(split[0]))){
                    mIvSuspend.setVisibility(View.VISIBLE);
                }else {
                    mIvSuspend.setVisibility(View.GONE);
                }
            }else {
                mIvSuspend.setVisibility(View.GONE);
                ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_supply_default,mIvSupplyImg);
            }
            // The image is made visible in every case, so a thumbnail always appears, falling back
            // to the default supply image.
            mIvSupplyImg.setVisibility(View.VISIBLE);
            mTvAddress.setText("发货地址："+data.getDistrict());
            // An empty count leaves only the label. Otherwise the unit is appended directly,
            // without parentheses: count 5 and unit 吨 give "供应数量：5吨".
            if(StringUtils.isEmpty(data.getCount())){
                mTvNumber.setText("供应数量：");
            }else if(StringUtils.isNotEmpty(data.getUnit())){
                mTvNumber.setText("供应数量："+data.getCount()+data.getUnit());
            }else {
                mTvNumber.setText("供应数量："+data.getCount());
            }

        }else {

            // The purchase branch repeats the thumbnail steps but falls back to the default
            // purchase image.
            String imgs = data.getPic();
            //判断是否有视频
            String video  = data.getVideoUrl();
            if(StringUtils.isNotEmpty(video)){
                imgs = video+","+imgs;
            }
            if(StringUtils.isNotEmpty(imgs)){
                String[] split = imgs.split(",");
                ImageLoaderManager.loadImage(itemView.getContext(),split[0],mIvSupplyImg);
                if("video".equals(FormatUtils.getFileType(split[0]))){
                    mIvSuspend.setVisibility(View.VISIBLE);
                }else {
                    mIvSuspend.setVisibility(View.GONE);
                }
            }else {
                mIvSuspend.setVisibility(View.GONE);
                ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_demand_default,mIvSupplyImg);
            }
            mIvSupplyImg.setVisibility(View.VISIBLE);

            mTvTitle.setText("【采购】"+data.getTitle());

            mTvAddress.setText("收货地址："+data.getDistrict());
            // Follows the same quantity rules as the supply branch, under the purchase label.
            if(StringUtils.isEmpty(data.getCount())){
                mTvNumber.setText("采购数量：");
            }else if(StringUtils.isNotEmpty(data.getUnit())){
                mTvNumber.setText("采购数量："+data.getCount()+data.getUnit());
            }else {
                mTvNumber.setText("采购数量："+data.getCount());
            }
        }

        // These fields are set after the branch because they are the same for both kinds of
        // record.
        mTvTime.setText(DateUtils.convertToString(data.getUpdateTime(),"yyyy-MM-dd"));
        // Both states are set because rows are recycled and may still show a previous record's
        // badge.
        if (data.isTop()) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }
        mTvClassification.setText("分类："+data.getCategoryDesc());
        // Status 1 loads one icon and any other value loads the other, so every status except 1
        // shares the second icon.
        if(data.getStatus()==1){
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_start_up, mIvState);
        }else {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_shield, mIvState);
        }

    }
}
