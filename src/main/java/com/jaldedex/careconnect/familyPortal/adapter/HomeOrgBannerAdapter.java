/*
 * Fills a banner carousel of organization cards from DiscoverItemModel entries, on top of the
 * shared BannerAdapter, which supplies mDatas and the per-item bind callback. For each card it
 * binds the model to the data-binding layout, lists the organization's service types as chips
 * through OrganizationTagsAdapter, and loads the logo with Glide. Taps on the card or the chip
 * list open the organization's discovery page. The arrow, shown only on the last card, calls the
 * host's BannerClickListener. Each holder keeps its chip touch listener so that a rebind can swap
 * it out.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.bumptech.glide.Glide;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.databinding.ItemBannerOrgsBinding;
import com.jaldedex.careconnect.familyPortal.activity.discover.DiscoverOrganizationActivity;
import com.jaldedex.careconnect.familyPortal.event.RecyclerItemClickListener;
import com.jaldedex.careconnect.familyPortal.net.response.DiscoverItemModel;
import com.jaldedex.careconnect.familyPortal.net.response.MainLogoModel;
import com.jaldedex.filecommon.banner.BannerAdapter;

import java.util.List;

public class HomeOrgBannerAdapter extends BannerAdapter<DiscoverItemModel, HomeOrgBannerAdapter.BannerOrgHolder> {
    private Activity context;
    private BannerClickListener clickListener;

    public HomeOrgBannerAdapter(Activity context, List<DiscoverItemModel> datas) {
        super(datas);
        this.context = context;
    }

    public void setClickListener(BannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public BannerOrgHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerOrgHolder(LayoutInflater.from(context).inflate(R.layout.item_banner_orgs, parent,false));
    }

    @Override
    public void onBindView(BannerOrgHolder holder, DiscoverItemModel data, int position, int size) {

        holder.binding.setDiscoverModel(data);
        // A new tags adapter is made on every bind, so the chips always match this card's data
        // even when the holder was recycled from another card.
        OrganizationTagsAdapter tagsAdapter = new OrganizationTagsAdapter(context, data.serviceTypes);
        holder.binding.rlvBannerServiceTypes.setAdapter(tagsAdapter);

        // A missing or empty logo list shows the bundled organization icon; otherwise only the
        // first logo is used.
        if (data.mainLogo == null || data.mainLogo.size() == 0) {
            Glide.with(MApplication.getmApplication())
                    .load(R.mipmap.icon_org)
                    .into(holder.binding.ivHomeOrgCover);
        } else {
            MainLogoModel mainLogoModel = data.mainLogo.get(0);
            String url = "";
            // Logos stored in S3 carry only a key, which is appended to a fixed file host prefix;
            // any other storage value uses the model's own url.
            if(TextUtils.equals(mainLogoModel.storage, "s3")) {
                url = "https://files.carecloud.io/" + mainLogoModel.key;
            } else {
                url = mainLogoModel.url;
            }

            // The bundled icon serves as the placeholder while loading and as the fallback when
            // the url fails.
            Glide.with(MApplication.getmApplication())
                    .load(url)
                    .placeholder(R.mipmap.icon_org)
                    .error(R.mipmap.icon_org)
                    .into(holder.binding.ivHomeOrgCover);
        }

        // Only the last card shows the arrow. With three cards, position 2 shows it and positions
        // 0 and 1 hide it, so a recycled holder never keeps a stale arrow.
        if (position == mDatas.size() - 1) {
            holder.binding.ivRightArrow.setVisibility(View.VISIBLE);
        } else {
            holder.binding.ivRightArrow.setVisibility(View.GONE);
        }

        // RecyclerView keeps every touch listener added to it, so the one from the previous bind
        // is removed first; otherwise a recycled holder would stack listeners and launch the page
        // several times per tap.
        if (holder.chipsTouchListener != null) {
            holder.binding.rlvBannerServiceTypes.removeOnItemTouchListener(holder.chipsTouchListener);
        }
        // A tap anywhere on the chip list opens the same organization page as the card, since the
        // chip rows have no click handling of their own.
        holder.chipsTouchListener = new RecyclerItemClickListener(context, holder.binding.rlvBannerServiceTypes, new RecyclerItemClickListener.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiscoverOrganizationActivity.skipToActivity(context, data._id);
            }
        });
        holder.binding.rlvBannerServiceTypes.addOnItemTouchListener(holder.chipsTouchListener);

        holder.binding.ivRightArrow.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onBannerClick();
            }
        });

        holder.binding.cvBannerOrgs.setOnClickListener(view -> DiscoverOrganizationActivity.skipToActivity(context, data._id));

        // Applies the pending binding changes now instead of on the next frame, so the card is
        // drawn with this item's data before it appears.
        holder.binding.executePendingBindings();
    }

    class BannerOrgHolder extends RecyclerView.ViewHolder {
        private final ItemBannerOrgsBinding binding;
        private RecyclerItemClickListener chipsTouchListener;

        /**
         * Each holder gets its own ChipsLayoutManager with scrolling turned off, so chips wrap
         * into left-aligned vertical rows and the list does not scroll inside the card.
         */
        public BannerOrgHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            ChipsLayoutManager layoutManager = ChipsLayoutManager
                    .newBuilder(context)
                    .setChildGravity(Gravity.LEFT)
                    .setScrollingEnabled(false)
                    .setOrientation(RecyclerView.VERTICAL)
                    .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                    .withLastRow(true)
                    .build();
            binding.rlvBannerServiceTypes.setLayoutManager(layoutManager);
        }
    }

    /**
     * Implemented by the host to react to the arrow on the last card; the callback carries no
     * data.
     */
    public interface BannerClickListener {
        void onBannerClick();
    }

}
