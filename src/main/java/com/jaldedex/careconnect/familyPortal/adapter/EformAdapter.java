/*
 * Shows e-forms in sections: each row is one EformModel with a group heading and its own nested
 * list of entries drawn by an EFormDocItemAdapter. updateEform must run before rows are created,
 * because inflation and the nested layout manager both use the context it stores. The
 * ItemClickListener set here is handed to each nested adapter when its row binds.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.model.EformModel;

import java.util.ArrayList;

public class EformAdapter extends RecyclerView.Adapter {

    ArrayList<EformModel> eforms = new ArrayList<>();

    ItemClickListener listener;
    int selectIndex = 0;
    Context context;

    public void updateEform(Context context, ArrayList<EformModel> mainEform) {

        this.context = context;
        this.eforms = mainEform;
        notifyDataSetChanged();
    }

    public void setOnClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_holder_eform, parent, false);
        return new EformViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EformViewHolder viewHolder = (EformViewHolder) holder;
        viewHolder.showData(eforms.get(position));
    }

    @Override
    public int getItemCount() {
        return eforms.size();
    }

    class EformViewHolder extends RecyclerView.ViewHolder{

        TextView group;
        RecyclerView eform_list;
        public EformViewHolder(View itemView) {
            super(itemView);
            group = (TextView) itemView.findViewById(R.id.group);
            eform_list = (RecyclerView) itemView.findViewById(R.id.eform_list);
            eform_list.setLayoutManager(new LinearLayoutManager(context));
        }

        public void showData(EformModel eformModel) {
            // The heading is the localized document_group label, a colon, a space and the group
            // name.
            group.setText(context.getString(R.string.document_group) + ": " + eformModel.getGroup());

            // A fresh nested adapter is built on each bind, so a recycled row shows the entries of
            // the group now bound to it. It also picks up whichever listener is current at bind
            // time, so the listener must be set before rows bind.
            EFormDocItemAdapter adapter = new EFormDocItemAdapter(context, eformModel.getEntities());
            eform_list.setAdapter(adapter);
            adapter.setListener(listener);
        }
    }
}
