/*
 * Provides the footer for a pull-to-refresh layout that shows a fixed, coloured hint when a list
 * has no entries. It implements IBottomView with empty animation callbacks and returns itself from
 * getView, so the refresh layout only attaches and displays it. The one- and two-argument
 * constructors both inflate the layout and build the hint text once; so does the three-argument
 * one.
 */
package com.jaldedex.careconnect.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.jaldedex.careconnect.R;

public class NoChildView extends LinearLayout implements IBottomView {
    TextView notInListHint;

    /**
     * Delegates to the two-argument constructor, so it also inflates the layout and fills the
     * hint.
     */
    public NoChildView(Context context) {
        this(context,null);
    }

    public NoChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_no_child,this);
        notInListHint = findViewById(R.id.not_in_list_hint);
        setNoResult(notInListHint,context);

    }

    public NoChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_no_child,this);
        notInListHint = findViewById(R.id.not_in_list_hint);
        setNoResult(notInListHint,context);
    }

    /**
     * The pull, release, finish and reset callbacks are empty, so the footer looks the same in
     * every pull state.
     */
    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {

    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void reset() {

    }

    @Override
    public View getView() {
        return this;
    }


    /**
     * Joins five string resources in order and colours each by its offsets: parts one, three and
     * five use color11, parts two and four color_theme. Each span starts where the previous one
     * ended, e.g. lengths 10, 5 and 3 place the third part at [15, 18).
     */
    public void setNoResult(TextView textView,Context context){
        String want = context.getString(R.string.no_child_hint);
        String switchToAll = context.getString(R.string.select_all_site);
        String and = context.getString(R.string.and);
        String disableSearchByCare = context.getString(R.string.disable_search_by_care);
        String inTheFilter = context.getString(R.string.in_the_filter);

        SpannableString noResult = new SpannableString(want + switchToAll + and + disableSearchByCare + inTheFilter);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_theme));
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.color11));
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.color_theme));
        noResult.setSpan(span1, 0, want.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        noResult.setSpan(span2, want.length(), want.length()+switchToAll.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        noResult.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color11)), want.length()+switchToAll.length(), want.length()+switchToAll.length()+ and.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        noResult.setSpan(span, want.length()+switchToAll.length()+ and.length(), want.length()+switchToAll.length() + and.length()+disableSearchByCare.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        noResult.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color11)), want.length()+switchToAll.length() + and.length()+disableSearchByCare.length(), want.length()+switchToAll.length() + and.length()+disableSearchByCare.length()+inTheFilter.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(noResult);
    }
}
