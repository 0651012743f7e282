package com.soltator.jsonModels;

/**
 * A flavour keyword of a wine's taste characteristics, with how many reviews mention it.
 */
public class FlavorKeyword implements java.io.Serializable {
    public String name;
    public int count;
}
