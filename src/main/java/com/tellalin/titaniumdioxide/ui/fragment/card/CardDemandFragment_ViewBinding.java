/*
 * Connects CardDemandFragment to its inflated layout. The constructor finds the recycler view and
 * the refresh layout by id in the source view and stores them in the fragment's fields. unbind
 * clears those fields and drops the target.
 */
package com.tellalin.titaniumdioxide.ui.fragment.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellalin.titaniumdioxide.R;

public class CardDemandFragment_ViewBinding implements Unbinder {
    private CardDemandFragment target;

    public CardDemandFragment_ViewBinding(CardDemandFragment target, View source) {
        this.target = target;

        target.mRecyclerViewCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_card, "field 'mRecyclerViewCard'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CardDemandFragment target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewCard = null;
        target.mSmartRefreshLayout = null;
    }
}
