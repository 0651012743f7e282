package app.auth2;

import lc.Logger;

/**
 * Holds the outside-network sign-in code's logger.
 */
public final class Logging {
    private static final Logger LOGGER = new Logger();

    private Logging() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
