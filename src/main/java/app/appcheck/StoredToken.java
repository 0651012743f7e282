package app.appcheck;

/**
 * An app check token with its times: when it was received and how long it stays valid (ms).
 */
public final class StoredToken extends AppToken {
    public final String token;
    public final long receivedAt;
    public final long expiresIn;

    public StoredToken(String token, long receivedAt, long expiresIn) {
        this.token = token;
        this.receivedAt = receivedAt;
        this.expiresIn = expiresIn;
    }

    @Override
    public String getToken() {
        return token;
    }
}
