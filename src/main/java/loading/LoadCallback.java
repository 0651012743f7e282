package loading;

/**
 * Told how a load the caller started has ended.
 */
public interface LoadCallback {

    /** The load finished and its data is in place. */
    void onSuccess();

    /** The load failed. */
    void onError();
}
