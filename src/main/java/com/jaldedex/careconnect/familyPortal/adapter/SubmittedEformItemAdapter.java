/*
 * Lists submitted eform entries. Each row shows the template name, a download icon and the
 * submission time, and tapping a row hands its entry to the listener with an empty tag. The
 * context is set only by updateSubmitted, and inflation and the date label depend on it, so
 * updateSubmitted must run before rows are created. Each update replaces the whole list.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.model.SubmissionHistoryEntityEx;

import java.util.ArrayList;

public class SubmittedEformItemAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<SubmissionHistoryEntityEx> submitteds = new ArrayList<>();
    int selectIndex = 0;


    public void setOnClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called without a null check when a row is tapped, so it must be set before the first tap.
     */
    ItemClickListener listener;

    /**
     * The stored context is used both for inflation and for the "submitted" label in each row.
     */
    public void updateSubmitted(Context context, ArrayList<SubmissionHistoryEntityEx> submitteds) {
        this.context = context;
        this.submitteds = submitteds;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_holder_eform_submitted_item, parent, false);
        return new EformItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EformItemViewHolder eformTemplateViewHolder = (EformItemViewHolder) holder;
        // Positions past the end of the list are skipped instead of throwing.
        if (position < submitteds.size())
            eformTemplateViewHolder.showData(submitteds.get(position));

    }

    @Override
    public int getItemCount() {
        return submitteds.size();
    }

    class EformItemViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView menu;
        TextView submitted_date;

        public EformItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.name);
            this.menu = itemView.findViewById(R.id.menu);
            this.submitted_date = itemView.findViewById(R.id.submitted_date);
        }

        public void showData(SubmissionHistoryEntityEx entity) {
            this.name.setText(entity.getTemplateName());
            // The icon is the download icon for every entry.
            this.menu.setImageResource(R.drawable.download_theme);
            // Parses a time with seven fractional-second digits and shows it in 12-hour form, so
            // T14:05:00.1234567 shows as 02:05 PM with the date.
            String dateString = TimeUtils.dateStringToFormatString(entity.getSubmitTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS", "MM/dd/yyyy hh:mm a");
            this.submitted_date.setText(context.getString(R.string.submitted) + ": " + dateString);


            // Replaced on every bind, so the listener receives the entry currently shown in this
            // row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick("", entity, v);
                }
            });
        }
    }
}
