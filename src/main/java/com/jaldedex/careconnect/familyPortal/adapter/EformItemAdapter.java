/*
 * Lists e-form templates by name and reports a tap on a row to the ItemClickListener, passing an
 * empty string, the tapped entry and the row's view. updateEform stores the context used for
 * inflation and replaces the list, so it must run before any rows are created.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.model.TemplateCodeReturnEntity;

import java.util.ArrayList;

public class EformItemAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount is zero before updateEform is called.
     */
    ArrayList<TemplateCodeReturnEntity> eforms = new ArrayList<>();

    ItemClickListener listener;

    Context context;

    public void setOnClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    public void updateEform(Context context, ArrayList<TemplateCodeReturnEntity> subEforms) {
        this.context = context;
        eforms = subEforms;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_holder_eform_item, parent, false);
        return new EformItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EformItemViewHolder viewHolder = (EformItemViewHolder) holder;
        // Positions beyond the current list are left unbound rather than read.
        if (position < eforms.size()) {
            viewHolder.showData(eforms.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return eforms.size();
    }

    class EformItemViewHolder extends RecyclerView.ViewHolder{

        TextView name;
        ImageView menu;
        public EformItemViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            menu = (ImageView) itemView.findViewById(R.id.menu);
        }

        public void showData(final TemplateCodeReturnEntity subEform) {
            name.setText(subEform.getTemplateName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so setOnClickListener may come after
                    // binding but must come before the first tap.
                    listener.onClick("", subEform, v);
                }
            });
        }
    }
}
