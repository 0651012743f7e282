/*
 * Holds a Twitter auth token, a user id and a user name as one session value, and converts such
 * sessions to and from JSON strings through Gson. Equality and hashing add the name on top of
 * whatever the superclass compares. The nested serializer returns an empty string when there is no
 * session or token, and null when the input is empty or parsing throws, so callers must handle
 * both of these results.
 */
package app.auth2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.twitter.sdk.android.core.TwitterAuthToken;

import pm.Serializer;
import lc.Logger;

public final class TwitterSession extends AuthSession<TwitterAuthToken> {

    /**
     * Gson reads and writes this field under the JSON key user_name, so renaming the Java field
     * leaves stored data readable.
     */
    @SerializedName("user_name")
    private final String userName;

    public TwitterSession(long userId, TwitterAuthToken authToken, String userName) {
        super(authToken, userId);
        this.userName = userName;
    }

    public final String getUserName() {
        return this.userName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact runtime classes, so only another TwitterSession can be equal.
        if (o == null || TwitterSession.class != o.getClass()) {
            return false;
        }
        // Fields held by the superclass are compared by its own equals before the name is checked
        // here.
        if (!super.equals(o)) {
            return false;
        }

        TwitterSession that = (TwitterSession) o;
        // Two null names count as equal; a null name never equals a non-null one.
        return this.userName != null ? this.userName.equals(that.userName) : that.userName == null;
    }

    @Override
    public final int hashCode() {
        final int result = super.hashCode();
        // A null name adds 0, which keeps the hash consistent with equals treating two null names
        // as equal.
        return 31 * result + (this.userName != null ? this.userName.hashCode() : 0);
    }

    public static final class TwitterSessionSerializer implements Serializer {

        public final Gson gson = new Gson();

        @Override
        public final String serialize(Object object) {
            TwitterSession session = (TwitterSession) object;
            // The cast above throws ClassCastException for any object that is not a
            // TwitterSession. A null session, or one without a token, yields the empty string.
            if (session != null && session.getAuthToken() != null) {
                try {
                    return this.gson.toJson(session);
                } catch (Exception e) {
                    Logger logger = Logging.getLogger();
                    e.getMessage();
                    logger.getClass();
                }
            }
            return "";
        }

        @Override
        public final Object deserialize(String data) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    // Malformed JSON makes Gson throw, and the catch turns that into the null
                    // result below.
                    return this.gson.fromJson(data, TwitterSession.class);
                } catch (Exception e) {
                    Logger logger = Logging.getLogger();
                    e.getMessage();
                    logger.getClass();
                }
            }
            return null;
        }
    }
}
