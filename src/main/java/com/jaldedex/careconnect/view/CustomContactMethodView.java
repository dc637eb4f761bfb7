/*
 * Shows a picker where the user ranks preferred contact methods (email, call, SMS, mail) by
 * tapping rows. The list items holds the chosen methods in tap order. Each row click toggles its
 * entry and calls setData, which repaints every badge with its 1-based rank. An entry may be
 * either the localized resource string or the fixed English word, and both forms are matched
 * everywhere. The host wires the done and cancel buttons through setDoneListener and
 * setCancelListener, then reads the result as English words from getItems.
 */
package com.jaldedex.careconnect.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaldedex.careconnect.R;

import java.util.ArrayList;

public class CustomContactMethodView extends RelativeLayout {

    LinearLayout background;
    public LinearLayout cancel;
    public LinearLayout done;

    TextView email,call,sms,mail;
    LinearLayout email_view,call_view,sms_view,mail_view;

    /**
     * Chosen methods in rank order. This is the same list object passed to setData, so row taps
     * also change the caller's list. It stays null until setData runs, so setData must be called
     * before any row is tapped.
     */
    ArrayList<String> items;


    public CustomContactMethodView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_prefered_contact_method, this);

        background = findViewById(R.id.background);
        cancel = findViewById(R.id.cancel);
        done = findViewById(R.id.done);

        email = findViewById(R.id.email);
        call = findViewById(R.id.call);
        sms = findViewById(R.id.sms);
        mail = findViewById(R.id.mail);

        email_view = findViewById(R.id.email_view);
        call_view = findViewById(R.id.call_view);
        sms_view = findViewById(R.id.sms_view);
        mail_view = findViewById(R.id.mail_view);

        // Consume touches unless they land on one of the action views
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view == email || view == call || view == sms || view == mail || view == cancel || view == done) {
                    return false;
                } else {
                    return true;
                }
            }
        });



        // Toggles email: a present entry, English or localized, is removed; otherwise "Email" is
        // appended, so a newly chosen method always takes the last rank. E.g. with [Call], tapping
        // here gives [Call, Email], shown as call 1 and email 2; tapping call next leaves [Email],
        // now ranked 1. The other three rows follow the same pattern.
        email_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (items.contains(context.getString(R.string.email)) || items.contains("Email")) {
                    // The English form is checked first, so if both forms are present, one tap
                    // removes only the English one.
                    if (items.contains("Email")) {
                        items.remove("Email");
                    } else {
                        items.remove(context.getString(R.string.email));
                    }
                } else {
                    items.add("Email");
                }
                setData(context, items);
            }
        });
        call_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (items.contains(context.getString(R.string.call)) || items.contains("Call")) {
                    if (items.contains("Call")) {
                        items.remove("Call");
                    } else {
                        items.remove(context.getString(R.string.call));
                    }
                } else {
                    items.add("Call");
                }
                setData(context, items);
            }
        });
        sms_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (items.contains(context.getString(R.string.sms)) || items.contains("SMS")) {
                    if (items.contains("SMS")) {
                        items.remove("SMS");
                    } else {
                        items.remove(context.getString(R.string.sms));
                    }
                } else {
                    items.add("SMS");
                }
                setData(context, items);
            }
        });
        mail_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (items.contains(context.getString(R.string.mail)) || items.contains("Mail")) {
                    if (items.contains("Mail")) {
                        items.remove("Mail");
                    } else {
                        items.remove(context.getString(R.string.mail));
                    }
                } else {
                    items.add("Mail");
                }
                setData(context, items);
            }
        });
    }

    /**
     * Stores the list and repaints every badge. Selected methods get the theme tint, white text
     * and their position plus one as rank. The four checks after the loop give unselected methods
     * the gray tint and empty text. The first empty string is dropped up front so it does not
     * shift the ranks of later entries.
     */
    public void setData(Context context,ArrayList<String> items){
        this.items = items;
        if(items.contains("")){
            this.items.remove("");
        }
        // An entry matching none of the four methods gets no badge but still counts toward the
        // index, so later ranks skip a number: [x, Call] shows call as 2.
        for(int i = 0; i < items.size();i++){
            String item = items.get(i);
            if(item.equals(context.getString(R.string.email)) || item.equals("Email")){
                email.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_theme)));
                email.setText(String.valueOf(i + 1));
                email.setTextColor(context.getResources().getColor(R.color.white));
            } else if(item.equals(context.getString(R.string.call)) || item.equals("Call")){
                call.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_theme)));
                call.setText(String.valueOf(i + 1));
                call.setTextColor(context.getResources().getColor(R.color.white));
            } else if(item.equals(context.getString(R.string.sms)) || item.equals("SMS")){
                sms.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_theme)));
                sms.setText(String.valueOf(i + 1));
                sms.setTextColor(context.getResources().getColor(R.color.white));
            } else if(item.equals(context.getString(R.string.mail)) || item.equals("Mail")){
                mail.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_theme)));
                mail.setText(String.valueOf(i + 1));
                mail.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
        if(!items.contains(context.getString(R.string.email)) && !items.contains("Email")){
            email.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_d8)));
            email.setText("");
        }
        if(!items.contains(context.getString(R.string.call)) && !items.contains("Call")){
            call.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_d8)));
            call.setText("");
        }
        if(!items.contains(context.getString(R.string.sms)) && !items.contains("SMS")){
            sms.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_d8)));
            sms.setText("");
        }
        if(!items.contains(context.getString(R.string.mail)) && !items.contains("Mail")){
            mail.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_d8)));
            mail.setText("");
        }
    }

    /**
     * Sets the done button's handler and shows the mail row only when isEmail is true. Hiding the
     * row does not remove a Mail entry already in items.
     */
    public void setDoneListener(OnClickListener listener,Boolean isEmail) {
        done.setOnClickListener(listener);
        if(isEmail){
            mail_view.setVisibility(VISIBLE);
        }else
        {
            mail_view.setVisibility(GONE);
        }
    }

    /**
     * The same listener handles the cancel button and the background, so a tap on the backdrop
     * acts like cancel.
     */
    public void setCancelListener(OnClickListener listener){
        cancel.setOnClickListener(listener);
        background.setOnClickListener(listener);
    }

    /**
     * Converts each stored entry to its English word, keeping order. Entries matching no method
     * are dropped, and an empty list is returned when setData was never called.
     */
    public ArrayList<String> getItems(Context context){
        ArrayList<String> results = new ArrayList<>();
        if(items == null){
            return results;
        }
        for(String item : items){
            if(item.equals(context.getString(R.string.email)) || item.equals("Email")){
                results.add("Email");
            } else if(item.equals(context.getString(R.string.call)) || item.equals("Call")){
                results.add("Call");
            } else if(item.equals(context.getString(R.string.sms)) || item.equals("SMS")){
                results.add("SMS");
            } else if(item.equals(context.getString(R.string.mail)) || item.equals("Mail")){
                results.add("Mail");
            }
        }
        return results;
    }


}
