package com.soltator.restmanager.vivinomodels;

/**
 * How a merchant takes delivery instructions.
 */
public class InstructionsBackend {
    /** 2 when instructions are required; 1 when they are written inline. */
    public Integer support;
    /** The instructions the user last gave the merchant; null when none. */
    public OptionBackend stored;
}
