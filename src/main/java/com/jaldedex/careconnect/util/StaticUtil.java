/*
 * Supplies the fifty US states plus the District of Columbia as two parallel arrays, where the
 * code at index i belongs to the name at the same index. Each getter returns a fresh copy, so
 * changes a caller makes never reach the shared tables.
 */
package com.jaldedex.careconnect.util;

/**
 * US states: codes and names in the same order.
 */
public class StaticUtil {
    /**
     * Ordered by state name, not by code, so DC sits at index 8 between DE and FL; any new entry
     * must go in at the same index in STATE_NAME.
     */
    private static final String[] STATE_CODE = {
            "AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA", "HI", "ID", "IL",
            "IN", "IA", "KS", "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE",
            "NV", "NH", "NJ", "NM", "NY", "NC", "ND", "OH", "OK", "OR", "PA", "RI", "SC", "SD",
            "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY"
    };

    private static final String[] STATE_NAME = {
            "Alabama", "Alaska", "Arizona", "Arkansas", "California", "Colorado", "Connecticut",
            "Delaware", "District of Columbia", "Florida", "Georgia", "Hawaii", "Idaho",
            "Illinois", "Indiana", "Iowa", "Kansas", "Kentucky", "Louisiana", "Maine", "Maryland",
            "Massachusetts", "Michigan", "Minnesota", "Mississippi", "Missouri", "Montana",
            "Nebraska", "Nevada", "New Hampshire", "New Jersey", "New Mexico", "New York",
            "North Carolina", "North Dakota", "Ohio", "Oklahoma", "Oregon", "Pennsylvania",
            "Rhode Island", "South Carolina", "South Dakota", "Tennessee", "Texas", "Utah",
            "Vermont", "Virginia", "Washington", "West Virginia", "Wisconsin", "Wyoming"
    };

    public static String[] getStateCode() {
        // clone makes a new array on each call; the Strings inside are shared, but they cannot
        // change.
        return STATE_CODE.clone();
    }

    public static String[] getStateName() {
        return STATE_NAME.clone();
    }
}
