/*
 * Writes a currency and a JSON price range into the app preferences, builds
 * SignalPriceRangeSelectorActivity, and checks the header before and after the upper thumb moves,
 * then the result intent that done leaves.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.soltator.CoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.apptik.widget.MultiSlider;
import soltator.web.app.R;

/**
 * The usual-price-range sheet: the header spells out the stored range, follows the thumbs, and done
 * closes the sheet with the chosen range as its result.
 */
@RunWith(RobolectricTestRunner.class)
public class SignalPriceRangeSelectorActivityTest {

    @Test
    public void headerShowsTheStoredRangeAndFollowsTheThumbs() {
        // The defaults 10 and 30 give the header's starting range, and price_range 5 to 100 bounds
        // the slider; apply comes before the activity is built, since the header is checked right
        // after setup.
        CoreApplication.getInstance().getPreferences().edit()
                .putString("pref_key_currency", "USD")
                .putString("pref_key_price_range", "{\"currency\":\"USD\",\"defaults\":{\"minimum\":10,\"maximum\":30},"
                        + "\"price_range\":{\"minimum\":5,\"maximum\":100}}")
                .apply();
        SignalPriceRangeSelectorActivity activity = Robolectric.buildActivity(SignalPriceRangeSelectorActivity.class).setup().get();
        TextView header = activity.findViewById(R.id.header);
        assertEquals("I usually spend $10 to $30 per bottle", header.getText().toString());

        MultiSlider slider = activity.findViewById(R.id.price_range_seek_bar);
        // Pushing the upper thumb to its maximum turns the top of the range into the open-ended
        // "$100+".
        slider.getThumb(1).setValue(slider.getThumb(1).getMax());
        assertEquals("I usually spend $10 to $100+ per bottle", header.getText().toString());

        activity.findViewById(R.id.done).performClick();
        assertTrue(activity.isFinishing());
        android.content.Intent result = org.robolectric.Shadows.shadowOf(activity).getResultIntent();
        // The 0.5 tolerance allows for a float that the slider does not place on 100 exactly.
        assertEquals(100f, result.getFloatExtra("ARG_MAX_PRICE", 0f), 0.5f);
        assertEquals(java.util.Currency.getInstance("USD"), result.getSerializableExtra("CurrencyCode"));
    }
}
