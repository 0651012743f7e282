package loader;

/**
 * Hears how a band's load ended: the loaded item, or an error when there is nothing to show.
 */
public interface ResultCallback<T> {
    void onLoaded(T item);

    void onError();
}
