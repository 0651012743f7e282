package com.soltator.jsonModels;

/**
 * One kind of notification and whether the user gets it by email.
 */
public class Notification {
    private int type_id;

    private boolean deliver_email;

    public int getTypeId() {
        return type_id;
    }

    public boolean isDeliverEmail() {
        return deliver_email;
    }
}
