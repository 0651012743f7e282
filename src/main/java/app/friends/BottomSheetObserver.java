/*
 * Observes LiveData values for the quantity picker sheet, and the kind set at construction decides
 * how each value is read. Kind 0 takes a LoadState and dismisses the sheet on FAILED. Kind 1 takes
 * a Retrofit response and, for two specific error codes, closes the sheet with a toast. Any other
 * kind takes a Boolean and starts a checkout availability check when the current country code is
 * supported.
 */
package app.friends;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import checkout.CheckoutFlow;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.CoreApplication;
import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment2;
import com.soltator.jsonModels.ErrorResponse;
import app.wine.helpers.AppHelpers;
import app.state.LoadState;
import api.CountryCodeHelper;
import retrofit2.Response;

public final class BottomSheetObserver implements Observer {
    /**
     * Fixes the cast applied to each observed value. A value of another type makes onChanged throw
     * ClassCastException.
     */
    public final int kind;
    public final QuantityPickerBottomSheetDialogFragment2 fragment;

    public BottomSheetObserver(QuantityPickerBottomSheetDialogFragment2 bottomSheetDialogFragment2, int kind) {
        this.kind = kind;
        this.fragment = bottomSheetDialogFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BottomSheetDialogFragment bottomSheetDialogFragment = this.fragment;
                LoadState loadState = (LoadState) obj;
                bottomSheetDialogFragment.getClass();
                if (LoadState.FAILED.equals(loadState)) {
                    bottomSheetDialogFragment.dismiss();
                    return;
                }
                return;
            case 1:
                QuantityPickerBottomSheetDialogFragment2 quantityPicker = this.fragment;
                Response requestResult = (Response) obj;
                quantityPicker.getClass();
                ErrorResponse parseErrorResponse = AppHelpers.parseErrorResponse(requestResult);
                // Only not_enough_inventory and no_shipping_state close the sheet. A response with
                // no parsable error, an error without a code match, or any other code leaves the
                // sheet open and shows nothing.
                if (parseErrorResponse != null && parseErrorResponse.getError() != null && ("not_enough_inventory".equals(parseErrorResponse.getError().getCode()) || "no_shipping_state".equals(parseErrorResponse.getError().getCode()))) {
                    CoreApplication.showToast(quantityPicker.getActivity(), parseErrorResponse.getError().getMessage());
                    quantityPicker.dismiss();
                    return;
                }
                return;
            default:
                QuantityPickerBottomSheetDialogFragment2 picker = this.fragment;
                Boolean bool = (Boolean) obj;
                picker.getClass();
                // A null value is ignored. True and false both go on to the availability check,
                // and the value is handed to the ConfirmCallback passed into that check.
                if (bool != null) {
                    CheckoutFlow instance = CheckoutFlow.getInstance();
                    if (CheckoutFlow.isSupported(CountryCodeHelper.getCountryCode())) {
                        CheckoutFlow checkoutManager = CheckoutFlow.getInstance();
                        FragmentActivity activity = picker.getActivity();
                        QuantityPickerBottomSheetDialogFragment2.ConfirmCallback callback = new QuantityPickerBottomSheetDialogFragment2.ConfirmCallback(picker, bool);
                        checkoutManager.getClass();
                        CheckoutFlow.checkAvailability(activity, callback);
                    }
                }
                return;
        }
    }
}
