package app.appcheck;

/**
 * Holds the app check token's storage, which a newly received token is written to.
 */
public final class TokenManager {
    public final TokenStorage storage;

    public TokenManager(TokenStorage storage) {
        this.storage = storage;
    }
}
