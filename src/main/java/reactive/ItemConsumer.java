package reactive;

/**
 * Takes the items a source hands over.
 */
public interface ItemConsumer<T> {
    void accept(T items);
}
