/*
 * Binds a list of moment records to rows of item_parent_momnets through data binding. Each row
 * gets three things: a nested three-column grid of pictures from MomentsPicturesAdapter, a wrapped
 * chip list of skills from MomentsSkillsAdapter, and a user photo fetched asynchronously. When a
 * selected child is known, a non-empty note is prefixed with that child's name before binding.
 * setData replaces the whole list and rebinds every row. The photo callback checks that the holder
 * still shows the same moment before painting, because holders are recycled while requests are
 * pending.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.databinding.ItemParentMomnetsBinding;
import com.jaldedex.careconnect.model.ccm.ParentMomentRes;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.newModel.student.ChildrenInfoNew;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.view.SpacingItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;

public class ParentMomentsAdapter extends RecyclerView.Adapter<ParentMomentsAdapter.MomentsHolder> {

    private Context context;
    /**
     * May be null, which getItemCount treats as an empty list; a null element gets a cleared row
     * in onBindViewHolder.
     */
    private ArrayList<ParentMomentRes> momentList;
    /**
     * When false, only the row at position 0 hides its separator line; every later row still shows
     * it.
     */
    private boolean showLine;
    private ChildrenInfoNew selectedChild;

    public ParentMomentsAdapter(Context context, ArrayList<ParentMomentRes> momentList, boolean showLine, ChildrenInfoNew selectedChild) {
        this.context = context;
        this.momentList = momentList;
        this.showLine = showLine;
        this.selectedChild = selectedChild;
    }

    public void setData(ArrayList<ParentMomentRes> momentList) {
        this.momentList = momentList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MomentsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MomentsHolder(LayoutInflater.from(context).inflate(R.layout.item_parent_momnets, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MomentsHolder holder, int position) {
        ParentMomentRes moment = momentList.get(position);
        // A null entry clears the binding, both nested adapters and the photo, so a recycled
        // holder shows nothing left over from its previous moment.
        if (moment == null) {
            holder.binding.setMoment(null);
            holder.binding.rlvPhotoAndVideo.setAdapter(null);
            holder.binding.rlvMomentsSkills.setAdapter(null);
            holder.binding.ivUserPhoto.setImageDrawable(null);
            return;
        }
        // Example: a child named Ann Lee and the note "Hi" give "@Ann,Lee:Hi", with a comma
        // between the names and no space before the text.
        if (!TextUtils.isEmpty(moment.note) && selectedChild != null) {
            String prefix = String.format("@%s,%s:", selectedChild.getChildFirstName(), selectedChild.getChildLastName());
            // the note is rewritten in place, so a rebind must not prefix it again
            if (!moment.note.startsWith(prefix)) {
                moment.note = prefix + moment.note;
            }
        }
        // Example: with showLine false, position 0 hides the line and position 2 shows it; with
        // showLine true, every row shows it.
        if (showLine || position != 0) {
            holder.binding.setIsShowLine(true);
        } else {
            holder.binding.setIsShowLine(false);
        }
        holder.binding.setMoment(moment);
        holder.binding.rlvPhotoAndVideo.setLayoutManager(new GridLayoutManager(context, 3));
        // recycled holders already carry their decoration
        if (holder.binding.rlvPhotoAndVideo.getItemDecorationCount() == 0) {
            holder.binding.rlvPhotoAndVideo.addItemDecoration(new SpacingItemDecoration(0, (int) (5 * DisplayUtil.getScreenDensity(context)), 0, (int) (5 * DisplayUtil.getScreenDensity(context))));
        }
        // The picture adapter is built from the whole moment, not a list, and is replaced on every
        // bind.
        holder.binding.rlvPhotoAndVideo.setAdapter(new MomentsPicturesAdapter(context, moment));
        // Scrolling is turned off so the chips do not scroll on their own inside the row;
        // orientation and row strategy are passed as the raw value 1.
        ChipsLayoutManager layoutManager =
                ChipsLayoutManager.newBuilder(context)
                        .setChildGravity(Gravity.LEFT)
                        .setScrollingEnabled(false)
                        .setOrientation(1)
                        .setRowStrategy(1)
                        .withLastRow(true)
                        .build();
        holder.binding.rlvMomentsSkills.setLayoutManager(layoutManager);
        if (holder.binding.rlvMomentsSkills.getItemDecorationCount() == 0) {
            // Gaps are multiplied by screen density, so at density 2 the 15 and 10 become 30 and
            // 20 pixels.
            holder.binding.rlvMomentsSkills.addItemDecoration(new SpacingItemDecoration(0, (int) (15 * DisplayUtil.getScreenDensity(context)), 0, (int) (10 * DisplayUtil.getScreenDensity(context))));
        }
        holder.binding.rlvMomentsSkills.setAdapter(new MomentsSkillsAdapter(context, moment.childMomentSkills));
        // Runs after setMoment, because the photo callback compares against binding.getMoment() to
        // detect reuse.
        getUserImg(holder, moment);
    }


    @Override
    public int getItemCount() {
        return momentList == null ? 0 : momentList.size();
    }

    class MomentsHolder extends RecyclerView.ViewHolder {
        private final ItemParentMomnetsBinding binding;

        public MomentsHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Clears the old photo first so a recycled row does not show another user's picture while this
     * request is in flight.
     */
    private void getUserImg(MomentsHolder holder, ParentMomentRes moment) {
        if (moment == null || holder == null) {
            return;
        }
        holder.binding.ivUserPhoto.setImageDrawable(null);
        UserManager.getManager().getAnyPicture(context, "40", moment.userPictureUrl, new ResponseCallback() {
            @Override
            public void onResponse(String tag, Serializable obj) {
                // Identity comparison: if the holder has been rebound to a different moment, or to
                // null, the response is dropped.
                if (holder.binding.getMoment() != moment) {
                    return;
                }
                String base64String = obj.toString();
                Bitmap bitmap = null;
                if (!TextUtils.isEmpty(base64String)) {
                    // The response text is split on commas and only the second field is decoded
                    // into a bitmap.
                    bitmap = ImageUtils.stringToBitmap(base64String.split(",")[1]);
                }
                // Nothing is painted unless both decoding and clipping return a bitmap.
                if (bitmap != null) {
                    Bitmap imgBitmap = ImageUtils.ClipSquareBitmap(bitmap, 40, 20);
                    if (imgBitmap != null) {
                        holder.binding.ivUserPhoto.setImageBitmap(imgBitmap);
                    }
                }
            }
        }, new ResponseCallback() {
            // On failure nothing happens, so the photo stays blank, as cleared before the request.
            @Override
            public void onResponse(String tag, Serializable obj) {
            }
        });
    }

}
