package loading;

/**
 * Loads a lazily loaded list's cards page by page; told when a page has come in.
 */
public interface PageLoader {
    void onLoadFinished();

    void setState(int state);
}
