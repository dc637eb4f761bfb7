package com.jaldedex.careconnect.net;

/**
 * A piece of work that takes one value.
 */
public interface ParamBlock {
    void doSomething(Object object);
}
