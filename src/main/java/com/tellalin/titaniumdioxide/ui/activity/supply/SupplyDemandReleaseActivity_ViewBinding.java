/*
 * Binds the supply/demand release form to its activity: eighteen widgets go into the activity's
 * fields, and the supply and demand radio buttons, classification text, video image, the two
 * timing radio buttons, the unit text and the release button all route clicks to
 * onViewClicked(View). Clickable fields are found once, type-checked with castView, then given a
 * debounced listener; plain fields use a combined find-and-cast. The single-argument constructor
 * searches the decor view, so it needs the content view already set. unbind clears fields, then
 * listeners, and may run only once.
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

public class SupplyDemandReleaseActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here is how a second unbind call is detected.
     */
    private SupplyDemandReleaseActivity target;

    /**
     * One holder per click target, kept only so unbind can remove that view's listener.
     */
    private View view7f080292;
    private View view7f08028d;
    private View view7f0802dc;
    private View view7f080255;
    private View view7f080483;
    private View view7f080484;
    private View view7f0805b8;
    private View view7f08020f;

    public SupplyDemandReleaseActivity_ViewBinding(SupplyDemandReleaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SupplyDemandReleaseActivity_ViewBinding(final SupplyDemandReleaseActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's Utils throws with the quoted description if this id is absent, so the
        // layout must contain every id used here.
        view = Utils.findRequiredView(source, R.id.id_rb_supply, "field 'mRbSupply' and method 'onViewClicked'");
        target.mRbSupply = Utils.castView(view, R.id.id_rb_supply, "field 'mRbSupply'", RadioButton.class);
        view7f080292 = view;
        // Debouncing drops repeat clicks posted in the same frame, so one tap produces one
        // onViewClicked call.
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
        // Non-clickable views skip the holder and listener steps; only the activity field keeps
        // them.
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
        // Contact number is only required to be a TextView here, so the activity may declare the
        // field as TextView or any subclass.
        target.mEtContactNumber = Utils.findRequiredViewAsType(source, R.id.id_et_contact_number, "field 'mEtContactNumber'", TextView.class);
        // The picture and video containers are bound before the timing buttons in this screen;
        // each lookup stands alone, so order does not matter.
        target.llPic = Utils.findRequiredViewAsType(source, R.id.llPic, "field 'llPic'", LinearLayout.class);
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.llVideo, "field 'llVideo'", LinearLayout.class);
        target.tvXing = Utils.findRequiredViewAsType(source, R.id.tvXing, "field 'tvXing'", TextView.class);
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
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvUnit, "field 'tvUnit' and method 'onViewClicked'");
        target.tvUnit = Utils.castView(view, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        view7f0805b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The release button is a click target with no field, so this holder is its only stored
        // reference.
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
        // Copying to a local and nulling the field up front makes a second call throw rather than
        // repeat the teardown.
        SupplyDemandReleaseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields means activity code touching them after unbind gets
        // NullPointerException.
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
        target.llPic = null;
        target.llVideo = null;
        target.tvXing = null;
        target.rbtnNow = null;
        target.rbtnYearly = null;
        target.mEditText = null;
        target.tvUnit = null;

        // Each listener is removed through its holder before the holder is cleared, so the views
        // stop referencing the anonymous listeners and, through them, the activity.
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
