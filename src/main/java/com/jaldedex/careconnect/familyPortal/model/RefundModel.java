package com.jaldedex.careconnect.familyPortal.model;

/**
 * One refund of a payment, filled from a "Results" entry by init(JSONObject).
 */
public class RefundModel extends NewBaseModel {
}
