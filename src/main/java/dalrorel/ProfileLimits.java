package dalrorel;

/**
 * How many rows a collapsed profile list shows.
 */
public final class ProfileLimits {
    public static final int previewLimit = 3;

    private ProfileLimits() {
    }
}
