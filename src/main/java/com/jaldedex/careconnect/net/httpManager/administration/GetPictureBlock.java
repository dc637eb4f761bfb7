/*
 * Callback with one method that hands its implementer a single String value.
 */
package com.jaldedex.careconnect.net.httpManager.administration;

public interface GetPictureBlock {

    public void doSomething(String string);
}
