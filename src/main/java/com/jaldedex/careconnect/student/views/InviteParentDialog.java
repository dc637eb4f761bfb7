/*
 * Dialog that shows one parent's relation and name and lets the user pick an invite channel from
 * the parent's email address and cell number. Callers set the parent, the listeners and optional
 * close text before the dialog is first shown, because onCreate reads them only once. Adapter taps
 * update selectedMethod, and the invite button hands that choice to the outer listener.
 */
package com.jaldedex.careconnect.student.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.databinding.DialogInviteParentBinding;
import com.jaldedex.careconnect.newModel.student.ParentReturnType;
import com.jaldedex.careconnect.student.adapter.InviteMethodsAdapter;
import com.jaldedex.careconnect.student.listeners.InviteMethodClickListener;
import com.jaldedex.careconnect.student.model.InviteMethodsModel;

import java.util.ArrayList;
import java.util.List;

public class InviteParentDialog extends Dialog {

    private Context context;
    private InviteMethodClickListener clickListener;
    private InviteMethodsAdapter inviteMethodsAdapter;
    private ParentReturnType parent;
    private DialogInviteParentBinding binding;
    /**
     * Holds the current choice; initMethodData presets it and every adapter tap replaces it. It
     * stays null if no parent was set or the parent has neither an email nor a cell number.
     */
    private InviteMethodsModel selectedMethod;
    private CancelInviteClickListener clickListener1;
    private String closeText;

    public void setCloseText(String closeText) {
        this.closeText = closeText;
    }

    public InviteParentDialog(Context context) {
        this(context,0);
    }
    public InviteParentDialog(Context context, int themeResId) {
        super(context, R.style.dialog_moment_skills_style);
        this.context = context;
    }

    public void setClickListener(InviteMethodClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setClickListener1(CancelInviteClickListener clickListener1) {
        this.clickListener1 = clickListener1;
    }

    public void setParent(ParentReturnType parent) {
        this.parent = parent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent container and then set as the content view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_invite_parent, null, false);
        setContentView(binding.getRoot());
        if (parent != null) {
            // The header reads relation, a dash, then last name and first name joined by a comma,
            // for example "<relation> - Smith,Ann".
            String relation = parent.getParentRelation().toString();
            binding.tvParentInfo.setText(relation + " - " + parent.getLastName() + "," + parent.getFirstName());
        }
        // Close text that is unset or empty falls back to the close_up string.
        if (!TextUtils.isEmpty(closeText)) {
            binding.tvInviteCancel.setText(closeText);
        } else {
            binding.tvInviteCancel.setText(context.getResources().getString(R.string.close_up));
        }

        inviteMethodsAdapter = new InviteMethodsAdapter(context);
        binding.rlvParentInvites.setLayoutManager(new LinearLayoutManager(context));
        binding.rlvParentInvites.setAdapter(inviteMethodsAdapter);
        // This must come after the adapter is created, because initMethodData pushes the list into
        // the adapter.
        initMethodData();
        inviteMethodsAdapter.setClickListener(new InviteMethodClickListener() {
            @Override
            public void onMethodClick(InviteMethodsModel model) {
                selectedMethod = model;
            }
        });

        // Cancel notifies the optional listener first and then always dismisses.
        binding.tvInviteCancel.setOnClickListener(v -> {
            if (clickListener1 != null) {
                clickListener1.onCancelClick();
            }
            dismiss();
        });
        // With no invite listener set, this button does nothing and the dialog stays open.
        binding.tvInvite.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onMethodClick(selectedMethod);
                dismiss();
            }
        });
    }

    private void initMethodData() {
        // With no parent, the adapter gets no data and the list stays empty.
        if (parent == null) return;
        List<InviteMethodsModel> list = new ArrayList<>();
        // The email entry comes first and is preselected whenever it is present.
        if (!TextUtils.isEmpty(parent.getEMailAddress())) {
            InviteMethodsModel model = new InviteMethodsModel();
            model.methods = parent.getEMailAddress();
            model.selected = true;
            selectedMethod = model;
            list.add(model);
        }
        if (!TextUtils.isEmpty(parent.getCell())) {
            InviteMethodsModel model = new InviteMethodsModel();
            model.methods = parent.getCell();
            // The cell entry is preselected only when no email was added. Email and cell together
            // give [email selected, cell unselected]; cell alone gives [cell selected].
            if (list.size() == 0) {
                model.selected = true;
                selectedMethod = model;
            } else {
                model.selected = false;
            }
            list.add(model);
        }
        inviteMethodsAdapter.setData(list);
    }

    /**
     * Lets the caller react to the cancel button before the dialog closes.
     */
    public interface CancelInviteClickListener {
        void onCancelClick();
    }

}
