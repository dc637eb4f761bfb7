/*
 * Carries a list of integers and returns the held list itself, so callers who change it change
 * Data too.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;

public class DynamicTimeResponse extends MBaseResponse {
    ArrayList<Integer> Data;

    public ArrayList<Integer> getData() {
        // Only when Data is absent does a new empty list come back, and it is not stored.
        return Data == null ? new ArrayList<>() : Data;
    }
}
