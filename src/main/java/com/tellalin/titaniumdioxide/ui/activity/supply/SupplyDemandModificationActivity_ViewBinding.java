/*
 * Connects the supply/demand modification form to its activity: eighteen widgets are stored in the
 * activity's fields, and eight views (the two type radio buttons, classification, video image, the
 * two timing radio buttons, unit and the release button) send clicks to the single
 * onViewClicked(View). Views that are both fields and click targets are found once, cast for the
 * field, then given a debounced listener. The one-argument constructor searches the window's decor
 * view, so the layout must be set first. unbind reverses everything in one call and refuses a
 * second call.
 */
package com.tellalin.titaniumdioxide.ui.activity.supply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.titaniumdioxide.R;

public class SupplyDemandModificationActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind nulls it and uses that null to detect a
     * repeated unbind.
     */
    private SupplyDemandModificationActivity target;

    /**
     * Each of these eight holders keeps one clickable view so unbind can remove its listener
     * later.
     */
    private View view7f080292;
    private View view7f08028d;
    private View view7f0802dc;
    private View view7f080255;
    private View view7f080483;
    private View view7f080484;
    private View view7f0805b8;
    private View view7f08020f;

    public SupplyDemandModificationActivity_ViewBinding(SupplyDemandModificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SupplyDemandModificationActivity_ViewBinding(final SupplyDemandModificationActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and reused: castView checks the type for the field, then the
        // same object gets the listener; both errors name the field.
        view = Utils.findRequiredView(source, R.id.id_rb_supply, "field 'mRbSupply' and method 'onViewClicked'");
        target.mRbSupply = Utils.castView(view, R.id.id_rb_supply, "field 'mRbSupply'", RadioButton.class);
        view7f080292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rb_demand, "field 'mRbDemand' and method 'onViewClicked'");
        target.mRbDemand = Utils.castView(view, R.id.id_rb_demand, "field 'mRbDemand'", RadioButton.class);
        view7f08028d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
        target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
        view7f0802dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which does the lookup and the
        // cast in one call.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
        target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
        view7f080255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.mEtContacts = Utils.findRequiredViewAsType(source, R.id.id_et_contacts, "field 'mEtContacts'", EditText.class);
        target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", EditText.class);
        target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
        target.et_model = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'et_model'", EditText.class);
        // Contact number is cast to EditText here, while the release screen casts the same id to
        // TextView, so each activity's field type has to match its own cast.
        target.mEtContactNumber = Utils.findRequiredViewAsType(source, R.id.id_et_contact_number, "field 'mEtContactNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rbtn_now, "field 'rbtnNow' and method 'onViewClicked'");
        target.rbtnNow = Utils.castView(view, R.id.rbtn_now, "field 'rbtnNow'", RadioButton.class);
        view7f080483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbtn_yearly, "field 'rbtnYearly' and method 'onViewClicked'");
        target.rbtnYearly = Utils.castView(view, R.id.rbtn_yearly, "field 'rbtnYearly'", RadioButton.class);
        view7f080484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This bound field is set between the timing radio buttons and the picture and video
        // containers; the order has no effect since each lookup is independent.
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", EditText.class);
        target.llPic = Utils.findRequiredViewAsType(source, R.id.llPic, "field 'llPic'", LinearLayout.class);
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.llVideo, "field 'llVideo'", LinearLayout.class);
        target.tvXing = Utils.findRequiredViewAsType(source, R.id.tvXing, "field 'tvXing'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvUnit, "field 'tvUnit' and method 'onViewClicked'");
        target.tvUnit = Utils.castView(view, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        view7f0805b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The release button gets a listener but no activity field, so its holder is the only
        // reference unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
        view7f08020f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading into a local and clearing the field first makes a repeat call fail fast with
        // IllegalStateException.
        SupplyDemandModificationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity's view fields are null, so any activity code that runs after
        // unbind and touches them will throw NullPointerException.
        target.mRbSupply = null;
        target.mRbDemand = null;
        target.mTvClassification = null;
        target.recyclerView = null;
        target.mIvVideoUrl = null;
        target.tvAddress = null;
        target.mEtContacts = null;
        target.tv_brand = null;
        target.et_num = null;
        target.et_model = null;
        target.mEtContactNumber = null;
        target.rbtnNow = null;
        target.rbtnYearly = null;
        target.mEditText = null;
        target.llPic = null;
        target.llVideo = null;
        target.tvXing = null;
        target.tvUnit = null;

        // The holders are used before being nulled; nulling first would lose the only handle to
        // views such as the release button.
        view7f080292.setOnClickListener(null);
        view7f080292 = null;
        view7f08028d.setOnClickListener(null);
        view7f08028d = null;
        view7f0802dc.setOnClickListener(null);
        view7f0802dc = null;
        view7f080255.setOnClickListener(null);
        view7f080255 = null;
        view7f080483.setOnClickListener(null);
        view7f080483 = null;
        view7f080484.setOnClickListener(null);
        view7f080484 = null;
        view7f0805b8.setOnClickListener(null);
        view7f0805b8 = null;
        view7f08020f.setOnClickListener(null);
        view7f08020f = null;
    }
}
