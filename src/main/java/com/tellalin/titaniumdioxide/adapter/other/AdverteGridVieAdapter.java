/*
 * Feeds a list of image URLs into a grid-style AdapterView as one rounded image per cell. getCount
 * sizes the grid from the list. getView reuses recycled cells through a ViewHolder stored in the
 * view's tag, then loads the URL at that position with a corner radius of 20.
 */
package com.tellalin.titaniumdioxide.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.titaniumdioxide.R;

import java.util.List;

/**
 * 广告适配器
 */
public class AdverteGridVieAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * May be null, in which case getCount reports zero cells and getView is never asked for a
     * position.
     */
    private List<String> mDatas;

    public AdverteGridVieAdapter(Context mContext, List<String> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A cell is inflated only when no recycled view is offered; otherwise the holder kept in
        // the tag spares a repeated findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_imageview, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mShowIv = convertView.findViewById(R.id.item_imageview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageLoaderManager.loadRoundImage(mContext,mDatas.get(position),viewHolder.mShowIv,20);
        return convertView;
    }


    public class ViewHolder {
        private ImageView mShowIv;

    }
}
