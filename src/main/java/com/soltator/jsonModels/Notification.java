package com.soltator.jsonModels;

/**
 * One kind of notification and whether the user gets it.
 */
public class Notification {
    private int type_id;

    public int getTypeId() {
        return type_id;
    }
}
