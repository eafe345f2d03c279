/*
 * Looks up MainActivity's views by id when constructed, writes twelve of them into its fields and
 * wires ten clickable views to its single onViewClicked method. Each wired view is also kept here
 * so unbind() can detach its listener later. Every lookup is required, so the constructor must run
 * after the activity's layout is set, and unbind() may run only once. MainActivity tells the ten
 * click sources apart by the View passed to onViewClicked.
 */
package com.tellalin.titaniumdioxide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's tab bar, pager and release panel to its fields and sends clicks on the tab
 * cells, the release buttons and the panel's entries to onViewClicked. unbind() clears them.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() clears it first so that a second call is
     * detected.
     */
    private MainActivity target;

    /**
     * Kept only so unbind() can remove the click listeners; the activity's own fields do not hold
     * these ten views.
     */
    private View viewIdIbRelease;
    private View viewIdRbRelease;
    private View viewIdLlHomePage;
    private View viewIdLlOffer;
    private View viewIdLlSupplyDemand;
    private View viewIdLlMine;
    private View viewIdIvCloseRelease;
    private View viewIdLlReleaseSupply;
    private View viewLlDemand;
    private View viewMTvVideo;

    public MainActivity_ViewBinding(MainActivity target) {
        // Searches the whole window, from the decor view down, for every id.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception if the id is absent or the view has another type; the
        // quoted text only names the field in that message.
        target.mTvHomePage = Utils.findRequiredViewAsType(source, R.id.id_tv_home_page, "field 'mTvHomePage'", TextView.class);
        target.mIvHomePage = Utils.findRequiredViewAsType(source, R.id.id_iv_home_page, "field 'mIvHomePage'", ImageView.class);
        target.mTvInformation = Utils.findRequiredViewAsType(source, R.id.id_tv_information, "field 'mTvInformation'", TextView.class);
        target.mIvInformation = Utils.findRequiredViewAsType(source, R.id.id_iv_information, "field 'mIvInformation'", ImageView.class);
        target.mTvSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_tv_supply_demand, "field 'mTvSupplyDemand'", TextView.class);
        target.mIvSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_iv_supply_demand, "field 'mIvSupplyDemand'", ImageView.class);
        target.mTvMine = Utils.findRequiredViewAsType(source, R.id.id_tv_mine, "field 'mTvMine'", TextView.class);
        target.mIvMine = Utils.findRequiredViewAsType(source, R.id.id_iv_mine, "field 'mIvMine'", ImageView.class);
        target.mVpFragment = Utils.findRequiredViewAsType(source, R.id.id_vp_fragment, "field 'mVpFragment'", ViewPager.class);
        target.mLlRelease = Utils.findRequiredViewAsType(source, R.id.id_ll_release, "field 'mLlRelease'", LinearLayout.class);
        target.mRlMain = Utils.findRequiredViewAsType(source, R.id.id_rl_main, "field 'mRlMain'", RelativeLayout.class);
        target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
        // Click targets are fetched as plain View, since only setOnClickListener is needed on
        // them.
        view = Utils.findRequiredView(source, R.id.id_ib_release, "method 'onViewClicked'");
        viewIdIbRelease = view;
        // The debouncing listener lets one click through, then ignores clicks on any such view
        // until the main thread has run once more.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rb_release, "method 'onViewClicked'");
        viewIdRbRelease = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four tab cells follow, each wired exactly like the release buttons above.
        view = Utils.findRequiredView(source, R.id.id_ll_home_page, "method 'onViewClicked'");
        viewIdLlHomePage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_offer, "method 'onViewClicked'");
        viewIdLlOffer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_supply_demand, "method 'onViewClicked'");
        viewIdLlSupplyDemand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_mine, "method 'onViewClicked'");
        viewIdLlMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Close button of the release panel; it shares the same handler as every other wired view.
        view = Utils.findRequiredView(source, R.id.id_iv_close_release, "method 'onViewClicked'");
        viewIdIvCloseRelease = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_release_supply, "method 'onViewClicked'");
        viewIdLlReleaseSupply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_demand, "method 'onViewClicked'");
        viewLlDemand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last wired view; each anonymous listener holds target, which is why unbind() must detach
        // all ten.
        view = Utils.findRequiredView(source, R.id.mTvVideo, "method 'onViewClicked'");
        viewMTvVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field before clearing it, so the rest of the method still reaches the
        // activity.
        MainActivity target = this.target;
        if (target == null) {
            // A second unbind() stops here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the activity's view fields; any later use of them inside MainActivity sees null.
        target.mTvHomePage = null;
        target.mIvHomePage = null;
        target.mTvInformation = null;
        target.mIvInformation = null;
        target.mTvSupplyDemand = null;
        target.mIvSupplyDemand = null;
        target.mTvMine = null;
        target.mIvMine = null;
        target.mVpFragment = null;
        target.mLlRelease = null;
        target.mRlMain = null;
        target.mainView = null;

        // Removing each listener drops the view's reference to target through its anonymous class.
        viewIdIbRelease.setOnClickListener(null);
        viewIdIbRelease = null;
        viewIdRbRelease.setOnClickListener(null);
        viewIdRbRelease = null;
        viewIdLlHomePage.setOnClickListener(null);
        viewIdLlHomePage = null;
        viewIdLlOffer.setOnClickListener(null);
        viewIdLlOffer = null;
        viewIdLlSupplyDemand.setOnClickListener(null);
        viewIdLlSupplyDemand = null;
        viewIdLlMine.setOnClickListener(null);
        viewIdLlMine = null;
        viewIdIvCloseRelease.setOnClickListener(null);
        viewIdIvCloseRelease = null;
        viewIdLlReleaseSupply.setOnClickListener(null);
        viewIdLlReleaseSupply = null;
        viewLlDemand.setOnClickListener(null);
        viewLlDemand = null;
        viewMTvVideo.setOnClickListener(null);
        viewMTvVideo = null;
    }
}
