/*
 * Handles clicks on the quantity picker sheet, with the kind set at construction choosing the
 * action. Kind 0 tries to raise the quantity by one step. If that step would pass the maximum, it
 * shows the picker's error text instead. Any other kind shows or hides the bottle-type wheel and
 * recolors its label to match.
 */
package app.friends;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment2;
import com.soltator.views.R;

public final class BottleTypeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is the increment action, and every other value is the
     * bottle-type toggle.
     */
    public final int kind;
    public final QuantityPickerBottomSheetDialogFragment2 fragment;

    public BottleTypeClickListener(QuantityPickerBottomSheetDialogFragment2 bottomSheetDialogFragment2, int kind) {
        this.kind = kind;
        this.fragment = bottomSheetDialogFragment2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                QuantityPickerBottomSheetDialogFragment2 quantityPicker = this.fragment;
                // Example: quantity 11, increment 2 and maximum 12 give 13 > 12, so the divider
                // and error message appear and the quantity is left unchanged. At quantity 10 the
                // sum equals 12, which passes, so changeQuantity runs.
                if (quantityPicker.quantity + quantityPicker.increment > quantityPicker.maxQuantity) {
                    quantityPicker.binding.divider.setVisibility(View.VISIBLE);
                    quantityPicker.binding.errorMessage.setText(quantityPicker.errorMessage);
                    quantityPicker.binding.errorMessage.setVisibility(View.VISIBLE);
                    return;
                }
                quantityPicker.changeQuantity(1);
                return;
            default:
                QuantityPickerBottomSheetDialogFragment2 picker = this.fragment;
                // A visible picker is hidden and the label
                // turns smoke; otherwise the picker is shown and the label turns ruby_bold.
                if (picker.binding.bottleTypes.getVisibility() == View.VISIBLE) {
                    TextView textView = picker.binding.bottleType;
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.smoke));
                    picker.binding.bottleTypes.setVisibility(View.GONE);
                    return;
                }
                TextView bottleType = picker.binding.bottleType;
                bottleType.setTextColor(ContextCompat.getColor(bottleType.getContext(), R.color.ruby_bold));
                picker.binding.bottleTypes.setVisibility(View.VISIBLE);
                return;
        }
    }
}
