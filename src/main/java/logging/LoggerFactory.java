package logging;

/**
 * Hands out loggers named after the class that logs.
 */
public final class LoggerFactory {
    private LoggerFactory() {
    }

    /**
     * A logger named after owner, or tag when one is given.
     */
    public static Logger getLogger(Class<?> owner, String tag) {
        return new Logger(tag != null ? tag : owner.getSimpleName());
    }
}
