/*
 * Declares one method that receives a QuantityPickerBottomSheetDialogFragment to inject.
 */
package app.friends;

import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment;

public interface QuantityPickerInjector {
   void injectQuantityPicker(QuantityPickerBottomSheetDialogFragment fragment);
}
