/*
 * Calls a top-list screen supports for progress, content, retry and selection.
 */
package app.friends;

public interface TopListViewActions {
    void hideProgress();

    void refreshData();

    void retryLoad();

    void selectItem(Long itemId);

    void showContent();

    void showProgress();
}
