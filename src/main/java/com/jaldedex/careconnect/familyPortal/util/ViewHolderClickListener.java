/*
 * Callback for a click on a list item view, reporting the clicked view and its position.
 */
package com.jaldedex.careconnect.familyPortal.util;

import android.view.View;

public interface ViewHolderClickListener {
    void onClick(View view, int position);
}
