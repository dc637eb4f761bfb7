/*
 * Holds a list of combined invoice and payment rows and hands them out through null-safe
 * accessors. getData copies the list on each call. Each PaymentAndInvoice row turns null text
 * fields into empty strings and its two integer status codes into display labels. Amounts are
 * floats that read as 0 when absent, and only the due and post dates can be changed after the
 * object is built.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentAndInvoiceResponse extends MBaseResponse {
    /**
     * May be null; getData hides that from callers.
     */
    List<PaymentAndInvoice> Data;

    /**
     * Returns a new ArrayList on each call, empty when Data is null, so callers may add, remove or
     * sort it without touching Data; the row objects inside are shared, not copied.
     */
    public ArrayList<PaymentAndInvoice> getData() {
        if (Data == null){
            return new ArrayList<>();
        }
        return new ArrayList<>(Data);
    }

    /**
     * A non-static inner class, so each row holds a reference to its enclosing response.
     */
    public class PaymentAndInvoice implements Serializable {
        String InvoiceId;
        String PaymentId;
        float InvoiceAmount;
        float InvoiceBalance;
        float PaymentAmount;
        float ApplyAmount;
        float PaymentBalance;
        int InvoiceStatus;
        int PaymentStatus;
        String PeriodStart;
        String PeriodEnd;
        String PostDate;
        String DueDate;
        String ProductName;
        String PaymentMethod;
        String PaymentPayDate;

        public float getInvoiceAmount() {
            return InvoiceAmount;
        }

        public String getInvoiceId() {
            return InvoiceId == null ? "" : InvoiceId;
        }

        public String getPeriodStart() {
            return PeriodStart == null ? "" : PeriodStart;
        }

        public String getPeriodEnd() {
            return PeriodEnd == null ? "" : PeriodEnd;
        }

        public String getPaymentId() {
            return PaymentId == null ? "" : PaymentId;
        }

        public String getPostDate() {
            return PostDate == null ? "" : PostDate;
        }

        public String getDueDate() {
            return DueDate  == null ? "" : DueDate;
        }

        public String getProductName() {
            return ProductName == null ? "" : ProductName;
        }

        public float getApplyAmount() {
            return ApplyAmount;
        }

        /**
         * Together with setPostDate, the only mutator; setting null here still reads back as an
         * empty string from getDueDate.
         */
        public void setDueDate(String dueDate) {
            DueDate = dueDate;
        }

        public float getInvoiceBalance() {
            return InvoiceBalance;
        }

        public float getPaymentAmount() {
            return PaymentAmount;
        }

        public float getPaymentBalance() {
            return PaymentBalance;
        }

        public int getInvoiceStatus() {
            return InvoiceStatus;
        }

        public int getPaymentStatus() {
            return PaymentStatus;
        }

        /**
         * Maps codes 0 to 4 onto labels in that order; any other value, such as 5 or -1, yields an
         * empty string rather than an error.
         */
        public String getInvoiceStatusStr() {
            if (InvoiceStatus == 0) {
                return "Planned";
            }else if (InvoiceStatus == 1) {
                return "Pending";
            }else if (InvoiceStatus == 2) {
                return "Paid";
            }else if (InvoiceStatus == 3) {
                return "Partial";
            }else if (InvoiceStatus == 4) {
                return "Void";
            }else {
                return "";
            }
        }

        /**
         * Payment codes run only from 0 to 3 and have their own labels, so code 1 means Partial
         * here but Pending in getInvoiceStatusStr; any code outside that range gives an empty
         * string.
         */
        public String getPaymentStatusStr() {
            if (PaymentStatus == 0) {
                return "Received";
            }else if (PaymentStatus == 1) {
                return "Partial";
            }else if (PaymentStatus == 2) {
                return "Processed";
            }else if (PaymentStatus == 3) {
                return "Failed";
            } else {
                return "";
            }
        }

        public void setPostDate(String postDate) {
            PostDate = postDate;
        }

        public String getPaymentMethod() {
            return PaymentMethod == null ? "" : PaymentMethod;
        }

        public String getPaymentPayDate() {
            return PaymentPayDate == null ? "" : PaymentPayDate;
        }
    }
}
