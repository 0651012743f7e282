package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

/**
 * One of the options a merchant offers, such as a delivery instruction.
 */
public class OptionBackend implements Serializable {
    public String name;
}
