package platform;

import util.random.Random2;
import util.random.ThreadLocalRandom;

/**
 * What the platform provides to the random-number generators.
 */
public final class PlatformSupport {

    public static final PlatformSupport INSTANCE = new PlatformSupport();

    private PlatformSupport() {
    }

    /** The generator behind Random2.Default: one java.util.Random per thread. */
    public Random2 defaultRandom() {
        return new ThreadLocalRandom();
    }
}
