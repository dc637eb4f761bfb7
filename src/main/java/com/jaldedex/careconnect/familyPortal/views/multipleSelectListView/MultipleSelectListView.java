/*
 * Builds a RelativeLayout that shows a list of MultiSelectModel rows, with select-all, cancel,
 * done and background controls, in either multi-choice or single-choice mode. The list selectValue
 * is the shared selection state: row taps, the select-all handler and Done all read or change it.
 * In single mode, selectedData marks the chosen row. Done passes selectValue itself to the
 * DoneSelectListener, while cancel and background taps call cancel. The select-all icon and label
 * show "deselect all" whenever the chosen count equals the option count.
 */
package com.jaldedex.careconnect.familyPortal.views.multipleSelectListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;

import java.util.ArrayList;

public class MultipleSelectListView extends RelativeLayout{
    Context context;
    DoneSelectListener listener;
    Boolean multiSelect = false;
    Boolean showCheckBox = false;
    /**
     * In multi mode it holds the toggled-on values. In single mode a row tap replaces it with that
     * one value, so Done still reports the single choice. The listener gets this same list, so
     * taps made after Done change what the listener holds.
     */
    ArrayList<Object> selectValue = new ArrayList<>();
    /**
     * Current single-mode choice, matched against each model's value by reference or equals.
     */
    Object selectedData = -1;

    /**
     * Single-choice constructor: selectedData marks the row that starts as chosen. selectValue
     * starts empty, so pressing Done before any tap reports an empty list.
     */
    public MultipleSelectListView(Context context, @Nullable AttributeSet attrs,
                                  ArrayList<MultiSelectModel> data, Integer selectedData, boolean multiSelect, boolean showCheckBox){
        super(context, attrs);
        this.context = context;
        this.multiSelect = multiSelect;
        this.showCheckBox = showCheckBox;
        this.selectedData = selectedData;
        setupView(data);
    }

    public MultipleSelectListView(Context context, @Nullable AttributeSet attrs,
                                  ArrayList<MultiSelectModel> data, ArrayList<Object> selectData, boolean multiSelect, boolean showCheckBox){
        super(context, attrs);
        this.context = context;
        this.multiSelect = multiSelect;
        this.showCheckBox = showCheckBox;
        // Copying into a new list keeps toggles from changing the caller's list.
        ArrayList<Object> temp = new ArrayList<>();
        temp.addAll(selectData);
        this.selectValue = temp;
        setupView(data);
        // Only the sizes are compared. For example, 3 preselected values against 3 options starts
        // the indicator at "deselect all".
        if(selectData.size() == data.size()){
            ImageView iv = (ImageView) findViewById(R.id.select_mark);
            iv.setImageResource(R.mipmap.selected_green);
            TextView tv = (TextView) findViewById(R.id.select_txt);
            tv.setText(context.getString(R.string.deselect_all));
        }else{
            ImageView iv = (ImageView) findViewById(R.id.select_mark);
            iv.setImageResource(R.mipmap.unselect);
            TextView tv = (TextView) findViewById(R.id.select_txt);
            tv.setText(context.getString(R.string.select_all));
        }
    }

