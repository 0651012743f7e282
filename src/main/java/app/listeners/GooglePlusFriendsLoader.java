package app.listeners;

/**
 * Loads a page of the user's Google contacts matching a query.
 */
public interface GooglePlusFriendsLoader {
    void fetchGooglePlusFriends(String nextPageToken, String query);
}
