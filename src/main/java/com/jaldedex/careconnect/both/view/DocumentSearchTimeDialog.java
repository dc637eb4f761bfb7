/*
 * Bottom-anchored dialog that lists date-range filter labels in a RecyclerView and forwards a
 * tapped row to an optional listener. onCreate inflates the layout and loads the labels from a
 * string array resource, with a built-in fallback. It then wires the adapter and the cancel
 * button. show stretches the window to full width at the bottom of the screen. The listener is
 * read only when a row is tapped, so it can be set before or after the dialog is created.
 */
package com.jaldedex.careconnect.both.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.both.adapter.DocumentTimeAdapter;
import com.jaldedex.careconnect.both.listeners.DocumentTimeClickListener;
import com.jaldedex.careconnect.databinding.DialogDocumentSearchTiemBinding;

public class DocumentSearchTimeDialog extends Dialog {
    private Context context;
    private String[] filtersDates;
    private DialogDocumentSearchTiemBinding binding;
    private DocumentTimeClickListener listener;

    public  DocumentSearchTimeDialog(Context context){
        // Passes theme 0, but the two-argument constructor ignores its theme argument and always
        // applies dialog_moment_skills_style.
        this(context,0);
    }

    public DocumentSearchTimeDialog(Context context, int themeResId) {
        super(context, R.style.dialog_moment_skills_style);
        this.context=context;
    }

    public void setListener(DocumentTimeClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so layout parameters come from the window settings applied
        // in show.
        binding= DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.dialog_document_search_tiem,null,false);
        setContentView(binding.getRoot());
        filtersDates=context.getResources().getStringArray(R.array.document_filters_date);
        if(filtersDates==null||filtersDates.length==0){
            // Four fallback labels used when the resource array is missing or empty. The leading
            // spaces in some entries are kept as written.
            filtersDates=new String[]{" All","Last 7 Days"," Last 30 Days","Last 90 Days"};
        }
        binding.rlcDocumentTimes.setLayoutManager(new LinearLayoutManager(context));
        DocumentTimeAdapter adapter=new DocumentTimeAdapter(context,filtersDates);
        binding.rlcDocumentTimes.setAdapter(adapter);
        // Forwards through the field at tap time, so a listener set after onCreate still receives
        // clicks. With no listener set, taps do nothing.
        adapter.setListener(new DocumentTimeClickListener() {
            @Override
            public void onTimeClick(int postion, String date) {
                if(listener!=null){
                    listener.onTimeClick(postion,date);
                }
            }
        });
        // Cancel only dismisses the dialog and fires no listener callback.
        binding.llcTimeCancel.setOnClickListener(v->dismiss());
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first display, so the content view exists before the
        // window attributes are changed.
        super.show();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Full-width sheet anchored at the bottom of the screen
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        // Clearing the decor view's padding lets the content reach the screen edges at
        // MATCH_PARENT width.
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(lp);
    }
}
