package callbacks;

/**
 * Hears that a load failed.
 */
public interface ErrorCallback {
    void onError();
}
