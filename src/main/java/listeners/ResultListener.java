package listeners;

/** Told the values a load produced, or that it failed. */
public interface ResultListener {
    void onResult(Object... results);

    void onError();
}
