/*
 * Stand-in for the Stripe Android SDK (com.stripe.android), a payment service: the served versions with this API are pre-AndroidX; only the
 * members the project calls. No network call is made and nothing is charged.
 */
package com.stripe.android;

import android.content.Context;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Turns card details into a token id. Here the id is "tok_", the card number's first six digits
 * (the issuer's number, from which the payment service tells the brand) and a digest of the card
 * number and expiry, so the same card always gives the same token.
 */
public class Stripe {
    private final Context context;
    private String publishableKey;

    public Stripe(Context context) {
        this.context = context;
    }

    public void setDefaultPublishableKey(String key) {
        this.publishableKey = key;
    }

    public void createToken(Card card, TokenCallback callback) {
        if (publishableKey == null || publishableKey.isEmpty()) {
            callback.onError(new IllegalStateException("No publishable key set"));
            return;
        }
        if (card == null || !card.validateCard()) {
            callback.onError(new IllegalArgumentException("Your card's details are incomplete."));
            return;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((card.getNumber() + "|" + card.getExpMonth() + "|" + card.getExpYear())
                    .getBytes(StandardCharsets.UTF_8));
            StringBuilder id = new StringBuilder("tok_").append(card.getNumber(), 0, 6);
            for (int i = 0; i < 9; i++) {
                id.append(String.format("%02x", hash[i] & 0xff));
            }
            callback.onSuccess(new Token(id.toString(), card.getLast4()));
        } catch (Exception e) {
            callback.onError(e);
        }
    }
}
