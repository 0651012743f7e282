package com.soltator;

import java.util.HashMap;

/**
 * The analytics properties of the current wine-scan flow (for example the match status the
 * server gave, or whether the photo was retaken), kept so that later events of the same flow can
 * send them.
 */
public final class ScanAnalytics {

    /** Property name to value. */
    public static final HashMap<String, String> properties = new HashMap<>();

    private ScanAnalytics() {
    }
}
