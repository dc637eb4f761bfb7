/*
 * Tokenizes a card with Stripe after choosing a publishable key from the app's package name, and
 * reports the token ID or the error message through the caller's callbacks. setUpStripe must run
 * on the Stripe instance before createToken so that the request carries a key.
 */
package com.jaldedex.careconnect.util;

import android.content.Context;

import com.jaldedex.careconnect.net.ResponseCallback;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

public class StripeUtil {
    /**
     * Publishable keys handed to setDefaultPublishableKey; the package name alone decides which
     * one is used.
     */
    public static final String ProdStripeApiKey= "YOUR_PROD_STRIPE_PUBLISHABLE_KEY";
    public static final String DevStripeApiKey= "YOUR_DEV_STRIPE_PUBLISHABLE_KEY";

    /**
     * Only the package named exactly "com.jaldedex.careconnect.id" gets the dev key; every
     * other package gets the prod key.
     */
    public static void setUpStripe(Context context, Stripe stripe){
        if(context.getApplicationInfo().packageName.equals("com.jaldedex.careconnect.id")){
            stripe.setDefaultPublishableKey(DevStripeApiKey);
        }else {
            stripe.setDefaultPublishableKey(ProdStripeApiKey);
        }
    }

    /**
     * Builds a new Stripe client on each call. The result arrives later through TokenCallback;
     * both callbacks receive "-1" as the first argument and the error message or token ID as the
     * second.
     */
    public static void creatPaymentMethodWithCard(Context context, Card card, ResponseCallback successCallback, ResponseCallback failureCallback) {

        Stripe stripe = new Stripe(context);
        setUpStripe(context, stripe);
        stripe.createToken(card, new TokenCallback() {
            @Override
            public void onError(Exception error) {
                failureCallback.onResponse("-1", error.getMessage());
            }

            @Override
            public void onSuccess(Token token) {
                successCallback.onResponse("-1", token.getId());
            }
        });


    }
}
