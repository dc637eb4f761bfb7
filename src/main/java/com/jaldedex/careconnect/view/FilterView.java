/*
 * Hosts a filter panel with a title, an optional action row holding an optional select-all toggle,
 * and a RecyclerView backed by a caller-supplied MyBaseAdapter. updateData attaches the adapter
 * and loads the items. From then on, the hide, cancel, backdrop and done buttons delegate to the
 * adapter's cancel or done, while select-all calls selectAll and updates its label. When no
 * adapter is set, each of those buttons simply hides the panel. T is the list item type and B the
 * type of the preselected items in the multi-select form.
 */
package com.jaldedex.careconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.adapter.MyBaseAdapter;
import com.jaldedex.careconnect.adapter.ViewClickCallback;

import java.util.ArrayList;

public class FilterView <T, B> extends LinearLayout {

    RecyclerView list_view;
    MyBaseAdapter adapter;

    TextView select_txt;
    ImageView select_mark;


    Context context;


    public FilterView(Context context, String filter, boolean has_select_all_btn, boolean has_action_view) {
        this(context, null, filter, has_select_all_btn, has_action_view);
    }



    /**
     * The select-all button is shown only when has_action_view and has_select_all_btn are both
     * true. updateData later reads its visibility to decide whether to track selection changes.
     */
    public FilterView(Context context, AttributeSet attrs, String filter, boolean has_select_all_btn, boolean has_action_view) {
        super(context, attrs);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_filter, this);

        TextView title = findViewById(R.id.title);
        title.setText(filter);

        if(has_action_view){
            findViewById(R.id.action_view).setVisibility(VISIBLE);
            if(has_select_all_btn){
                findViewById(R.id.select_all).setVisibility(VISIBLE);
            } else {
                findViewById(R.id.select_all).setVisibility(GONE);
            }
        } else {
            findViewById(R.id.action_view).setVisibility(GONE);
        }

        select_txt = findViewById(R.id.select_txt);
        select_mark = findViewById(R.id.select_mark);

        list_view = (RecyclerView) findViewById(R.id.list_view);
        list_view.setLayoutManager(new LinearLayoutManager(context));

        setupClickEvent();
    }

    /**
     * Drops the adapter and list references; afterwards each button just hides the panel.
     */
    public void clear(){
        adapter = null;
        list_view = null;
    }

    /**
     * Multi-select form: passes the full list and the already selected items to the adapter. When
     * select-all is visible, each item click refreshes its label so it stays in step with manual
     * selection.
     */
    public void updateData(MyBaseAdapter adapter, ArrayList<T> list, ArrayList<B> select_item_list, boolean can_select, ViewClickCallback callback){
        this.adapter = adapter;
        list_view.setAdapter(adapter);

        adapter.update(context, list, select_item_list, can_select, callback);

        if(findViewById(R.id.select_all).getVisibility() == VISIBLE) {
            adapter.setOnItemClicked(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateSelectAllStatus();
                }
            });
        }
    }

    /**
     * Single-selection form: the adapter receives one selected object instead of a list; the
     * select-all hookup is the same.
     */
    public void updateData(MyBaseAdapter adapter, ArrayList<T> list, T selected_obj, boolean show_filter, ViewClickCallback callback){
        this.adapter = adapter;
        list_view.setAdapter(adapter);

        adapter.update(context, list, selected_obj, show_filter, callback);

        if(findViewById(R.id.select_all).getVisibility() == VISIBLE) {
            adapter.setOnItemClicked(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateSelectAllStatus();
                }
            });
        }
    }

    /**
     * All items count as selected when the selection size equals the adapter's item count. E.g. 3
     * of 3 shows "deselect all" with the green mark, while 2 of 3 shows "select all" with the
     * unselected mark.
     */
    private void updateSelectAllStatus(){
        if(adapter.selectedItemList != null && adapter.selectedItemList.size() == adapter.getItemCount()) {
            select_txt.setText(context.getString(R.string.deselect_all));
            select_mark.setImageDrawable(context.getDrawable(R.mipmap.selected_green));
        } else {
            select_txt.setText(context.getString(R.string.select_all));
            select_mark.setImageDrawable(context.getDrawable(R.mipmap.unselect));
        }

    }

    /**
     * Returns the adapter's selection; updateData must have run first.
     */
    public ArrayList getFilterItems(){
        return adapter.getSelectedList();
    }




    /**
     * Wires the panel's buttons: hide, cancel and a tap on the filter_condition_view container all
     * call adapter.cancel(), and done calls adapter.done().
     */
    private void setupClickEvent() {
        findViewById(R.id.hide_filter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(adapter != null) {
                    adapter.cancel();
                } else {
                    setVisibility(GONE);
                }
            }
        });

        findViewById(R.id.cancel_filter_condition).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(adapter != null) {
                    adapter.cancel();
                } else {
                    setVisibility(GONE);
                }
            }
        });

        findViewById(R.id.select_all).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(adapter != null) {
                    // The label is chosen from the selection before adapter.selectAll() runs. A
                    // full selection switches it back to "select all"; anything less switches it
                    // to "deselect all".
                    if(adapter.selectedItemList.size() == adapter.getItemCount()){
                        select_txt.setText(context.getString(R.string.select_all));
                        select_mark.setImageDrawable(context.getDrawable(R.mipmap.unselect));
                    } else {
                        select_txt.setText(context.getString(R.string.deselect_all));
                        select_mark.setImageDrawable(context.getDrawable(R.mipmap.selected_green));
                    }
                    adapter.selectAll();

                } else {
                    setVisibility(GONE);
                }
            }
        });

        findViewById(R.id.done_filter_condition).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(adapter != null) {
                    adapter.done();
                } else {
                    setVisibility(GONE);
                }
            }
        });

        findViewById(R.id.filter_condition_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(adapter != null) {
                    adapter.cancel();
                } else {
                    setVisibility(GONE);
                }
            }
        });
    }


}
