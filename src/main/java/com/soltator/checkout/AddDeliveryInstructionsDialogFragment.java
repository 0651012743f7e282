package com.soltator.checkout;

/**
 * The dialog where delivery instructions are written: the screens it works for take the
 * instructions through {@link DeliveryInstructionsListener}.
 */
public class AddDeliveryInstructionsDialogFragment {

    /** Takes the delivery instructions the user wrote or picked. */
    public interface DeliveryInstructionsListener {
        void setCouponCode(String value);
    }
}
