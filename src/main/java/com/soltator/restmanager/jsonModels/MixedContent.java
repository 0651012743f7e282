package com.soltator.restmanager.jsonModels;

import java.io.Serializable;

/**
 * One line of a mixed case: an item and its number of bottles.
 */
public class MixedContent implements Serializable {
    public MixedCaseItem item;

    public int quantity;
}
