package com.soltator.jsonModels;

/**
 * A kind of signal a user can send about what they like or look up.
 */
public class SignalType {
    /**
     * The names of the signal kinds.
     */
    public enum Name {
        UWP_WINE_POS,
        MFY_WINE_POS,
        UWP_WINE_LOOKUP,
        UWP_GRAPE_LOOKUP,
        UWP_STYLE_LOOKUP
    }
}
