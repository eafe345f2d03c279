/*
 * Banner adapter whose items are picture addresses; the banner library supplies the holder and its
 * ImageView.
 */
package com.tellalin.titaniumdioxide.adapter;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 首页轮播图: shows each picture address of the banner with Glide.
 */
public class ImageAdapter extends BannerImageAdapter<String> {

    public ImageAdapter(List<String> imageList) {
        super(imageList);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
        // Glide.with(itemView) ties the request to the lifecycle that hosts the view.
        Glide.with(holder.itemView).load(data).into(holder.imageView);
    }
}
