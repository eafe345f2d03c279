/*
 * Shows search history entries as single text rows and reports taps through OnMyItemClickListener.
 * getView reuses rows via a holder stored in the tag and rebinds the entry's name. It also
 * replaces the click listener on every call, so the listener matches the current position. A tap
 * passes that entry's type and name to the registered listener, if one is set.
 */
package com.tellalin.titaniumdioxide.adapter.other;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.entity.other.HistoryBean;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter{
    OnMyItemClickListener onMyItemClickListener;
    private Context mContext;
    /**
     * The empty list assigned here is replaced by the constructor argument, which may be null;
     * getCount then reports zero rows.
     */
    private List<HistoryBean> mSelectDatas =new ArrayList<>();
    public SearchHistoryAdapter(Context mContext, List<HistoryBean> mSelectDatas) {
        this.mContext = mContext;
        this.mSelectDatas = mSelectDatas;
    }

    @Override
    public int getCount() {
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_textview, null);
            holder = new ViewHolder();
            holder.mSelectTv = view.findViewById(R.id.id_tv_name);
            // Left alignment and 16sp text are applied only when a row is first inflated, because
            // recycled rows keep these settings.
            holder.mSelectTv.setGravity(Gravity.LEFT);
            holder.mSelectTv.setTextSize(16);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mSelectTv.setText(mSelectDatas.get(position).getName());
        holder.mSelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a tap does nothing. The entry is looked up again at
                // click time, so it reflects the list contents at that moment.
                if(onMyItemClickListener!=null){
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position).getType(),mSelectDatas.get(position).getName());
                }
            }
        });
        return view;
    }


    class ViewHolder {
        TextView mSelectTv;
    }

    public void setOnMyItemClickListener( OnMyItemClickListener onMyItemClickListener){
        this.onMyItemClickListener = onMyItemClickListener;
    }
    public interface OnMyItemClickListener {
        void OnMyItemClickListener(String type, String name);
    }
}
