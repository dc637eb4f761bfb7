/*
 * Wraps a list of notifications; the getter returns the held list, or a new empty one when the
 * reply had none.
 */
package com.jaldedex.careconnect.net.response;

import com.jaldedex.careconnect.model.ccm.Notification;
import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class NotificationResponse extends MBaseResponse {

    List<Notification> data;

    public List<Notification> getData() {
        if(this.data == null)
            return new ArrayList<>();
        return this.data;
    }
}
