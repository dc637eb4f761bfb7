/*
 * Callback fired with the invite method the user picked.
 */
package com.jaldedex.careconnect.student.listeners;

import com.jaldedex.careconnect.student.model.InviteMethodsModel;

public interface InviteMethodClickListener {

    void onMethodClick(InviteMethodsModel model);
}
