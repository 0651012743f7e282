/*
 * Reacts to the bottle-type picker in the quantity sheet. Each new picker value selects the
 * matching price and bottle type, starts a price refresh for it and resets the sheet's per-count
 * subtotals. The two arrays and the subtotal's other sizes are read by the same index, so they
 * must line up with the picker's value range.
 */
package app.friends;

import android.widget.NumberPicker;

import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment2;
import com.soltator.jsonModels.Subtotal;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import database.DatabaseHelper;

public final class BottleTypeValueListener implements NumberPicker.OnValueChangeListener {
    /**
     * Parallel to bottleTypeNames: index i of both arrays describes picker value i.
     */
    public final CheckoutPriceBackend[] bottleTypes;
    public final String[] bottleTypeNames;
    public final QuantityPickerBottomSheetDialogFragment2 fragment;
    public final Subtotal subtotal;

    public BottleTypeValueListener(QuantityPickerBottomSheetDialogFragment2 quantityPickerBottomSheetDialogFragment2, CheckoutPriceBackend[] checkoutPriceBackendArr, String[] strArr, Subtotal subtotal) {
        this.fragment = quantityPickerBottomSheetDialogFragment2;
        this.bottleTypes = checkoutPriceBackendArr;
        this.bottleTypeNames = strArr;
        this.subtotal = subtotal;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        QuantityPickerBottomSheetDialogFragment2 quantityPickerBottomSheetDialogFragment2 = this.fragment;
        CheckoutPriceBackend[] checkoutPriceBackendArr = this.bottleTypes;
        String[] strArr = this.bottleTypeNames;
        Subtotal subtotal = this.subtotal;
        // The progress bar fades in before the refresh starts, and cached subtotals are dropped
        // because they were computed for the previous type.
        quantityPickerBottomSheetDialogFragment2.binding.progressBar.animate().alpha(1.0f);
        quantityPickerBottomSheetDialogFragment2.checkoutService.refresh(checkoutPriceBackendArr[newValue].id, null, QuantityPickerBottomSheetDialogFragment2.defaultOptions());
        quantityPickerBottomSheetDialogFragment2.subtotalsByCount.clear();
        quantityPickerBottomSheetDialogFragment2.binding.bottleType.setText(strArr[newValue]);
        // Example: newValue 2 selects bottleTypes[2], shows bottleTypeNames[2] and loads the
        // bottle type of otherSizes.get(1).
        quantityPickerBottomSheetDialogFragment2.selectedPrice = checkoutPriceBackendArr[newValue];
        // Index 0 is the subtotal's own bottle type, the rest map to its other sizes.
        quantityPickerBottomSheetDialogFragment2.selectedBottleType = DatabaseHelper.getVolumeDao().load(newValue == 0 ? subtotal.bottleTypeId : subtotal.otherSizes.get(newValue - 1).bottle_type_id);
    }
}
