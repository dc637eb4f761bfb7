/*
 * Holds a state's code and name, both null by default.
 */
package com.jaldedex.careconnect.model.ccm;

public class State {
    String code;
    String name;

    /**
     * DEFAULT CONSTRUCTOR
     *
     */
    public State (){ super(); }

}
