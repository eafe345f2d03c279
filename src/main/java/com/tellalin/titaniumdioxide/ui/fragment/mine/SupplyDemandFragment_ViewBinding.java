/*
 * Binds SupplyDemandFragment's annotated views by id into its fields and routes clicks on three
 * rows to onViewClicked. The constructor does all the lookups and listener wiring at once. unbind
 * later nulls those fields, detaches the three listeners and marks the binding as used up by
 * clearing target.
 */
package com.tellalin.titaniumdioxide.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.view.ClearWriteEditText;

public class SupplyDemandFragment_ViewBinding implements Unbinder {
  private SupplyDemandFragment target;

  private View view7f0802b9;

  private View view7f0804aa;

  private View view7f0802ba;

  @UiThread
  public SupplyDemandFragment_ViewBinding(final SupplyDemandFragment target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of a different type makes the lookup throw, and the message names
    // the field it was meant for.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.mRecyclerViewFuelSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_demand_supply, "field 'mRecyclerViewFuelSupplyDemand'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mClassifyNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_classify, "field 'mClassifyNameTv'", TextView.class);
    target.mClassifyIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mClassifyIv'", ImageView.class);
    target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
    target.mTvAdvertisement = Utils.findRequiredViewAsType(source, R.id.id_tv_advertisement, "field 'mTvAdvertisement'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    // Each clickable view is kept in its own field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    view7f0802b9 = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled. The fragment's NoDoubleClickUtils check adds a second time-based guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSearch, "method 'onViewClicked'");
    view7f0804aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_classify, "method 'onViewClicked'");
    view7f0802ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyDemandFragment target = this.target;
    // target being null means unbind already ran, so a second call throws instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecyclerViewFuelSupplyDemand = null;
    target.mSmartRefreshLayout = null;
    target.mClassifyNameTv = null;
    target.mClassifyIv = null;
    target.mAreaIv = null;
    target.mAreaNameTv = null;
    target.mTvAdvertisement = null;
    target.tab = null;

    // Removing the listeners drops the references they hold to the fragment.
    view7f0802b9.setOnClickListener(null);
    view7f0802b9 = null;
    view7f0804aa.setOnClickListener(null);
    view7f0804aa = null;
    view7f0802ba.setOnClickListener(null);
    view7f0802ba = null;
  }
}
