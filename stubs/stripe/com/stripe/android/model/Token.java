/*
 * Stand-in for the Stripe Android SDK (com.stripe.android), a payment service: the served versions with this API are pre-AndroidX; only the
 * members the project calls. No network call is made and nothing is charged.
 */
package com.stripe.android.model;

/**
 * A card token.
 */
public class Token {
    private final String id;
    private final String last4;

    public Token(String id, String last4) {
        this.id = id;
        this.last4 = last4;
    }

    public String getId() {
        return id;
    }

    public String getLast4() {
        return last4;
    }
}
