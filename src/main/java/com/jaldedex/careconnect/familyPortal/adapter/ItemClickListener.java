/*
 * Declares a click callback that receives a string value, its model object and the tapped view.
 */
package com.jaldedex.careconnect.familyPortal.adapter;

import android.view.View;

public interface ItemClickListener {

    void onClick(String value, Object model, View view);
}
