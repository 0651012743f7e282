package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

/**
 * One of the options a merchant offers, such as a delivery instruction.
 */
public class OptionBackend implements Serializable {
    /** Integer.MAX_VALUE marks the entry where the user writes their own option. */
    public int id;
    public String name;
}
