/*
 * Reports a click asking to submit the given document model.
 */
package com.jaldedex.careconnect.both.listeners;

import com.jaldedex.careconnect.both.model.DocumentSubmitModel;

public interface SubmitDocClickListener {
    void onSubmitDocClick(DocumentSubmitModel model);
}
