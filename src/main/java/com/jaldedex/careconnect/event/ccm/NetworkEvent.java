/*
 * Wraps a Boolean connection state; the constructor always replaces the false default, even with
 * null.
 */
package com.jaldedex.careconnect.event.ccm;

//检测网络是否连接event
public class NetworkEvent {

    private Boolean isConnected = false;

    public NetworkEvent(Boolean isConnected) {
        this.isConnected = isConnected;
    }

    public Boolean getConnected() {
        return isConnected;
    }

}
