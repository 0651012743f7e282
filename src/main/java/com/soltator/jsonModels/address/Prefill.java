package com.soltator.jsonModels.address;

import java.io.Serializable;

/**
 * The addresses the backend offers to fill a checkout's forms with.
 */
public class Prefill implements Serializable {
    private PrefillBase shipping;
    private PrefillBase billing;

    public PrefillBase getShipping() {
        return shipping;
    }

    public void setShipping(PrefillBase shipping) {
        this.shipping = shipping;
    }

    public PrefillBase getBilling() {
        return billing;
    }

    public void setBilling(PrefillBase billing) {
        this.billing = billing;
    }
}
