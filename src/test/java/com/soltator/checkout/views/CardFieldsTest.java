/*
 * Exercises the payment step's card number and expiry layouts directly, built on a themed
 * application context rather than inside an activity. The card number's brand is worked out off
 * the main thread, so settle() waits for it before brand checks. The expiry layout is checked for
 * how it shows a date and whether a past date yields a validated date or an error.
 */
package com.soltator.checkout.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.graphics.drawable.Drawable;

import com.stripe.android.model.CardBrand;
import com.stripe.android.model.ExpirationDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;

/**
 * The card fields of the payment step, as a person types into them.
 */
@RunWith(RobolectricTestRunner.class)
public class CardFieldsTest {

    private Context activity() {
        // The layouts are given the app theme, so the attributes their views need when they are
        // inflated can be resolved.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Soltator);
    }

    /** The edit text works out the brand off the main thread, then reports it on it. */
    private static void settle(CardNumberTextInputLayout layout) throws InterruptedException {
        // Waits at most 100 passes of 20 ms, about 2 seconds, and idles the main looper on each
        // pass so the posted brand gets delivered. It stops as soon as the brand is no longer
        // Unknown.
        for (int i = 0; i < 100 && layout.getBrand() == CardBrand.Unknown; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void typingACardNumberShowsItsBrandAndClearsTheError() throws Exception {
        CardNumberTextInputLayout layout = new CardNumberTextInputLayout(activity());
        // The error is set before typing, so the test shows that a recognised number removes it.
        layout.getCardNumberEditText().setError("Card number is invalid");

        layout.getCardNumberEditText().setText("4242 4242 4242 4242");
        settle(layout);

        assertEquals(CardBrand.Visa, layout.getBrand());
        assertNull(layout.getCardNumberEditText().getError());
        // Index 0 of the relative compound drawables is the start position, where the brand icon
        // is expected.
        Drawable start = layout.getCardNumberEditText().getCompoundDrawablesRelative()[0];
        assertNotNull("the brand's icon is shown", start);
    }

    @Test
    public void anAmexNumberIsSeenAsAmex() throws Exception {
        CardNumberTextInputLayout layout = new CardNumberTextInputLayout(activity());
        layout.getCardNumberEditText().setText("3782 822463 10005");
        settle(layout);
        assertEquals(CardBrand.AmericanExpress, layout.getBrand());
    }

    /**
     * No settle is needed: with nothing typed, the brand is Unknown from construction.
     */
    @Test
    public void anEmptyFieldHasNoKnownBrand() {
        CardNumberTextInputLayout layout = new CardNumberTextInputLayout(activity());
        assertEquals(CardBrand.Unknown, layout.getBrand());
    }

    @Test
    public void aStoredExpiryShowsAsMonthSlashTwoDigitYear() {
        ExpiryDateTextInputLayout layout = new ExpiryDateTextInputLayout(activity());
        layout.setExpiryDate(3, 2031);

        // The month is padded to two digits and only the last two digits of the year are shown, so
        // month 3 of 2031 reads "03/31".
        assertEquals("03/31", layout.getExpiryEditText().getText().toString());
        assertEquals(new ExpirationDate.Validated(3, 2031), layout.getValidatedDate());
    }

    @Test
    public void aPastExpiryIsShownAsAnErrorOnTheLayout() {
        ExpiryDateTextInputLayout layout = new ExpiryDateTextInputLayout(activity());
        layout.setExpiryDate(1, 2001);
        // The error only reaches the layout when showing errors is turned on, so it is turned on
        // after the past date is set.
        layout.getExpiryEditText().setShouldShowError(true);

        assertNull(layout.getValidatedDate());
        assertNotNull(layout.getError());

        // A future date with errors turned off leaves the layout with no error.
        layout.setExpiryDate(12, 2035);
        layout.getExpiryEditText().setShouldShowError(false);
        assertNull(layout.getError());
    }
}
