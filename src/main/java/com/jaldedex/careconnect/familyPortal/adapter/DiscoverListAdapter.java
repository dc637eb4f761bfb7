/*
 * Binds a list of organization discovery items to rows. Each row gets the model through data
 * binding, a cover logo loaded by Glide, and a nested, chip-style list of service type tags. The
 * logo comes from a storage key or a direct url, with a placeholder icon as fallback. Tapping the
 * row or any tag opens the organization screen for that item's id. Holders are kept out of
 * recycling, and each one sets up its tag list once, with a spacing decoration shared across the
 * adapter and its own chips layout manager.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.databinding.ItemDiscoverBinding;
import com.jaldedex.careconnect.familyPortal.activity.discover.DiscoverOrganizationActivity;
import com.jaldedex.careconnect.familyPortal.event.RecyclerItemClickListener;
import com.jaldedex.careconnect.familyPortal.net.response.DiscoverItemModel;
import com.jaldedex.careconnect.familyPortal.net.response.MainLogoModel;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.view.SpacingItemDecoration;

import java.io.Serializable;
import java.util.List;

public class DiscoverListAdapter extends RecyclerView.Adapter<DiscoverListAdapter.DiscoverHolder> {

    /**
     * Stays null until setData is called; getItemCount then reports no rows.
     */
    private List<DiscoverItemModel> itemModels;
    private Activity context;
    /**
     * One decoration is shared by every holder's tag list. Its nonzero spacings are 10 and 5 times
     * the screen density, truncated to int, so a density of 1.5 gives 15 and 7 pixels.
     */
    private final SpacingItemDecoration itemDecoration;

    public DiscoverListAdapter(Activity context) {
        this.context = context;
        itemDecoration = new SpacingItemDecoration(0, (int) (10 * DisplayUtil.getScreenDensity(context)), 0, (int) (5 * DisplayUtil.getScreenDensity(context)));
    }

    public void setData(List<DiscoverItemModel> itemModels){
        this.itemModels=itemModels;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DiscoverHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DiscoverHolder(LayoutInflater.from(context).inflate(R.layout.item_discover,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoverHolder holder, final int position) {
        // A null entry leaves the row as inflated, with no data, logo or click handling.
        DiscoverItemModel itemModel = itemModels.get(position);
        if (itemModel == null) {
            return;
        }
        holder.binding.setDiscoverModel(itemModel);
        // Only the first logo is shown; a null or empty logo list falls through to the placeholder
        // branch below.
        if(itemModel.mainLogo !=null&& itemModel.mainLogo.size()!=0) {
            MainLogoModel logo = itemModel.mainLogo.get(0);
            String url;
            // Logos stored on S3 are addressed by key, others by their full url
            if (TextUtils.equals("s3", logo.storage)) {
                url = "https://files.storage-host.example/" + logo.key;
            } else {
                url = logo.url;
            }
            // The org icon stands in both while the image loads and when the load fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_org)
                    .error(R.mipmap.icon_org);
            // Glide is given the application context, so the load is not tied to the hosting
            // activity's lifecycle.
            Glide.with(MApplication.getmApplication())
                    .load(url)
                    .apply(options)
                    .into(holder.binding.ivOrgCover);

        }else{
            Glide.with(MApplication.getmApplication())
                    .load(R.mipmap.icon_org)
                    .into(holder.binding.ivOrgCover);
        }

        // A new tags adapter is built on every bind from the item's service types.
        OrganizationTagsAdapter serviceTypeAdapter = new OrganizationTagsAdapter(context,itemModel.serviceTypes);
        holder.binding.rlvServiceTypes.setAdapter(serviceTypeAdapter);
        // The list is read at the bound position when the row is tapped, so the tap opens
        // whichever item sits there at that moment.
        holder.binding.getRoot().setOnClickListener(view -> DiscoverOrganizationActivity.skipToActivity(context,itemModels.get(position)._id));
        // Taps on the tag list open the same organization screen as a tap on the row itself.
        holder.binding.rlvServiceTypes.addOnItemTouchListener(new RecyclerItemClickListener(context, holder.binding.rlvServiceTypes, new RecyclerItemClickListener.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiscoverOrganizationActivity.skipToActivity(context,itemModels.get(position)._id);
            }
        }));
        // Applies the binding at once rather than on the next frame, so the row is measured with
        // its data in place.
        holder.binding.executePendingBindings();

    }

    private void getOrgImg(DiscoverHolder holder, DiscoverItemModel itemModel) {
        if (itemModel == null || holder == null) {
            return;
        }
        if(itemModel.mainLogo ==null||itemModel.mainLogo.size()==0){
            return;
        }
        MainLogoModel logo = itemModel.mainLogo.get(0);
        UserManager.getManager().getAnyPicture(context, "40", logo.key, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                String s = data.toString();
                if (!TextUtils.isEmpty(s)) {
                    Bitmap bitmap = ImageUtils.stringToBitmap(s.split(",")[1]);
                    if (bitmap != null) {
                        Bitmap squareBitmap = ImageUtils.ClipSquareBitmap(bitmap,40,20);
                        if (squareBitmap != null) {
                            holder.binding.ivOrgCover.setImageBitmap(squareBitmap);
                        }
                    }
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                Log.e("", "onResponse: ");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return itemModels == null ? 0 : itemModels.size();
    }

    class DiscoverHolder extends RecyclerView.ViewHolder {

        private final ItemDiscoverBinding binding;
        public DiscoverHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // Keeps this holder out of the recycle pool, so the adapter and touch listener added
            // on bind stay with a single row.
            setIsRecyclable(false);
            binding.rlvServiceTypes.addItemDecoration(itemDecoration);
            // Tags are laid out left-aligned in horizontal rows that wrap, and scrolling is
            // disabled inside the nested list.
            ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                    .setChildGravity(Gravity.LEFT)
                    .setScrollingEnabled(false)
                    .setOrientation(ChipsLayoutManager.HORIZONTAL)
                    .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                    .withLastRow(true)
                    .build();
            binding.rlvServiceTypes.setLayoutManager(chipsLayoutManager);
        }
    }
}
