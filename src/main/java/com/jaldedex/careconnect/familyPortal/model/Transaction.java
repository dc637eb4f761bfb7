/*
 * Holds one transaction record in public fields with non-null defaults: ids, dates and times as
 * strings, money values as doubles, plus status and flags, with getters for most fields. Only
 * status, sequence number and id have setters; every other field is written directly. The two
 * parent-name getters turn null into an empty string, while the other getters return the field as
 * it is.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;

public class Transaction implements Serializable{

	/**
	 * The field starts empty but can be overwritten with null, for example during deserialization;
	 * returning "" lets callers use the result without a null check.
	 */
	public String getParentFirstName() {
		return parentFirstName==null?"":parentFirstName;
	}

	public String getParentLastName() {
		return parentLastName==null?"":parentLastName;
	}

	/**
	 * Dates are kept as plain strings; nothing here parses them or checks their format.
	 */
	public String getPostDate() {
		return postDate;
	}

	public String getPeriodStart() {
		return periodStart;
	}
	public String getPeriodEnd() {
		return periodEnd;
	}

	public String getComment() {
		return comment;
	}

	/**
	 * Accepts any int with no range check.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public String id = "";
	public int customerId = 0;
	public int sequenceNo = 0;
	public String collectionEntityId = "";
	public String paymentEntityId = "";
	public String collectionAccountId = "";
	public String paymentAccountId = "";
	public String postDate = "";
	public String dueDate = "";
	public String periodStart = "";
	public String periodEnd = "";
	/**
	 * The money values are doubles, so any sums of them can carry binary rounding error; this
	 * class does no arithmetic on them.
	 */
	public double amount = 0.0;
	public boolean isPayment = false;
	public double chargeBalance = 0.0;
	public String comment = "";
	public int planId = 0;
	public int status = 0;
	public boolean disable = false;
	public long createUserId = 0;
	public long updateUserId = 0;
	public long version = 0;
	public String createTime = "";
	public String updateTime = "";

	public String referenceNo = "";
	public String externalId = "";

	public boolean isOnlinePayment = false;

	public String parentId = "";
	public String receiptNo = "";
	public String paymentMethod = "";
	public double transactionFee = 0.0;
	public double applicationFee = 0.0;
	public double actuallyAmount = 0.0;
	public boolean isThirdAccount = false;
	/**
	 * These two fields are package-private, unlike the others, so code outside this package
	 * reaches them only through the null-safe getters.
	 */
	String parentFirstName = "";
	String parentLastName = "";

	public int getPlanId() {
		return planId;
	}

	public double getChargeBalance() {
		return chargeBalance;
	}

	public double getAmount() {
		return amount;
	}

	public double getActuallyAmount() {
		return actuallyAmount;
	}

	public String getDueDate() {
		return dueDate;
	}

	public int getStatus() {
		return status;
	}

	public int getCustomerId() {
		return customerId;
	}

	public String getExternalId() {
		return externalId;
	}

	public String getReferenceNo() {
		return referenceNo;
	}

	public String getReceiptNo() {
		return receiptNo;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public String getPaymentEntityId() {
		return paymentEntityId;
	}

	public String getPaymentAccountId() {
		return paymentAccountId;
	}

	public String getId() {
		return id;
	}

	public String getCollectionEntityId() {
		return collectionEntityId;
	}

	public String getCollectionAccountId() {
		return collectionAccountId;
	}

	public long getVersion() {
		return version;
	}

	public long getUpdateUserId() {
		return updateUserId;
	}

	public long getCreateUserId() {
		return createUserId;
	}

	public int getSequenceNo() {
		return sequenceNo;
	}
	public double getTransactionFee() {
		return transactionFee;
	}

	public double getApplicationFee() {
		return applicationFee;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getUpdateTime() { return updateTime; }

	public String getParentId() {
		return parentId;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public void setId(String id) {
		this.id = id;
	}
}
