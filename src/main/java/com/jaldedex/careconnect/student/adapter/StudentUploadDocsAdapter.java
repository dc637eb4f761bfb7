/*
 * Lists the documents a student has submitted, each with a "Submitted" badge after its name.
 * setData replaces the list and redraws every row. A row tap opens DocSubmittedProviderActivity
 * for that upload's id and name. The download icon hands the row's model to the
 * SubmitDocClickListener when one is set. With no list set the adapter shows no rows.
 */
package com.jaldedex.careconnect.student.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.both.activity.DocSubmittedProviderActivity;
import com.jaldedex.careconnect.both.listeners.SubmitDocClickListener;
import com.jaldedex.careconnect.both.model.DocumentSubmitModel;
import com.jaldedex.careconnect.databinding.FragmentStudentUploadDocsBinding;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.RoundBackgroundColorSpan;

import java.util.List;

public class StudentUploadDocsAdapter extends RecyclerView.Adapter<StudentUploadDocsAdapter.ViewHolder>{


    /**
     * Null until setData is called.
     */
    private List<DocumentSubmitModel> submitModels;
    private SubmitDocClickListener clickListener;
    private Context context;

    public StudentUploadDocsAdapter (Context context) {
        this.context = context;
    }

    public void setData (List<DocumentSubmitModel> submitModels) {
        this.submitModels = submitModels;
        notifyDataSetChanged();
    }

    public void setClickListener (SubmitDocClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(FragmentStudentUploadDocsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DocumentSubmitModel model = submitModels.get(position);
        holder.binding.setDocument(submitModels.get(position));
        // The badge word is appended literally here, not read from string resources.
        String name = model.UploadDocumentName + " Submitted";
        SpannableString ss = new SpannableString(name);
        // Both spans start one past the name to skip the space; e.g. the name "Lease" (5 chars)
        // builds "Lease Submitted", and the badge covers indices 6 to 15, which is just
        // "Submitted".
        ss.setSpan(new RoundBackgroundColorSpan(context.getResources().getColor(R.color.app_enrolled), context.getResources().getColor(R.color.white), 10, DisplayUtil.sp2px(context,15)), model.UploadDocumentName.length() + 1, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The size span uses 12sp converted to pixels by DisplayUtil.
        ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context,12)), model.UploadDocumentName.length() + 1, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.binding.tvDocumentName1.setText(ss);
        holder.binding.getRoot().setOnClickListener(v -> {
            // Both values are read from the list at tap time, using the position captured when the
            // row was bound.
            DocSubmittedProviderActivity.skipToActivity(context, submitModels.get(position).UploadId, submitModels.get(position).UploadDocumentName);
        });
        holder.binding.ivDocDownload.setOnClickListener(v -> {
            // Without a listener the download icon does nothing.
            if (clickListener != null) {
                clickListener.onSubmitDocClick(submitModels.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return submitModels == null ? 0 : submitModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public final FragmentStudentUploadDocsBinding binding;

        public ViewHolder(@NonNull FragmentStudentUploadDocsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
