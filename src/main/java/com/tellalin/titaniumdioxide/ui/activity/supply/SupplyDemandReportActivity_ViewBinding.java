/*
 * Fills the report screen's list and remark fields from the layout and routes submit clicks to
 * onViewClicked; unbind() may run only once.
 */
package com.tellalin.titaniumdioxide.ui.activity.supply;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.titaniumdioxide.R;

/**
 * Binds the report form's list and text field, and sends clicks on the submit button to
 * onViewClicked. unbind() clears them again.
 */
public class SupplyDemandReportActivity_ViewBinding implements Unbinder {
    private SupplyDemandReportActivity target;

    private View view7f080207;

    public SupplyDemandReportActivity_ViewBinding(SupplyDemandReportActivity target) {
        // Without an explicit root, views are looked up in the window's decor view, so the content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SupplyDemandReportActivity_ViewBinding(final SupplyDemandReportActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is absent,
        // rather than leaving the field null.
        target.mReportLv = Utils.findRequiredViewAsType(source, R.id.id_list_view_report, "field 'mReportLv'", ListView.class);
        target.mEtReleaseContent = Utils.findRequiredViewAsType(source, R.id.id_et_remark, "field 'mEtReleaseContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_btn_commit, "method 'onViewClicked'");
        // view7f080207 keeps the button so that unbind can remove its listener.
        view7f080207 = view;
        // DebouncingOnClickListener drops clicks that follow too closely after one it has already
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SupplyDemandReportActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mReportLv = null;
        target.mEtReleaseContent = null;

        view7f080207.setOnClickListener(null);
        view7f080207 = null;
    }
}
