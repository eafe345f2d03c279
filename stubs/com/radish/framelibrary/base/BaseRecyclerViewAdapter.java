// Stand-in for com.radish.framelibrary.base.BaseRecyclerViewAdapter (an unserved library): a small
// working replacement written for this project.
package com.radish.framelibrary.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** RecyclerView adapter over a list; each row is filled by its holder's setEntityView. */
public abstract class BaseRecyclerViewAdapter<VH extends BaseRecyclerViewHolder<T>, T> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<T> data;

    public BaseRecyclerViewAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.setEntityView(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
