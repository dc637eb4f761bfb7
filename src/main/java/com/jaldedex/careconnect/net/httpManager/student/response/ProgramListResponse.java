/*
 * Wraps the list of CustomerProgram records returned by a server response.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.user.CustomerProgram;

import java.util.ArrayList;
import java.util.List;

public class ProgramListResponse extends MBaseResponse {

    List<CustomerProgram> Data;

    /**
     * Never returns null: a null Data gives a new empty list, otherwise a fresh shallow copy of
     * Data.
     */
    public ArrayList<CustomerProgram> getData() {
        if (Data == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Data);
    }

}
