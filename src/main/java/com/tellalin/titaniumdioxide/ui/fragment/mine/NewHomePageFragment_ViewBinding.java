/*
 * Wires a NewHomePageFragment to its inflated layout. The constructor looks up each required view
 * by id, stores the typed reference in the fragment's field, and sends clicks from nine views to
 * the fragment's single onClick through debouncing listeners. It also keeps each clickable view in
 * a field of its own so that unbind can detach the listeners. unbind nulls the fragment's fields
 * and the kept views, and works only once per binding; a second call throws.
 */
package com.tellalin.titaniumdioxide.ui.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.view.AutoPollRecyclerView;
import com.youth.banner.Banner;

/**
 * Binds the home page's views and the nine clickable entries to onClick. unbind releases them again.
 */
public class NewHomePageFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private NewHomePageFragment target;

  /**
   * These keep the clicked views so that unbind can detach their listeners (named after their ids).
   */
  private View viewIdOldLlSupply;

  private View viewIdOldLlOffer;

  private View viewIdOldLlYellow;

  private View viewIdLlCustomerService;

  private View viewClSupplyDemand;

  private View viewClNewsOffer;

  private View viewClCompany;

  private View viewIvKefu;

  private View viewLlVideo;

  /**
   * Each required lookup throws if source lacks the id or holds a view of another type. The quoted
   * description names the field or method in that error, so a layout that drops one of these ids
   * fails here at binding time.
   */
  @UiThread
  public NewHomePageFragment_ViewBinding(final NewHomePageFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view: the view is found once, cast into the
    // fragment field if it has one, remembered in a field here, then given its listener.
    View view;
    target.mSmartRefreshLayoutHomePage = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_home_page, "field 'mSmartRefreshLayoutHomePage'", SmartRefreshLayout.class);
    target.id_tv_close = Utils.findRequiredViewAsType(source, R.id.id_tv_close, "field 'id_tv_close'", TextView.class);
    // llVideo is both a field and a click source, so it is found untyped and then cast; the
    // untyped View is kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onClick'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    viewLlVideo = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it forwards a click to doClick,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners forward the clicked view to the same target.onClick, so the fragment
        // tells them apart by the view's id.
        target.onClick(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.mConstraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mLlEconomicData = Utils.findRequiredViewAsType(source, R.id.id_ll_economic_data, "field 'mLlEconomicData'", LinearLayout.class);
    target.mRecyclerViewEconomicData = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_economic_data, "field 'mRecyclerViewEconomicData'", RecyclerView.class);
    target.mRecyclerViewOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer, "field 'mRecyclerViewOffer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_news_offer, "field 'cl_news_offer' and method 'onClick'");
    target.cl_news_offer = Utils.castView(view, R.id.cl_news_offer, "field 'cl_news_offer'", ConstraintLayout.class);
    viewClNewsOffer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerViewSupply = Utils.findRequiredViewAsType(source, R.id.rlv_supply_demand, "field 'mRecyclerViewSupply'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_supply_demand, "field 'cl_supply_demand' and method 'onClick'");
    target.cl_supply_demand = Utils.castView(view, R.id.cl_supply_demand, "field 'cl_supply_demand'", ConstraintLayout.class);
    viewClSupplyDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_company, "field 'cl_company' and method 'onClick'");
    target.cl_company = Utils.castView(view, R.id.cl_company, "field 'cl_company'", ConstraintLayout.class);
    viewClCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlvCompany = Utils.findRequiredViewAsType(source, R.id.rlv_company, "field 'rlvCompany'", RecyclerView.class);
    target.mLlOldExpressNews = Utils.findRequiredViewAsType(source, R.id.id_ll_old_express_news, "field 'mLlOldExpressNews'", LinearLayout.class);
    // The id's name does not match the field, but findRequiredViewAsType checks the type, so the
    // layout must declare id_tv_old_express_news as an AutoPollRecyclerView.
    target.mAutoPollRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_tv_old_express_news, "field 'mAutoPollRecyclerView'", AutoPollRecyclerView.class);
    // These five views have no field in the fragment; the description names only the method. The
    // reference kept here is the only one, and unbind uses it to clear the listener.
    view = Utils.findRequiredView(source, R.id.id_old_ll_supply, "method 'onClick'");
    viewIdOldLlSupply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_old_ll_offer, "method 'onClick'");
    viewIdOldLlOffer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_old_ll_yellow, "method 'onClick'");
    viewIdOldLlYellow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_customer_service, "method 'onClick'");
    viewIdLlCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kefu, "method 'onClick'");
    viewIvKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is nulled before anything else, so a repeated call
    // hits the IllegalStateException instead of touching views that are already cleared.
    NewHomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, these fields read null, so fragment code that still uses them after unbind
    // gets null views.
    target.mSmartRefreshLayoutHomePage = null;
    target.id_tv_close = null;
    target.llVideo = null;
    target.mBanner = null;
    target.mConstraintLayout = null;
    target.mLlEconomicData = null;
    target.mRecyclerViewEconomicData = null;
    target.mRecyclerViewOffer = null;
    target.cl_news_offer = null;
    target.mRecyclerViewSupply = null;
    target.cl_supply_demand = null;
    target.cl_company = null;
    target.rlvCompany = null;
    target.mLlOldExpressNews = null;
    target.mAutoPollRecyclerView = null;

    // The listeners are removed from the views as well, because each anonymous listener holds the
    // fragment and would otherwise keep it reachable from the views.
    viewLlVideo.setOnClickListener(null);
    viewLlVideo = null;
    viewClNewsOffer.setOnClickListener(null);
    viewClNewsOffer = null;
    viewClSupplyDemand.setOnClickListener(null);
    viewClSupplyDemand = null;
    viewClCompany.setOnClickListener(null);
    viewClCompany = null;
    viewIdOldLlSupply.setOnClickListener(null);
    viewIdOldLlSupply = null;
    viewIdOldLlOffer.setOnClickListener(null);
    viewIdOldLlOffer = null;
    viewIdOldLlYellow.setOnClickListener(null);
    viewIdOldLlYellow = null;
    viewIdLlCustomerService.setOnClickListener(null);
    viewIdLlCustomerService = null;
    viewIvKefu.setOnClickListener(null);
    viewIvKefu = null;
  }
}
