/*
 * Serializable line item of a ledger entry, held in FamilyLedgerInfo.items, with ids, a billing
 * period, child and program names, and amounts.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;

public class LedgerInvoiceItem implements Serializable
{
    public String ItemId = "";
    public String TransId = "";
    public String FamilyLedgerInfoId = "";
    public String Type = "";
    public String PeriodStart = "";
    public String PeriodEnd = "";
    /**
     * Amount, ChargeBalance, Price, Quantity and PersentDiscount are doubles defaulting to 0, and
     * no calculation here links them.
     */
    public double Amount = 0.00;
    public String ChildId = "";
    public String ChildFirstName = "";
    public String ChildLastName = "";
    public String Program = "";
    public String Comment = "";
    public double ChargeBalance = 0.00;
    public double Price = 0.00;
    public double Quantity = 0.00;
    public double PersentDiscount = 0.00;

}
