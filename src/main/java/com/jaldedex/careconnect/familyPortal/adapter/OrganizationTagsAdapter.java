/*
 * Shows a list of service-type strings as tag chips, one text view per string. The list comes
 * either from the two-argument constructor, as in the banner cards, or later through setData,
 * which redraws. With no list, the adapter has no rows.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.databinding.ItemOrgTagBinding;

import java.util.List;

public class OrganizationTagsAdapter extends RecyclerView.Adapter<OrganizationTagsAdapter.TagsHolder> {
    private Context context;
    private List<String> serviceTypes;

    public OrganizationTagsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Sets the list without notifying, since a new adapter is not yet attached to any
     * RecyclerView.
     */
    public OrganizationTagsAdapter(Context context, List<String> serviceTypes) {
        this.context = context;
        this.serviceTypes = serviceTypes;
    }

    public void setData(List<String> serviceTypes) {
        this.serviceTypes = serviceTypes;
        notifyDataSetChanged();
    }

    @Override
    public TagsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagsHolder(LayoutInflater.from(context).inflate(R.layout.item_org_tag, parent,false));
    }

    @Override
    public void onBindViewHolder(TagsHolder holder, int position) {
        holder.binding.tvOrgTags.setText(serviceTypes.get(position));
    }

    @Override
    public int getItemCount() {
        return serviceTypes == null ? 0 : serviceTypes.size();
    }

    class TagsHolder extends RecyclerView.ViewHolder {
        private final ItemOrgTagBinding binding;

        public TagsHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
