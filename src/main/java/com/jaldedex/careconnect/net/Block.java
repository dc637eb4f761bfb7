package com.jaldedex.careconnect.net;

/**
 * A piece of work to run later, e.g. after a dialog is closed.
 */
public interface Block {
    void doSomething();
}
