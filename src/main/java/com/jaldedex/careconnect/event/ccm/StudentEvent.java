/*
 * Carries an optional type string; the no-argument constructor leaves it null, so getType returns
 * null.
 */
package com.jaldedex.careconnect.event.ccm;

public class StudentEvent {
    private String type;

    public String getType() {
        return type;
    }

    public StudentEvent(){

    }

    public StudentEvent(String type) {
        this.type = type;
    }
}
