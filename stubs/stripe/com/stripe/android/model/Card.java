/*
 * Stand-in for the Stripe Android SDK (com.stripe.android), a payment service: the served versions with this API are pre-AndroidX; only the
 * members the project calls. No network call is made and nothing is charged.
 */
package com.stripe.android.model;

/**
 * Card details as typed in.
 */
public class Card {
    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number == null ? "" : number.replaceAll("[^0-9]", "");
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    public String getNumber() {
        return number;
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    public Integer getExpYear() {
        return expYear;
    }

    public String getLast4() {
        return number.length() < 4 ? number : number.substring(number.length() - 4);
    }

    /**
     * Number of 12 to 19 digits, month 1-12, a year and a 3 or 4 digit code.
     */
    public boolean validateCard() {
        return number.length() >= 12 && number.length() <= 19
                && expMonth != null && expMonth >= 1 && expMonth <= 12
                && expYear != null && expYear > 0
                && cvc != null && cvc.matches("[0-9]{3,4}");
    }
}
