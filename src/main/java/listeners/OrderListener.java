package listeners;

/**
 * Told when the work on an order is done.
 */
public interface OrderListener {
    void onCompleted();
}
