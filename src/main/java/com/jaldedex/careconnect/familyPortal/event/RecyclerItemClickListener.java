/*
 * Turns a single tap anywhere on a RecyclerView into one callback, which receives the RecyclerView
 * itself rather than the tapped row. A GestureDetector is fed intercepted events and reports true
 * only when a tap is released. The intercept method then calls the listener and claims the touch.
 */
package com.jaldedex.careconnect.familyPortal.event;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener
{

    private OnClickListener mListener;
    GestureDetector mGestureDetector;

    public interface OnClickListener {
        void onClick(View view);
    }

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnClickListener listener)
    {
        mListener = listener;

        // Returning true from onSingleTapUp is what makes the detector report a tap. A press held
        // long enough to count as a long press gives no tap, so it fires nothing.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
               return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e)
    {
        // The detector must see the down as well as the up to recognise a tap. Returning true
        // makes the RecyclerView take that touch over from its children.
        if(view != null && mListener != null && mGestureDetector.onTouchEvent(e))
        {
            mListener.onClick(view);
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent)
    {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b)
    {

    }
}
