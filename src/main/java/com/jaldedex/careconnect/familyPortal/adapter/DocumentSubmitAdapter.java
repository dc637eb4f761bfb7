/*
 * Shows submitted documents as RecyclerView rows, each labelled with the document name followed by
 * a styled "Submitted" badge. setData swaps the list and refreshes all rows. Tapping a row opens
 * DocSubmittedParentActivity for that upload's id and name. Tapping the download icon hands the
 * model to the SubmitDocClickListener, if one is set.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.both.activity.DocSubmittedParentActivity;
import com.jaldedex.careconnect.both.listeners.SubmitDocClickListener;
import com.jaldedex.careconnect.both.model.DocumentSubmitModel;
import com.jaldedex.careconnect.databinding.FragmentDocumentSubmitBinding;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.RoundBackgroundColorSpan;

import java.util.List;

public class DocumentSubmitAdapter extends RecyclerView.Adapter<DocumentSubmitAdapter.SubmitViewHolder> {

    private Context context;
    private List<DocumentSubmitModel> submitModels;
    private SubmitDocClickListener clickListener;

    public DocumentSubmitAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DocumentSubmitModel> submitModels) {
        this.submitModels = submitModels;
        notifyDataSetChanged();
    }

    public void setClickListener(SubmitDocClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public SubmitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubmitViewHolder(FragmentDocumentSubmitBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubmitViewHolder holder, int position) {
        final DocumentSubmitModel submitModel = submitModels.get(position);
        holder.binding.setDocument(submitModels.get(position));
        // The badge word comes after one space so its spans can start right after the name. For
        // the name "Form" (4 characters) the text is "Form Submitted", and both spans cover
        // indices 5 to 14, which is just "Submitted".
        String text = submitModel.UploadDocumentName + " " + "Submitted";
        SpannableString spannableString = new SpannableString(text);
        // A RoundBackgroundColorSpan built from the app_enrolled and white colors, the value 10
        // and a 15 sp size converted to pixels decorates only the badge word, not the name.
        spannableString.setSpan(new RoundBackgroundColorSpan(context.getResources().getColor(R.color.app_enrolled),
                        context.getResources().getColor(R.color.white),
                        10,
                        DisplayUtil.sp2px(context, 15)),
                submitModel.UploadDocumentName.length() + 1, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The badge text is drawn at 12 sp, converted to pixels for the current display, which
        // leaves the name at the layout's own text size.
        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, 12)),
                submitModel.UploadDocumentName.length() + 1, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.binding.tvDocumentName1.setText(spannableString);

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DocSubmittedParentActivity.skipToActivity(context, submitModels.get(position).UploadId, submitModels.get(position).UploadDocumentName);
            }
        });

        holder.binding.ivDocDownload.setOnClickListener(v -> {
            // Without a listener, a tap on the download icon is ignored.
            if (clickListener != null) {
                clickListener.onSubmitDocClick(submitModels.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list, as before setData, gives zero rows.
        return submitModels == null ? 0 : submitModels.size();
    }

    public class SubmitViewHolder extends RecyclerView.ViewHolder {
        private final FragmentDocumentSubmitBinding binding;

        public SubmitViewHolder(FragmentDocumentSubmitBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
