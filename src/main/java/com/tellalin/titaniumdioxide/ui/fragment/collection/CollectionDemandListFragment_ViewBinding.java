/*
 * Connects the demand fragment's two view fields to views in its inflated layout and later
 * disconnects them. The constructor looks up each view by id and fails if the view is absent or of
 * another type; unbind sets both fields back to null.
 */
package com.tellalin.titaniumdioxide.ui.fragment.collection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellalin.titaniumdioxide.R;

public class CollectionDemandListFragment_ViewBinding implements Unbinder {
  private CollectionDemandListFragment target;

  public CollectionDemandListFragment_ViewBinding(CollectionDemandListFragment target,
      View source) {
    this.target = target;

    target.mRecyclerViewCollection = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_collection, "field 'mRecyclerViewCollection'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectionDemandListFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCollection = null;
    target.mSmartRefreshLayout = null;
  }
}
