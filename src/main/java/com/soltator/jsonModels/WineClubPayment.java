package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * The payment a club subscription is set up with, as the backend sends it: its id and the
 * client secret of the setup intent that confirms the card.
 */
public class WineClubPayment implements Serializable {
    public long paymentId;

    public String clientSecret;
}
