package com.soltator.jsonModels;

import java.util.HashMap;

/**
 * What is sent to join a wine club (payment, addresses, option and box) or to change the box of a
 * subscription (the box alone).
 */
public class WineClubBody {
    public Long paymentId;
    public String setupIntentId;
    public HashMap<String, String> shippingAddress;
    public HashMap<String, String> billingAddress;
    public WineClubOptions selectedOption;
    public BoxPreview boxPreview;

    public WineClubBody(BoxPreview boxPreview) {
        this.boxPreview = boxPreview;
    }

    public WineClubBody(long paymentId, String setupIntentId, HashMap<String, String> shippingAddress,
                        HashMap<String, String> billingAddress, WineClubOptions selectedOption, BoxPreview boxPreview) {
        this.paymentId = paymentId;
        this.setupIntentId = setupIntentId;
        this.shippingAddress = shippingAddress;
        this.billingAddress = billingAddress;
        this.selectedOption = selectedOption;
        this.boxPreview = boxPreview;
    }
}
