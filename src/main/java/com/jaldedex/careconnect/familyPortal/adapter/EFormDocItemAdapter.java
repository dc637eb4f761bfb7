/*
 * Lists e-form template entries. When an entry that has options is tapped, it becomes the only
 * selected row and a DocumentUploadDialog opens with those options. Picking an option stores the
 * chosen action keyword on the tapped entry, forwards the option to the ItemClickListener and
 * closes the dialog. Closing the dialog by any route clears selection on every row. The list given
 * at construction is kept by reference, so the selected and action fields written here land on the
 * caller's entries.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.databinding.ItemEFormDocBinding;
import com.jaldedex.careconnect.familyPortal.model.TemplateCodeReturnEntity;
import com.jaldedex.careconnect.familyPortal.views.DocumentUploadDialog;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultiSelectModel;

import java.util.ArrayList;
import java.util.List;

public class EFormDocItemAdapter extends RecyclerView.Adapter<EFormDocItemAdapter.DocViewHolder> {

    private Context context;
    private List<TemplateCodeReturnEntity> formItemModels;
    private ItemClickListener listener;

    public EFormDocItemAdapter(Context context, List<TemplateCodeReturnEntity> formItemModels) {
        this.context = context;
        this.formItemModels = formItemModels;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public DocViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DocViewHolder(ItemEFormDocBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DocViewHolder holder, int position) {
        if (formItemModels == null || formItemModels.size() == 0) {
            return;
        }
        final TemplateCodeReturnEntity itemModel = formItemModels.get(position);
        holder.binding.setItemModel(itemModel);
        // The options are fetched here only to decide whether the edit icon is shown;
        // showDocumentOnline fetches them again when the row is tapped.
        final ArrayList<MultiSelectModel> selectModel = itemModel.getSelectModel(context);
        if (selectModel == null || selectModel.size() == 0) {
            holder.binding.ivEFormDocEdit.setVisibility(View.GONE);
        } else {
            holder.binding.ivEFormDocEdit.setVisibility(View.VISIBLE);
        }
        holder.binding.getRoot().setOnClickListener(v -> {
            showDocumentOnline(holder, position);
        });
    }

    private void showDocumentOnline(@NonNull DocViewHolder holder, final int position) {
        if (formItemModels == null || formItemModels.size() == 0) {
            return;
        }
        final TemplateCodeReturnEntity clickDocument = formItemModels.get(position);
        final ArrayList<MultiSelectModel> selectModel = clickDocument.getSelectModel(context);
        // Entries with no options do nothing when tapped, which matches the edit icon that
        // onBindViewHolder hides for them.
        if (selectModel == null || selectModel.size() == 0) {
            return;
        }

        int count = formItemModels.size();
        // Exactly one entry ends up selected, and each row is rebound with its entry as payload so
        // its look follows the new flag. For three rows and position 1, rows 0 and 2 get false and
        // row 1 gets true.
        for (int i = 0; i < count; i++) {
            if (i == position) {
                formItemModels.get(i).selected = true;
            } else {
                formItemModels.get(i).selected = false;
            }
            notifyItemChanged(i, formItemModels.get(i));
        }
        final DocumentUploadDialog dialog = new DocumentUploadDialog(context);
        dialog.setOptions(selectModel);
        // Runs on every dismissal, including the one after an option is picked, so no entry stays
        // selected once the dialog is gone.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                int count = formItemModels.size();
                for (int i = 0; i < count; i++) {
                    TemplateCodeReturnEntity item = formItemModels.get(i);
                    item.selected = false;
                    notifyItemChanged(i, item);
                }
            }
        });
        dialog.setListener(new DocumentUploadDialog.DocumentOnlineClickListener() {
            @Override
            public void onDocumentClick(final String action, MultiSelectModel model) {
                // The action keyword is stored on the tapped entry before the listener runs, so
                // the listener can read it there. The listener itself receives only an empty
                // string, the chosen option and a null view.
                clickDocument.action = action;
                listener.onClick("", model, null);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void openEform(String title, String batchReq, boolean isrenewal) {
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return formItemModels == null ? 0 : formItemModels.size();
    }

    public class DocViewHolder extends RecyclerView.ViewHolder {
        public final ItemEFormDocBinding binding;

        public DocViewHolder(ItemEFormDocBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
