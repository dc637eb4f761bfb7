/*
 * A frameless dialog that shows the dialog_loading layout; the second constructor also puts a hint
 * into its tv_loading text view before setting the content. Callers show and dismiss it like any
 * other Dialog.
 */
package com.jaldedex.careconnect.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaldedex.careconnect.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.NoFrame_Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        setContentView(view);
    }

    public LoadingDialog(Context context, String hint) {
        super(context, R.style.NoFrame_Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView hintTv = view.findViewById(R.id.tv_loading);
        hintTv.setText(hint);
        setContentView(view);
    }
}
