package com.soltator.jsonModels;

/**
 * Where a wine club sign-up came from.
 */
public enum AcquisitionSource {
    ORGANIC
}
