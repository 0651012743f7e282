package app.support;

/**
 * Stand-in for the Google+ people service the friends search asked for a user's circles: that
 * service is gone and can't be had here, so no friends are fetched and the callback is never told.
 */
public final class GooglePlusApi {

    public void fetchFriends(String userId, String pageToken, com.facebook.appevents.codeless.a_2 callback) {
    }
}
