package com.soltator.restmanager.vivinomodels;

/**
 * A price span as the backend sends it: lowest and highest amount.
 */
public class Range {
    public float minimum;
    public float maximum;
}
