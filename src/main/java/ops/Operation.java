package ops;

/**
 * A piece of work whose callback hears when it succeeded.
 */
public final class Operation {

    public interface Callback {
        void onSuccess();
    }
}
