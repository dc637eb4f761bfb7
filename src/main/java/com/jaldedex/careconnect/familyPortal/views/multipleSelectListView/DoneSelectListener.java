/*
 * Result callback for MultipleSelectListView: select gets the chosen values on Done, and cancel
 * runs on cancel or a background tap.
 */
package com.jaldedex.careconnect.familyPortal.views.multipleSelectListView;

import java.util.ArrayList;

public interface DoneSelectListener {
    void select(ArrayList<Object> values);
    void cancel();
}
