/*
 * Holds a claim submission summary as two lists, one of agencies and one of claim counts.
 */
package com.jaldedex.careconnect.newModel.subsidy;

import java.io.Serializable;
import java.util.ArrayList;

public class GetClaimSubmissionSummaryReturnModel  implements Serializable {

    ArrayList<SubmissionSummaryAgency> Customer = new ArrayList<>();
    ArrayList<SubmissionSummaryCount> ClaimCounts = new ArrayList<>();

    /**
     * Null yields a new empty list that is not stored, so adding to it leaves Customer null.
     */
    public ArrayList<SubmissionSummaryAgency> getCustomer() {
        return Customer == null ? new ArrayList<>() : Customer;
    }

    /**
     * Returns the field as is, null included.
     */
    public ArrayList<SubmissionSummaryCount> getClaimCounts() {
        return ClaimCounts;
    }
}
