/*
 * Handles clicks for the quantity picker bottom sheet, with one listener class serving three
 * buttons chosen by the mode given at construction. Mode 0 confirms the pick: it posts a
 * QuantityPickedEvent with the sheet's quantity, vintage id and source on the default EventBus and
 * closes the sheet, unless the age check takes over first. Mode 1 records a cancel analytics event
 * and closes the sheet. Any other mode greys the bottle type label and hides the bottle type list.
 */
package app.friends;

import android.view.View;

import analytics.Analytics;
import org.greenrobot.eventbus.EventBus;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment2;
import com.soltator.views.R;
import events.QuantityPickedEvent;
import androidx.core.content.ContextCompat;
import app.payment.TaggedCallback;
import checkout.AgeVerification;

public final class FragmentButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final QuantityPickerBottomSheetDialogFragment2 fragment;

    public FragmentButtonClickListener(
            QuantityPickerBottomSheetDialogFragment2 source, int mode) {
        this.mode = mode;
        this.fragment = source;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                QuantityPickerBottomSheetDialogFragment2 outer = fragment;
                // Until the user has said they are old enough to buy wine, the add waits on the
                // age question, whose confirm goes on through ClickHandler.ConfirmListener.
                if (AgeVerification.INSTANCE.ask(outer.requireActivity(), new TaggedCallback(0,
                        new QuantityPickerBottomSheetDialogFragment2.ClickHandler.ConfirmListener(
                                new QuantityPickerBottomSheetDialogFragment2.ClickHandler(outer)), Boolean.TRUE))) {
                    // When ask returns true, this click ends without posting or dismissing, and
                    // the sheet stays open.
                    return;
                }
                EventBus.getDefault().post(
                    new QuantityPickedEvent(outer.quantity, outer.userVintageId, outer.source)
                );
                // Reached only after the event is posted, so the sheet closes once the pick has
                // been sent.
                outer.dismiss();
            }
            case 1 -> {
                BottomSheetDialogFragment outer = fragment;
                Analytics.getInstance()
                    .track(Analytics.AnalyticsEvent.QUANTITY_PICKER_BUTTON_CANCEL);
                outer.dismiss();
            }
            // Every mode other than 0 and 1 lands here, for example 2: the label gets the
            // smoke_light colour and the list is set to GONE, so it also gives up its space.
            default -> {
                QuantityPickerBottomSheetDialogFragment2 outer = fragment;
                outer.binding.bottleType.setTextColor(
                    ContextCompat.getColor(outer.getContext(), R.color.smoke_light)
                );
                outer.binding.bottleTypes.setVisibility(View.GONE);
            }
        }
    }
}
