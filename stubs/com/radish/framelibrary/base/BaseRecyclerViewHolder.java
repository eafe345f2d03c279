// Stand-in for com.radish.framelibrary.base.BaseRecyclerViewHolder (an unserved library): a small
// working replacement written for this project.
package com.radish.framelibrary.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder that fills its views from one item in setEntityView. */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setEntityView(T data);
}
