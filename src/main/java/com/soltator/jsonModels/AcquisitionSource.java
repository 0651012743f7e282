package com.soltator.jsonModels;

import java.util.Locale;

/**
 * Where a wine club sign-up came from.
 */
public enum AcquisitionSource {
    ORGANIC;

    /**
     * The source named by a link's acquisition_source parameter; ORGANIC when it names none.
     */
    public static AcquisitionSource getEnum(String value) {
        if (value != null) {
            for (AcquisitionSource source : values()) {
                if (source.name().equals(value.toUpperCase(Locale.ROOT))) {
                    return source;
                }
            }
        }
        return ORGANIC;
    }
}
