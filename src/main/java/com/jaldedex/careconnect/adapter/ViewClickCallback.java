/*
 * Receives adapter clicks as a plain Object; click does nothing unless a subclass overrides it.
 */
package com.jaldedex.careconnect.adapter;

public abstract class ViewClickCallback {
    public void click(Object object){

    }
}
