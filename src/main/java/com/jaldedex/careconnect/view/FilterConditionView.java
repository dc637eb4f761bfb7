/*
 * Renders one active filter as a removable label. showData, showStatus or setData record the
 * filter's value in data. Tapping the delete button posts a DeleteFilterEvent carrying that same
 * object on the default EventBus, so a subscriber can tell which filter to drop.
 */
package com.jaldedex.careconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.event.ccm.DeleteFilterEvent;
import com.jaldedex.careconnect.newModel.message.SimpleClassroom;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.newModel.student.ChildStatus;
import com.jaldedex.careconnect.newModel.user.Classroom;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class FilterConditionView extends LinearLayout {


    TextView filter_condition;



    /**
     * Value sent with the delete event; null until one of the setters runs.
     */
    Object data;


    public FilterConditionView(Context context) {
        this(context, null);
    }

    public FilterConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_filter_condition, this);

        filter_condition = findViewById(R.id.filter_condition);

        findViewById(R.id.delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new DeleteFilterEvent(data));
            }
        });
    }

    /**
     * Picks the label by runtime type; for a HashMap it shows the string form of the "key" entry.
     * Any other type is still stored but leaves the text unchanged.
     */
    public void showData(Object obj){
        this.data = obj;
        if(obj instanceof SiteAndClassroom){
            filter_condition.setText(((SiteAndClassroom)obj).getName());
        } else if(obj instanceof Classroom){
            filter_condition.setText(((Classroom)obj).getName());
        } else if(obj instanceof SimpleClassroom){
            filter_condition.setText(((SimpleClassroom)obj).getName());
        } else if(obj instanceof ChildStatus){
            filter_condition.setText(((ChildStatus)obj).getDisplayName());
        } else if(obj instanceof String){
            filter_condition.setText((String)obj);
        } else if(obj instanceof HashMap){
            filter_condition.setText(((HashMap)obj).get("key").toString());
        }
    }

    /**
     * Stores the status as a boxed Integer, so the delete event carries an Integer rather than a
     * model object.
     */
    public void showStatus(int status, String name){
        this.data = status;
        filter_condition.setText(name);
    }

    /**
     * Replaces the value sent on delete without changing the displayed text.
     */
    public void setData(Object obj){
        this.data = obj;
    }



}
