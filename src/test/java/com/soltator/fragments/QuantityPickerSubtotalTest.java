/*
 * Seeds the shared stub server with one vintage and four checkout prices, then opens the quantity
 * picker sheet on the first of those prices. It waits on background work for the subtotal of each
 * count. The sheet keeps its subtotals in subtotalsByCount, keyed by bottle count. The test reads
 * the binding to see the size shown and the sizes offered, before and after a size switch and a
 * quantity step.
 */
package com.soltator.fragments;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.NumberPicker;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The quantity sheet's subtotals from the stand-in server: the picked quantity at the selected
 * price, the other bottle sizes offered, and a switched size taking the cheapest live merchant's
 * price.
 */
@RunWith(RobolectricTestRunner.class)
public class QuantityPickerSubtotalTest {

    @Test
    public void theSubtotalShowsTheSizesASwitchedSizeTakesTheCheapestLiveMerchantAndAStepAsksAgain() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        long vintageId = server.addVintage(server.addWine("Sheet Red", "Sheet Estate", server.addRegion("Rioja"), "es", 1), "2018");
        long bottle = server.addCheckoutPrice(vintageId, 5L, 3, 1L, "20.00", "EUR");
        server.addCheckoutPrice(vintageId, 5L, 3, 2L, "45.00", "EUR");
        // Three prices share 2L as their fourth argument: 45.00, this 40.00 and 30.00. The test
        // expects this one after the size switch, so the cheaper 30.00 row, whose third argument
        // differs, must be passed over.
        long cheapestMagnum = server.addCheckoutPrice(vintageId, 6L, 3, 2L, "40.00", "EUR");
        server.addCheckoutPrice(vintageId, 7L, 1, 2L, "30.00", "EUR");

        QuantityPickerTest.Host host = Robolectric.buildActivity(QuantityPickerTest.Host.class).setup().get();
        QuantityPickerBottomSheetDialogFragment picker = new QuantityPickerBottomSheetDialogFragment();
        picker.quantity = 2;
        picker.sourceName = "WE results";
        picker.selectedPrice = new CheckoutPriceBackend();
        picker.selectedPrice.id = bottle;
        picker.show(host.getSupportFragmentManager(), "quantity");
        await(() -> picker.subtotalsByCount.containsKey(2));

        assertEquals(bottle, picker.subtotalsByCount.get(2).requestedPriceId);
        assertEquals("75 cl", picker.binding.bottleType.getText().toString());
        assertEquals(View.VISIBLE, picker.binding.volumeGroup.getVisibility());
        assertArrayEquals(new String[] {"75 cl", "150 cl"}, picker.binding.bottleTypes.getDisplayedValues());

        NumberPicker sizes = picker.binding.bottleTypes;
        // Calls the value-change listener directly through the shadow, as a user moving from index
        // 0 (75 cl) to index 1 (150 cl) would trigger it.
        shadowOf(sizes).getOnValueChangeListener().onValueChange(sizes, 0, 1);
        await(() -> picker.subtotalsByCount.containsKey(2));

        assertEquals(cheapestMagnum, picker.selectedPrice.id);
        assertEquals(cheapestMagnum, picker.subtotalsByCount.get(2).requestedPriceId);
        assertEquals("150 cl", picker.binding.bottleType.getText().toString());

        // A step up asks for the new count's subtotal at the price shown.
        picker.binding.plus.performClick();
        // The plus step moves from 2 to 3 bottles, so the sheet's latest subtotal must be for
        // count 3 and must still use the magnum price chosen above.
        await(() -> picker.subtotalsByCount.containsKey(3));
        assertEquals(cheapestMagnum, picker.subtotal.requestedPriceId);
        assertEquals(3, picker.subtotal.bottleCount);
    }
}
