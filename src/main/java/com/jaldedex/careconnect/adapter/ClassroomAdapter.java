/*
 * Shows Classroom rows in a RecyclerView with a selection mark and handles taps for single or
 * multiple selection, keeping all state in the fields inherited from MyBaseAdapter. An update
 * overload stores the data and selection and redraws. Each bind first rebuilds the id list
 * selectedList from selectedItemList when multi is set, so the object list decides the marks in
 * multi mode. In single mode a tap goes to the callback. In multi mode a tap edits both lists in
 * step and redraws. The ids "-2" and "-1" are exclusive: choosing one leaves it selected alone,
 * and choosing any other row drops them.
 */
package com.jaldedex.careconnect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.newModel.user.Classroom;

import java.util.ArrayList;
import java.util.Iterator;

public class ClassroomAdapter extends MyBaseAdapter<Classroom, String> {

    /**
     * Sets the id list directly; with multi true and selectedItemList non-null, the next bind
     * replaces this list with ids built from selectedItemList.
     */
    public void update(Context context, ArrayList<Classroom> list, ArrayList<String> selectedList) {
        this.context = context;
        this.list = list;
        this.selectedList = selectedList;
        notifyDataSetChanged();
    }

    /**
     * Stores the single selection, which bindView matches to rows by classroom id; multi keeps its
     * current value, true by default in MyBaseAdapter, which decides how taps are handled.
     */
    public void update(Context context, ArrayList<Classroom> list, Classroom selectedItem, ViewClickCallback callback) {
        this.context = context;
        this.list = list;
        this.selectedItem = selectedItem;
        this.callback = callback;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so taps in multi mode add to and remove from that
     * same list.
     */
    public void update(Context context, ArrayList<Classroom> list, ArrayList<Classroom> selectedItemList, ViewClickCallback callback) {
        this.context = context;
        this.list = list;
        this.selectedItemList = selectedItemList;
        this.callback = callback;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating uses the context stored by an update call, so one must run before rows are
        // created.
        return new ClassroomViewHolder(LayoutInflater.from(context).inflate(R.layout.view_holder_program_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ClassroomViewHolder holder1 = (ClassroomViewHolder) holder;
        holder1.bindView(list.get(position));
    }

    class ClassroomViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView select_mark;
        TextView condition;

        public ClassroomViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            select_mark = itemView.findViewById(R.id.select_mark);
            condition = itemView.findViewById(R.id.condition);
        }


        /**
         * In multi mode with items present, a fresh id list replaces selectedList on every bind;
         * otherwise selectedList is left as it is.
         */
        private void checkout() {
            if (multi) {
                if (selectedItemList != null) {
                    selectedList = new ArrayList<>();
                    for (Classroom classroom : selectedItemList) {
                        selectedList.add(classroom.getClassroomId());
                    }
                }


            }
        }

        public void bindView(Classroom classroom) {
            checkout();
            condition.setText(classroom.getName());
            // Marks are checked in order: the id list first, then selectedItem by id, else
            // unselected, so a non-null selectedList hides selectedItem.
            if (selectedList != null) {
                if (selectedList.contains(classroom.getClassroomId())) {
                    select_mark.setImageDrawable(context.getResources().getDrawable(R.mipmap.selected_green));
                } else {
                    select_mark.setImageDrawable(context.getResources().getDrawable(R.mipmap.unselect));
                }
            } else if (selectedItem != null) {
                if (selectedItem.getClassroomId().equals(classroom.getClassroomId())) {
                    select_mark.setImageDrawable(context.getResources().getDrawable(R.mipmap.selected_green));
                } else {
                    select_mark.setImageDrawable(context.getResources().getDrawable(R.mipmap.unselect));
                }
            } else {
                select_mark.setImageDrawable(context.getResources().getDrawable(R.mipmap.unselect));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single mode hands the tapped classroom to the callback and changes no local
                    // state; the list is still redrawn below.
                    if (!multi) {
                        callback.click(classroom);
                    } else {
                        // Choosing "-2" clears both lists and leaves it as the only entry; the
                        // "-1" branch below does the same for "-1".
                        if (classroom.getClassroomId().equals("-2")) {
                            selectedItemList.clear();
                            selectedList.clear();
                            selectedItemList.add(classroom);
                            selectedList.add(classroom.getClassroomId());
                        } else if (classroom.getClassroomId().equals("-1")){
                            selectedItemList.clear();
                            selectedList.clear();
                            selectedItemList.add(classroom);
                            selectedList.add(classroom.getClassroomId());
                        } else {
                            // Any other id first drops "-2" and "-1" from both lists, then toggles
                            // itself; e.g. a selection of ["-1"] plus a tap on "7" becomes ["7"].
                            if (selectedList.contains("-2")) {
                                selectedList.remove("-2");
                                // Removing through the Iterator lets the list shrink while it is
                                // walked without a ConcurrentModificationException.
                                for (Iterator<Classroom> iterator = selectedItemList.iterator(); iterator.hasNext(); ) {
                                    if (iterator.next().getClassroomId().equals("-2")) {
                                        iterator.remove();
                                    }
                                }
                            }

                            if (selectedList.contains("-1")) {
                                selectedList.remove("-1");
                                for (Iterator<Classroom> iterator = selectedItemList.iterator(); iterator.hasNext(); ) {
                                    if (iterator.next().getClassroomId().equals("-1")) {
                                        iterator.remove();
                                    }
                                }
                            }
                            if (selectedList != null) {
                                // Ids and objects are toggled together;
                                // selectedItemList.remove(classroom) removes the first element
                                // that equals the tapped object.
                                if (selectedList.contains(classroom.getClassroomId())) {
                                    selectedList.remove(classroom.getClassroomId());
                                    selectedItemList.remove(classroom);
                                } else {
                                    selectedList.add(classroom.getClassroomId());
                                    selectedItemList.add(classroom);
                                }
                            } else {
                                selectedItem = classroom;
                            }
                        }
                    }

                    // Every row is redrawn because a tap on an exclusive id can clear marks on
                    // other rows.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
