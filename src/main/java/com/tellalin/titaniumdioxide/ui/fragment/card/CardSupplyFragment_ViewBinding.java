/*
 * Connects CardSupplyFragment to its inflated layout. The constructor finds the recycler view and
 * the refresh layout by id in the source view and assigns them to the fragment's fields. unbind
 * sets those fields back to null.
 */
package com.tellalin.titaniumdioxide.ui.fragment.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellalin.titaniumdioxide.R;

public class CardSupplyFragment_ViewBinding implements Unbinder {
    private CardSupplyFragment target;

    public CardSupplyFragment_ViewBinding(CardSupplyFragment target, View source) {
        this.target = target;

        target.mRecyclerViewCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_card, "field 'mRecyclerViewCard'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CardSupplyFragment target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewCard = null;
        target.mSmartRefreshLayout = null;
    }
}
