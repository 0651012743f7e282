package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.util.Currency;

import pricing.PriceFormatter;

/**
 * A text view showing one price in its currency.
 */
public class FancyPriceView extends AppCompatTextView {

    public FancyPriceView(Context context) {
        super(context);
    }

    public FancyPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the amount in the currency; whole amounts without decimals. */
    public void setPrice(BigDecimal amount, Currency currency) {
        setPrice(amount, currency, false);
    }

    /** Shows the amount in the currency; with keepDecimals, whole amounts keep their decimals. */
    public void setPrice(BigDecimal amount, Currency currency, boolean keepDecimals) {
        if (amount == null) {
            setText("");
        } else if (keepDecimals) {
            java.text.NumberFormat format = java.text.NumberFormat.getCurrencyInstance();
            if (currency != null) {
                format.setCurrency(currency);
            }
            setText(format.format(amount));
        } else {
            setText(PriceFormatter.formatPrice(amount.doubleValue(), currency));
        }
    }
}
