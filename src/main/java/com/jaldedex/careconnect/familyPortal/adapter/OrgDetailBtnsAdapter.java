/*
 * Renders an organization's customer links as a list of buttons, each titled from its link.
 * setData replaces the list and redraws it, and setClickListener registers the host callback,
 * which receives the tapped link model. Until setData is called, the list counts as empty.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.databinding.ItemOrgDetailBtnBinding;
import com.jaldedex.careconnect.familyPortal.net.response.ProfileModel;

import java.util.List;

public class OrgDetailBtnsAdapter extends RecyclerView.Adapter<OrgDetailBtnsAdapter.BtnsHolder> {
    private Context context;
    private List<ProfileModel.CustomerLinksModel> customerLinks;
    private DetailBtnClickListener clickListener;

    public OrgDetailBtnsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ProfileModel.CustomerLinksModel> customerLinks) {
        this.customerLinks = customerLinks;
        notifyDataSetChanged();
    }

    public void setClickListener(DetailBtnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public BtnsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BtnsHolder(LayoutInflater.from(context).inflate(R.layout.item_org_detail_btn, parent,false));
    }

    @Override
    public void onBindViewHolder(BtnsHolder holder, int position) {
        holder.binding.setBtnDesc(customerLinks.get(position).title);
        // Only the button view reacts to taps, not the whole row, and a tap with no listener
        // registered is ignored.
        holder.binding.tvOrgApply.setOnClickListener(view -> {
            if (clickListener != null) {
                // The link is looked up again at click time by the bound position, so it comes
                // from the list held when the tap happens.
                clickListener.onDetailBtnClick(customerLinks.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return customerLinks == null ? 0 : customerLinks.size();
    }

    class BtnsHolder extends RecyclerView.ViewHolder {
        private final ItemOrgDetailBtnBinding binding;

        public BtnsHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public interface DetailBtnClickListener {
        void onDetailBtnClick(ProfileModel.CustomerLinksModel customerLink);
    }
}
