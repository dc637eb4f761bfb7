/*
 * Geocoding reply holding a status string and a list of results, with getters that swap null for
 * empty values.
 */
package com.jaldedex.careconnect.net.httpManager.User.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GeocodeResponse {
    String status;
    List<Result> results;

    public String getStatus() {
        return status == null ? "" : status;
    }

    public List<Result> getResults() {
        return results == null ? new ArrayList<>() : results;
    }

    /**
     * Serializable inner class; place_id is parsed but has no getter here.
     */
    public class Result implements Serializable {
        String formatted_address;
        String place_id;
        List<String> types;

        public String getFormatted_address() {
            return formatted_address == null ? "" : formatted_address;
        }

        /**
         * A missing types list becomes a new empty list, not null.
         */
        public List<String> getTypes() {
            return types == null ? new ArrayList<>() : types;
        }
    }
}
