/*
 * Binds one name row with an optional check mark. The three bindView overloads differ in whether
 * selection is shown and whether the text is recolored; getColor supplies the theme color for
 * selected rows.
 */
package com.jaldedex.careconnect.ViewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;

public class TextViewHolder extends RecyclerView.ViewHolder {
    private TextView mview;
    private ImageView mselect;

    public TextViewHolder(View view) {
        super(view);
        mview = view.findViewById(R.id.site_name);
        mselect = view.findViewById(R.id.select);

    }

    public void bindView(String name) {
        mview.setText(name);
        mselect.setVisibility(View.GONE);
    }

    public void bindView(String name, Boolean selected){
        mview.setText(name);
        // Both branches set visibility because a recycled holder keeps the previous row's state.
        if(selected) {
            mselect.setVisibility(View.VISIBLE);
        }else
            mselect.setVisibility(View.GONE);
    }

    public void bindView(Context context, String name, Boolean selected){
        mview.setText(name);
        if(selected) {
            mview.setTextColor(getColor(context));
            mselect.setVisibility(View.VISIBLE);
        }else {
            mselect.setVisibility(View.GONE);
            // Unselected text is reset to black so that a recycled holder does not keep the theme
            // color.
            mview.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    public int getColor(Context context) {
        TypedValue typedValue = new TypedValue();

        Resources.Theme theme = context.getTheme();
        try {
            // Resolves the theme attribute custom_theme_color to a color resource. If the lookup
            // throws, for example when the attribute yields no resource id, R.color.color_theme is
            // used instead.
            theme.resolveAttribute(R.attr.custom_theme_color, typedValue, true);
            @ColorInt int color = ResourcesCompat.getColor(context.getResources(), typedValue.resourceId, null);
            return color;
        } catch (Exception e) {
            e.printStackTrace();
            return context.getResources().getColor(R.color.color_theme) ;
        }
    }


    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
