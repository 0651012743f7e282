/*
 * Holds an outside network's auth token of type T and the user's id there, which Gson serializes
 * under auth_token and id. Equality and the hash code both cover the token and the id.
 */
package app.auth2;

import com.google.gson.annotations.SerializedName;

/**
 * A signed-in session of an outside network: its auth token and the user's id there. Equal when
 * both are.
 */
public class AuthSession<T> {

    @SerializedName("auth_token")
    private final T authToken;

    @SerializedName("id")
    private final long id;

    public AuthSession(T authToken, long id) {
        this.authToken = authToken;
        this.id = id;
    }

    public T getAuthToken() {
        return authToken;
    }

    public long getUserId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AuthSession<?> that = (AuthSession<?>) o;
        return id == that.id && (authToken != null ? authToken.equals(that.authToken) : that.authToken == null);
    }

    @Override
    public int hashCode() {
        // The long id is folded into an int by xoring its high and low halves, as Long.hashCode
        // does, and a null token hashes as 0.
        return 31 * (authToken != null ? authToken.hashCode() : 0) + (int) (id ^ (id >>> 32));
    }
}
