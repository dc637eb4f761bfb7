/*
 * Stand-in for the Stripe Android SDK (com.stripe.android), a payment service: the served versions with this API are pre-AndroidX; only the
 * members the project calls. No network call is made and nothing is charged.
 */
package com.stripe.android;

import com.stripe.android.model.Token;

/**
 * Result of Stripe.createToken.
 */
public interface TokenCallback {
    void onError(Exception error);

    void onSuccess(Token token);
}
