/*
 * Holds two int counts and two text amounts, zero or empty by default, with no accessor methods.
 */
package com.jaldedex.careconnect.newModel.subsidy;

import java.io.Serializable;

public class SubmissionSummaryCount implements Serializable {
    String CustomerId = "";
    int Children = 0;
    int AttendanceSheets = 0;
    String InvoiceAmount = "";
    String FamilyFee = "";
}
