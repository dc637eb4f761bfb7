package com.jaldedex.careconnect.net;

/**
 * Receives the two values a page passes to the JavaScript interface.
 */
public interface JSInterfaceBlock {
    void doSomething(Object object1, Object object2);
}
