/*
 * Binds the supply and demand list management screen's widgets into the activity's fields and
 * sends clicks on three selector rows to the activity's onViewClicked(View). The one-argument
 * constructor searches the window's decor view, so it only works after the activity's content view
 * is set. Each lookup goes through Butter Knife's Utils, which throws if an id is missing or the
 * view has another type. unbind undoes the work once: it clears the fields, detaches the three
 * listeners and drops the saved rows.
 */
package com.tellalin.titaniumdioxide.ui.activity.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.view.ClearWriteEditText;

public class SupplyDemandListAdministrationActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in; unbind sets it to null and later treats that null as "already
     * unbound".
     */
    private SupplyDemandListAdministrationActivity target;

    /**
     * Saved only so unbind can detach this row's click listener; the next two fields do the same
     * for their rows, none of which has an activity field.
     */
    private View view7f0802bd;
    private View view7f0802bc;
    private View view7f0802ba;

    public SupplyDemandListAdministrationActivity_ViewBinding(SupplyDemandListAdministrationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SupplyDemandListAdministrationActivity_ViewBinding(final SupplyDemandListAdministrationActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description appears only in the exception message when the view is missing or
        // of the wrong type.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
        target.mTvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_tv_select_selection_state, "field 'mTvSelectSelectionState'", TextView.class);
        target.mIvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_iv_select_selection_state, "field 'mIvSelectSelectionState'", ImageView.class);
        target.mRecyclerViewSupplySeekAdministration = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply_seek_administration, "field 'mRecyclerViewSupplySeekAdministration'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mTvSelectType = Utils.findRequiredViewAsType(source, R.id.id_tv_select_type, "field 'mTvSelectType'", TextView.class);
        target.mIvSelectType = Utils.findRequiredViewAsType(source, R.id.id_iv_select_type, "field 'mIvSelectType'", ImageView.class);
        target.mClassifyNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_classify, "field 'mClassifyNameTv'", TextView.class);
        target.mClassifyIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mClassifyIv'", ImageView.class);
        // All three rows share one handler, so onViewClicked has to tell them apart from the view
        // it receives.
        view = Utils.findRequiredView(source, R.id.id_rl_select_type, "method 'onViewClicked'");
        view7f0802bd = view;
        // DebouncingOnClickListener drops extra clicks posted in the same frame, so a fast double
        // tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_select_selection_state, "method 'onViewClicked'");
        view7f0802bc = view;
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
    public void unbind() {
        // The field is cleared before any work, so a second unbind finds null and throws instead
        // of touching the views again.
        SupplyDemandListAdministrationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtSearch = null;
        target.mTvSelectSelectionState = null;
        target.mIvSelectSelectionState = null;
        target.mRecyclerViewSupplySeekAdministration = null;
        target.mSmartRefreshLayout = null;
        target.mTvSelectType = null;
        target.mIvSelectType = null;
        target.mClassifyNameTv = null;
        target.mClassifyIv = null;

        // Detaching the listeners stops the views from keeping the activity reachable through the
        // anonymous listeners that capture it.
        view7f0802bd.setOnClickListener(null);
        view7f0802bd = null;
        view7f0802bc.setOnClickListener(null);
        view7f0802bc = null;
        view7f0802ba.setOnClickListener(null);
        view7f0802ba = null;
    }
}
