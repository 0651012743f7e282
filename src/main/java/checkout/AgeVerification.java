package checkout;

/**
 * The check that the user is old enough to buy wine, asked once before the first purchase.
 */
public final class AgeVerification {
    public static final AgeVerification INSTANCE = new AgeVerification();

    private AgeVerification() {
    }

    /** Stands for what waits on the user's answer; the age dialog's button acts on it itself. */
    public interface Callback {
    }
}
