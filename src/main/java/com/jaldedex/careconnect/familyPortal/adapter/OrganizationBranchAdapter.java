/*
 * Lists an organization's branch addresses. Each entry wraps a service location, which in turn
 * wraps an address model. A row is bound only when all three levels are present, and tapping it
 * opens OrganizationMarkActivity at the address's geometry location. setData replaces the list and
 * redraws.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.databinding.ItemOrgBranchBinding;
import com.jaldedex.careconnect.familyPortal.activity.discover.OrganizationMarkActivity;
import com.jaldedex.careconnect.familyPortal.net.response.FamilyServiceLocation1Model;
import com.jaldedex.careconnect.familyPortal.net.response.FamilyServiceLocationModel;
import com.jaldedex.careconnect.familyPortal.net.response.NetworkAddressModel;

import java.util.List;

public class OrganizationBranchAdapter extends RecyclerView.Adapter<OrganizationBranchAdapter.BranchHolder> {
    private Context context;
    private List<FamilyServiceLocation1Model> familyServiceLocation;

    public OrganizationBranchAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FamilyServiceLocation1Model> familyServiceLocation) {
        this.familyServiceLocation = familyServiceLocation;
        notifyDataSetChanged();
    }

    @Override
    public BranchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BranchHolder(LayoutInflater.from(context).inflate(R.layout.item_org_branch, parent,false));
    }

    @Override
    public void onBindViewHolder(BranchHolder holder, int position) {
        // Clearing the binding and click handler first means a recycled row that hits one of the
        // early returns below shows no address and ignores taps, instead of keeping the previous
        // branch.
        holder.binding.setAddressModel(null);
        holder.binding.getRoot().setOnClickListener(null);
        FamilyServiceLocation1Model familyServiceLocation1Model = familyServiceLocation.get(position);
        // Any level of the chain may be null; the first missing one stops binding and leaves the
        // row blank.
        if (null == familyServiceLocation1Model) {
            return;
        }
        FamilyServiceLocationModel locationModel = familyServiceLocation1Model.familyServiceLocation;
        if (null == locationModel) {
            return;
        }
        NetworkAddressModel addressModel = locationModel.address;
        if (null == addressModel) {
            return;
        }
        holder.binding.setAddressModel(addressModel);

        holder.binding.getRoot().setOnClickListener(view -> {
            // The chain is read again from the current list at tap time; a missing geometry leaves
            // nothing to mark on the map, so the tap is ignored.
            if (null == this.familyServiceLocation.get(position).familyServiceLocation.address.geometry) {
                return;
            }
            OrganizationMarkActivity.skipToActivity(context, this.familyServiceLocation.get(position).familyServiceLocation.address.geometry.location);
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows.
        return familyServiceLocation == null ? 0 : familyServiceLocation.size();
    }

    class BranchHolder extends RecyclerView.ViewHolder {
        private final ItemOrgBranchBinding binding;

        public BranchHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
