/*
 * Supplies view holders for the management list of supply-demand records, inflating one row layout
 * per holder. The data list goes to the base adapter, and row contents are written by
 * SupplyDemandAdministrationViewHolder.setEntityView.
 */
package com.tellalin.titaniumdioxide.adapter.supply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.titaniumdioxide.R;
import com.tellalin.titaniumdioxide.entity.supply.SupplyDemandBean;

import java.util.List;

public class SupplyDemandAdministrationRecyclerAdapter extends BaseRecyclerViewAdapter<SupplyDemandAdministrationViewHolder, SupplyDemandBean> {

    public SupplyDemandAdministrationRecyclerAdapter(Context context, List<SupplyDemandBean> data) {
        super(context, data);
    }


    @Override
    public SupplyDemandAdministrationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the parent's layout params apply and
        // the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_administration_supply_demand, parent, false);
        return new SupplyDemandAdministrationViewHolder(view);
    }
}
