package dd;

/**
 * Build-time switches of the performance transport.
 */
public final class BuildFlags {

    /** When set, events go to the default log source and the remote setting is not read. */
    public static boolean forceDefaultLogSource = false;

    private BuildFlags() {
    }
}
