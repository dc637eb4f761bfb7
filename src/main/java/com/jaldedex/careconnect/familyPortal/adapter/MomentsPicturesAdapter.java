/*
 * Shows the media of a parent moment as a grid of thumbnails. The constructor turns the moment
 * into a list of PreviewModel entries once. A video moment gives at most one entry holding the
 * video url and its thumbnail, and any other type gives one entry per comma-separated picture url.
 * Binding draws each thumbnail and sets a tap that either plays the video in PlayActivity or opens
 * all pictures in the preview screen at the tapped index.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.databinding.ItemMometsPicsBinding;
import com.jaldedex.careconnect.familyPortal.activity.PlayActivity;
import com.jaldedex.careconnect.familyPortal.activity.attendance.PicturePreviewActivity;
import com.jaldedex.careconnect.familyPortal.model.PreviewModel;
import com.jaldedex.careconnect.model.ccm.ParentMomentRes;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;

public class MomentsPicturesAdapter extends RecyclerView.Adapter<MomentsPicturesAdapter.PicturesHolder> {
    private Context context;
    private final int TYPE_PICTURE = 1;
    private final int TYPE_VIDEO = 2;
    private final String MOMENT_TYPE = "video";
    private ArrayList<PreviewModel> previewModels = new ArrayList<>();
    /**
     * Set once in the constructor from the moment type and read on every bind to choose between
     * video and picture behaviour.
     */
    private int type;


    public MomentsPicturesAdapter(Context context, ParentMomentRes parentMomentRes) {
        this.context = context;
        // Only a momentType equal to "video" selects the video path; any other value, including
        // null, is treated as pictures.
        if (TextUtils.equals(MOMENT_TYPE, parentMomentRes.momentType)) {
            type = TYPE_VIDEO;
            // An empty video url adds no entry, which leaves the grid empty.
            if (!TextUtils.isEmpty(parentMomentRes.videoURL)) {
                previewModels.add(new PreviewModel(parentMomentRes.videoURL, parentMomentRes.videoThumbnailURL));
            }
        } else {
            type = TYPE_PICTURE;
            if (!TextUtils.isEmpty(parentMomentRes.pictureURLs)) {
                // "a.jpg,b.jpg" gives two entries, while a string without a comma becomes a single
                // entry.
                if (parentMomentRes.pictureURLs.contains(",")) {
                    for (String url : parentMomentRes.pictureURLs.split(",")) {
                        previewModels.add(new PreviewModel(url));
                    }
                } else {
                    previewModels.add(new PreviewModel(parentMomentRes.pictureURLs));
                }
            }
        }
    }

    @Override
    public PicturesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicturesHolder(LayoutInflater.from(context).inflate(R.layout.item_momets_pics, parent,false));
    }

    @Override
    public void onBindViewHolder(PicturesHolder holder, int position) {
        PreviewModel previewModel = previewModels.get(position);

        // If the entry has an image url, it goes to the binding; otherwise Glide decodes frame 0
        // of the video url as a center-cropped cover over a color placeholder.
        if (!TextUtils.isEmpty(previewModel.getUrl())) {
            holder.binding.setImgUrl(previewModel.getUrl());
        } else {
            Glide.with(context)
                    .setDefaultRequestOptions(new RequestOptions()
                            .frame(0)
                            .centerCrop())
                    .load(previewModel.getVideoUrl())
                    .placeholder(R.color.color97)
                    .into(holder.binding.ivCover);
        }
        if (type == TYPE_VIDEO) {
            holder.binding.setIsVideo(true);

            holder.binding.getRoot().setOnClickListener(view -> {
                previewModels.get(position).setBounds(new Rect());
                // Screens are started only from an Activity context; with any other context the
                // tap does nothing.
                if (context instanceof Activity) {
                    PlayActivity.startActivity(context, previewModels.get(position).getVideoUrl(), previewModels.get(position).getUrl());
                }
            });
        } else {
            holder.binding.setIsVideo(false);
            holder.binding.getRoot().setOnClickListener(view -> {
                previewModels.get(position).setBounds(new Rect());
                if (context instanceof Activity) {
                    // The whole list is passed with the tapped position as the start index, so the
                    // preview can swipe across every picture of the moment with dot indicators.
                    GPreviewBuilder.from((Activity) context)
                            .to(PicturePreviewActivity.class)
                            .setData(previewModels)
                            .setIsScale(true)
                            .setCurrentIndex(position)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return previewModels == null ? 0 : previewModels.size();
    }

    class PicturesHolder extends RecyclerView.ViewHolder {
        private final ItemMometsPicsBinding binding;

        public PicturesHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
