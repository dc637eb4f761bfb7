/*
 * Stand-in for the Stripe Android SDK (com.stripe.android), a payment service: the served versions with this API are pre-AndroidX; only the
 * members the project calls. No network call is made and nothing is charged.
 */
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

/**
 * Card number, expiry (MM/YY) and security code fields in one row.
 */
public class CardInputWidget extends LinearLayout {
    private EditText numberEditText;
    private EditText expiryEditText;
    private EditText cvcEditText;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        numberEditText = field(context, "Card number", 3f);
        expiryEditText = field(context, "MM/YY", 1f);
        cvcEditText = field(context, "CVC", 1f);
    }

    private EditText field(Context context, String hint, float weight) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setInputType(InputType.TYPE_CLASS_DATETIME);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return editText;
    }

    /**
     * The card typed in, or null while any part is missing or wrong.
     */
    public Card getCard() {
        String[] expiry = expiryEditText.getText().toString().trim().split("/");
        if (expiry.length != 2) {
            return null;
        }
        try {
            int month = Integer.parseInt(expiry[0].trim());
            int year = Integer.parseInt(expiry[1].trim());
            if (year < 100) {
                year += 2000;
            }
            Card card = new Card(numberEditText.getText().toString(), month, year,
                    cvcEditText.getText().toString().trim());
            return card.validateCard() ? card : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