    private void setupView(ArrayList<MultiSelectModel> data){
        // Inflating into this view attaches the children, so the findViewById calls below search
        // this view's tree.
        LayoutInflater.from(context).inflate(R.layout.view_multiple_select, this);

        RecyclerView rv = (RecyclerView) findViewById(R.id.list_view);

        // The select-all row appears only in multi mode.
        if(multiSelect){
            findViewById(R.id.select_all).setVisibility(VISIBLE);
        }else{
            findViewById(R.id.select_all).setVisibility(GONE);
        }

        rv.setLayoutManager(new LinearLayoutManager(context));
        ItemAdapter adapter = new ItemAdapter(data);
        rv.setAdapter(adapter);

        findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.cancel();
                }
            }
        });

        findViewById(R.id.done).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.select(selectValue);
                }
            }
        });

        // A tap on the background behaves the same as cancel.
        findViewById(R.id.background).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.cancel();
                }
            }
        });
        // This local shadows the listener field for the rest of setupView only. The handlers above
        // are declared before it, so they still read the field when tapped.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                        // If every option is chosen, the selection is cleared. Otherwise it is
                        // rebuilt with every option's value in list order, so 2 of 5 becomes all
                        // 5. The rows are then refreshed.
                        if (selectValue.size() == data.size()) {
                            selectValue.clear();
                            ImageView iv = (ImageView) findViewById(R.id.select_mark);
                            iv.setImageResource(R.mipmap.unselect);
                            TextView tv = (TextView) findViewById(R.id.select_txt);
                            tv.setText(context.getString(R.string.select_all));
                        } else {
                            selectValue.clear();
                            for (int i = 0; i < data.size(); i++) {
                                selectValue.add(data.get(i).value);
                            }
                            ImageView iv = (ImageView) findViewById(R.id.select_mark);
                            iv.setImageResource(R.mipmap.selected_green);
                            TextView tv = (TextView) findViewById(R.id.select_txt);
                            tv.setText(context.getString(R.string.deselect_all));
                        }
                adapter.notifyDataSetChanged();
            }
        };
        findViewById(R.id.select_all).setOnClickListener(listener);
    }

    public void setClickListener(DoneSelectListener listener){
        this.listener = listener;
    }

    /**
     * Rows read the enclosing view's selectValue and selectedData when bound, so
     * notifyDataSetChanged is how selection changes reach the screen.
     */
    class ItemAdapter extends RecyclerView.Adapter{

        ArrayList<MultiSelectModel> list = new ArrayList<>();

        public ItemAdapter(ArrayList<MultiSelectModel> list) {
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.view_holder_select_checkbox, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            vh.showData(list.get(position));

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder{

            ImageView checkbox;
            TextView title;

            public ItemViewHolder(View itemView) {
                super(itemView);
                checkbox = itemView.findViewById(R.id.checkbox);
                title = itemView.findViewById(R.id.title);
            }

            public void showData(MultiSelectModel model){
                title.setText(model.title);
                // Multi mode: a row shows checked when selectValue contains its value.
                if(multiSelect){
                    title.setTextColor(context.getResources().getColor(R.color.color11));
                    if(selectValue.contains(model.value)){
                        checkbox.setImageResource(R.drawable.icon_agency_selected);
                    }else{
                        checkbox.setImageResource(R.drawable.unselect);
                    }
                }else{
                    // The == check also covers a null selectedData matching a null value, which
                    // equals could not do.
                    if(selectedData == model.value || (selectedData != null && selectedData.equals(model.value))){
                        checkbox.setImageResource(R.drawable.icon_agency_selected);
                    }else{
                        checkbox.setImageResource(R.drawable.unselect);
                    }
                }
                // The click handler is set again on every bind so it captures this position's
                // model, because view holders are reused.
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(multiSelect) {
                            if (selectValue.contains(model.value)) {
                                // Removes the first equal entry, found by its index.
                                int index = selectValue.indexOf(model.value);
                                selectValue.remove(index);
                            } else {
                                selectValue.add(model.value);
                            }
                            // After each toggle the select-all indicator is synced by comparing
                            // the chosen count with the option count.
                            if (selectValue.size() == list.size()) {
                                ImageView iv = (ImageView) findViewById(R.id.select_mark);
                                iv.setImageResource(R.mipmap.selected_green);
                                TextView tv = (TextView) findViewById(R.id.select_txt);
                                tv.setText(context.getString(R.string.deselect_all));
                            } else {
                                ImageView iv = (ImageView) findViewById(R.id.select_mark);
                                iv.setImageResource(R.mipmap.unselect);
                                TextView tv = (TextView) findViewById(R.id.select_txt);
                                tv.setText(context.getString(R.string.select_all));
                            }
                            notifyDataSetChanged();
                        }else{
                            // Single mode replaces the choice rather than toggling it, so tapping
                            // the chosen row leaves it chosen.
                            selectValue.clear();
                            selectValue.add(model.value);
                            selectedData = model.value;
                            notifyDataSetChanged();
                        }
                    }
                });
            }

        }
    }
}
