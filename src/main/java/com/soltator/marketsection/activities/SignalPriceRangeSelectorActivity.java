/*
 * Shows a bottom sheet where the user picks the price range they usually spend per bottle, using a
 * two-thumb slider. It reads a PriceRange from PriceRangeStore, sets the slider bounds from
 * price_range, and places the thumbs at the defaults, rounded to the price step. Thumb 0 is the
 * minimum and thumb 1 the maximum. getMinPrice and getMaxPrice map the thumb values through
 * interpolatePrice, and the header sentence is rebuilt from them at start and on every thumb move.
 * Hiding the sheet finishes the screen, and the done button is handled by a separate click
 * listener.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.PriceRange;

import io.apptik.widget.MultiSlider;

import app.locale.LocaleProvider;

import prices.PriceRangeStore;

import app.wine.helpers.AppHelpers;

public class SignalPriceRangeSelectorActivity extends BaseActivity {
    /**
     * Stays null when the store has no range. In that case the slider keeps its layout bounds, the
     * header text is never set, and thumb moves are ignored.
     */
    public PriceRange priceRange;
    public MultiSlider priceSlider;
    public TextView header;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signal_price_range_selector);
        getWindow().setStatusBarColor(ContextCompat.getColor(getBaseContext(), android.R.color.transparent));

        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.container));
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull final View view, final int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        supportFinishAfterTransition();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull final View view, final float v) {
            }
        });

        header = findViewById(R.id.header);
        priceSlider = findViewById(R.id.price_range_seek_bar);

        priceRange = PriceRangeStore.getPriceRange(false);
        if (priceRange != null) {
            float currentMin = priceRange.defaults.minimum;
            float currentMax = priceRange.defaults.maximum;
            // The casts truncate, so a bound of 9.99 becomes 9. Both bounds are set before the
            // thumbs so that the thumb values fall inside the new range.
            priceSlider.setMin((int) priceRange.price_range.minimum, true, true);
            priceSlider.setMax((int) priceRange.price_range.maximum, true, true);
            priceSlider.getThumb(0).setValue(AppHelpers.roundPriceStep(priceRange, currentMin));
            priceSlider.getThumb(1).setValue(AppHelpers.roundPriceStep(priceRange, currentMax));
            // Fills the header once with the starting range, before any user interaction.
            updateSpendText(
                    AppHelpers.formatPrice(Math.round(getMinPrice()),
                            priceRange.currency,
                            LocaleProvider.getInstance().getLocale(),
                            priceRange),
                    AppHelpers.formatPrice(Math.round(getMaxPrice()),
                            priceRange.currency,
                            LocaleProvider.getInstance().getLocale(),
                            priceRange));
        }
        priceSlider.setOnThumbValueChangeListener((multiSlider, thumb, thumbIndex, value) -> {
            // Interpolating and formatting both need the price range, so moves are ignored when
            // none was loaded.
            if (priceRange == null) {
                return;
            }
            updateSpendText(
                    AppHelpers.formatPrice(Math.round(getMinPrice()),
                            priceRange.currency,
                            LocaleProvider.getInstance().getLocale(),
                            priceRange),
                    AppHelpers.formatPrice(Math.round(getMaxPrice()),
                            priceRange.currency,
                            LocaleProvider.getInstance().getLocale(),
                            priceRange));
        });

        // The done button is handled by a separate listener that receives this activity.
        findViewById(R.id.done).setOnClickListener(new app.checkout.ViewClickListener(this, 26));
    }

    /**
     * Reads thumb 1 and converts its slider position to a price through interpolatePrice. It
     * relies on priceRange being non-null, which holds at every call shown here.
     */
    public final float getMaxPrice() {
        return AppHelpers.interpolatePrice(priceRange, priceSlider.getThumb(1).getValue());
    }

    /**
     * Reads thumb 0 the same way as getMaxPrice.
     */
    public final float getMinPrice() {
        return AppHelpers.interpolatePrice(priceRange, priceSlider.getThumb(0).getValue());
    }

    /**
     * Both arguments are already-formatted price strings, inserted in order into the "usually
     * spend X to Y" sentence.
     */
    public final void updateSpendText(final String minPrice, final String maxPrice) {
        header.setText(getString(R.string.i_usually_spend_x_to_y_per_bottle, minPrice, maxPrice));
    }
}
