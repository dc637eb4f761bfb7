/*
 * Lists document action options in a RecyclerView and turns a tap on one into an action keyword
 * passed to a DocumentUploadDialog.DocumentOnlineClickListener. setData replaces the option list
 * and refreshes every row. setClickListener may come before or after binding, since the click
 * handler reads the listener field only when a row is tapped. The keyword comes from the option's
 * title when it has one, and otherwise from the type of an EformClickModel held as the option's
 * value.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.databinding.ItemDocumentOptionsBinding;
import com.jaldedex.careconnect.familyPortal.model.EformClickModel;
import com.jaldedex.careconnect.familyPortal.views.DocumentUploadDialog;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultiSelectModel;

import java.util.ArrayList;

public class DocumentOptionsAdapter extends RecyclerView.Adapter<DocumentOptionsAdapter.OptionsHolder> {

    private Context context;
    private ArrayList<MultiSelectModel> options;
    /**
     * Read when a row is tapped, so a null listener makes taps do nothing rather than fail.
     */
    private DocumentUploadDialog.DocumentOnlineClickListener clickListener;

    public DocumentOptionsAdapter(Context context) {
        this.context = context;
    }

    public void setClickListener(DocumentUploadDialog.DocumentOnlineClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(ArrayList<MultiSelectModel> options) {
        // The list is kept by reference, so later changes to it show only after another refresh
        // call.
        this.options = options;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OptionsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionsHolder(ItemDocumentOptionsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionsHolder holder, final int position) {
        // An option with a null or empty title is bound with an empty title and still gets its own click handler.
        String title = options.get(position).getTitle();
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        holder.binding.setOptionTitle(title);
        holder.binding.getRoot().setOnClickListener((View v) -> {
            if (clickListener == null) {
                return;
            }
            // Title matching is case-insensitive and ordered, and the first matching word wins. A
            // title such as "Download or Upload" yields "download", and a title containing none of
            // the words sends nothing.
            if (!TextUtils.isEmpty(options.get(position).getTitle())) {
                if (options.get(position).getTitle().toLowerCase().contains("download")) {
                    clickListener.onDocumentClick("download", options.get(position));
                    return;
                }
                // Both "eform" and "online" map to the same "eform" action, and are checked only
                // after "download".
                if (options.get(position).getTitle().toLowerCase().contains("eform")
                        || options.get(position).getTitle().toLowerCase().contains("online")) {
                    clickListener.onDocumentClick("eform", options.get(position));
                    return;
                }
                if (options.get(position).getTitle().toLowerCase().contains("upload")) {
                    clickListener.onDocumentClick("upload", options.get(position));
                    return;
                }
                // The title branch also recognises "reload"; the value branch below checks only
                // download, eform or online, and upload.
                if (options.get(position).getTitle().toLowerCase().contains("reload")) {
                    clickListener.onDocumentClick("reload", options.get(position));
                }
            } else {
                // With no title, only a value that is an EformClickModel can produce an action.
                // Its type string is matched in the same order: download first, then eform or
                // online, then upload.
                if (options.get(position).getValue() instanceof EformClickModel) {
                    EformClickModel click = (EformClickModel) options.get(position).getValue();
                    if (click == null) {
                        return;
                    }
                    if (click.getType().toLowerCase().contains("download")) {
                        clickListener.onDocumentClick("download", options.get(position));
                        return;
                    }
                    if (click.getType().toLowerCase().contains("eform")
                            || click.getType().toLowerCase().contains("online")) {
                        clickListener.onDocumentClick("eform", options.get(position));
                        return;
                    }
                    if (click.getType().toLowerCase().contains("upload")) {
                        clickListener.onDocumentClick("upload", options.get(position));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData is first called, gives zero rows instead of throwing.
        return options == null ? 0 : options.size();
    }

    public class OptionsHolder extends RecyclerView.ViewHolder {
        public final ItemDocumentOptionsBinding binding;

        public OptionsHolder(ItemDocumentOptionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
