/*
 * Lists a fixed set of five report reasons and marks one of them as selected. setSelectedPosition
 * stores the chosen index, and each getView call draws the blue icon on that row and the white
 * icon on every other row.
 */
package com.tellalin.titaniumdioxide.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalin.titaniumdioxide.R;

public class CircleReportAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Index of the selected reason. It starts at 0, so the first reason shows as selected until
     * setSelectedPosition is called.
     */
    private int pos;
    public CircleReportAdapter(Context mContext) {
        this.mContext = mContext;
    }
    public String[] mReportContent = new String[]{
            "色情","谣言","恶意营销","侮辱诋毁","其他"
    };
    @Override
    public int getCount() {
        return mReportContent.length;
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
    public View getView(final int position, View view, ViewGroup parent) {

        view = LayoutInflater.from(mContext).inflate(R.layout.item_circle_report_list, null);
       TextView titleTv = view.findViewById(R.id.report_list_item_titile_tv);
        ImageView titleIv = view.findViewById(R.id.report_list_item_titile_iv);
        titleTv.setText(mReportContent[position]);
        // The row's tag holds the reason text itself, so it can be read from the view without
        // going back to the array.
        view.setTag(mReportContent[position]);
        if(pos==position){
            titleIv.setBackgroundResource(R.mipmap.icon_report_blue);
        }else {
            titleIv.setBackgroundResource(R.mipmap.icon_report_white);
        }
        return view;

    }

    /**
     * Only stores the index; rows already drawn keep their icons until getView runs for them
     * again.
     */
    public void setSelectedPosition(final int position){
        this.pos=position;
    }
}
