/*
 * Shows a list of document options in a full-width dialog at the bottom of the screen, backed by
 * DocumentOptionsAdapter. When an option is picked, the adapter's callback passes the document id
 * and the chosen MultiSelectModel on to the caller's listener. setOptions must come before the
 * first show, because onCreate gives the list to the adapter only once. The dialog closes on a tap
 * outside it or on the cancel row.
 */
package com.jaldedex.careconnect.familyPortal.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.databinding.DialogDocumentUploadBinding;
import com.jaldedex.careconnect.familyPortal.adapter.DocumentOptionsAdapter;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultiSelectModel;

import java.util.ArrayList;

public class DocumentUploadDialog extends Dialog {

    private Context context;
    private String docId;
    /**
     * Passed to the adapter a single time, in onCreate.
     */
    private ArrayList<MultiSelectModel> options;
    private DialogDocumentUploadBinding binding;
    private DocumentOptionsAdapter optionsAdapter;
    /**
     * Optional: while it is null, option picks are dropped.
     */
    private DocumentOnlineClickListener listener;

    public DocumentUploadDialog(Context context) {
        this(context, 0);
    }

    public DocumentUploadDialog(Context context, int themeResId) {
        super(context, R.style.dialog_moment_skills_style);
        this.context = context;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setOptions(ArrayList<MultiSelectModel> options) {
        this.options = options;
    }

    public void setListener(DocumentOnlineClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_document_upload, null, false);
        setContentView(binding.getRoot());
        // A tap outside the window cancels the dialog.
        setCanceledOnTouchOutside(true);
        optionsAdapter = new DocumentOptionsAdapter(context);
        binding.rlcDocumentUpload.setLayoutManager(new LinearLayoutManager(context));
        binding.rlcDocumentUpload.setAdapter(optionsAdapter);
        optionsAdapter.setData(options);
        // This relay reads the field when an option is tapped, so setListener still works if
        // called after the dialog is shown.
        optionsAdapter.setClickListener(new DocumentOnlineClickListener() {
            @Override
            public void onDocumentClick(String docId, MultiSelectModel model) {
                if (listener != null) {
                    listener.onDocumentClick(docId, model);
                }
            }
        });
        // Cancel only dismisses the dialog and does not call the listener.
        binding.llcDocumentCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置dialog的宽度为当前手机屏幕的宽度
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full width at the bottom, with height wrapped to the options list.
        params.gravity = Gravity.BOTTOM;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // 一定要重新设置, 才能生效
        getWindow().setAttributes(params);
    }

    /**
     * Called with an id and the chosen option, as forwarded by the adapter's click callback.
     */
    public interface DocumentOnlineClickListener {
        void onDocumentClick(String documentId, MultiSelectModel data);
    }
}
