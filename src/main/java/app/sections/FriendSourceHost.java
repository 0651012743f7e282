package app.sections;

/**
 * Where the find-friends list sends the search and refresh news of its friend sources: to the
 * listener it is given (the host screen), if any.
 */
public final class FriendSourceHost {

    /** Told when the search text changes and when a refresh of the list has finished. */
    public interface SourceListener {
        void onQueryTextChange(String query);

        void onRefreshComplete();
    }

    public SourceListener listener;
}
