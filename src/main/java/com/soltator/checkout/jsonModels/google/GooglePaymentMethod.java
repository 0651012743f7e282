package com.soltator.checkout.jsonModels.google;

import com.soltator.jsonModels.PurchaseOrderBody;

import java.util.HashMap;
import java.util.Locale;

/**
 * The payment data Google Pay hands back: the payer's e-mail address, the shipping address and the
 * card's billing address.
 */
public class GooglePaymentMethod {
    public String email;
    public GoogleAddress shippingAddress;
    public PaymentMethodData paymentMethodData;

    /**
     * Puts the payer's e-mail address and addresses into the order body: the shipping address for
     * delivery, the card's billing address for payment.
     */
    public void applyTo(PurchaseOrderBody body) {
        body.shipping = new PurchaseOrderBody.Party();
        body.shipping.email = email;
        body.shipping.fullAddress = shippingAddress != null ? shippingAddress.toFields() : null;
        body.payment = new PurchaseOrderBody.Party();
        body.payment.email = email;
        body.payment.fullAddress = paymentMethodData != null && paymentMethodData.info != null
                && paymentMethodData.info.billingAddress != null ? paymentMethodData.info.billingAddress.toFields() : null;
    }

    /** The card paid with. */
    public static class PaymentMethodData {
        public Info info;
    }

    /** What is known of the card: its billing address. */
    public static class Info {
        public GoogleAddress billingAddress;
    }

    /** An address as Google Pay gives it. */
    public static class GoogleAddress {
        public String name;
        public String address1;
        public String address2;
        public String locality;
        public String administrativeArea;
        public String countryCode;
        public String postalCode;

        /** The address under the keys the app's address forms use. */
        public HashMap<String, String> toFields() {
            HashMap<String, String> fields = new HashMap<>();
            fields.put("name", name);
            fields.put("street", address1);
            fields.put("street2", address2);
            fields.put("city", locality);
            fields.put("state", administrativeArea);
            fields.put("country", countryCode != null ? countryCode.toLowerCase(Locale.ROOT) : null);
            fields.put("zip", postalCode);
            return fields;
        }
    }
}
