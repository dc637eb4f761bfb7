/*
 * Carries one untyped payload, so receivers must cast what getData returns.
 */
package com.jaldedex.careconnect.event.ccm;

public class DeleteFilterEvent {

    Object data;
    public DeleteFilterEvent(Object data){
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
