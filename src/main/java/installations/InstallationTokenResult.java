/*
 * Immutable holder for an installation token and its expiration and creation timestamps, with
 * equality based on all three values. equals compares against any TokenResult through its getters,
 * and hashCode mixes the same three fields so equal values hash alike.
 */
package installations;

public final class InstallationTokenResult extends TokenResult {

    public final String token;

    public final long tokenExpirationTimestamp;

    public final long tokenCreationTimestamp;

    /**
     * The argument order puts expiration time before creation time. token must be non-null, since
     * equals and hashCode call methods on it.
     */
    public InstallationTokenResult(String token, long expirationTime, long creationTime) {
        this.token = token;
        this.tokenExpirationTimestamp = expirationTime;
        this.tokenCreationTimestamp = creationTime;
    }

        @Override
        public final String getToken() {
                return token;
            }


        @Override
        public final long getTokenCreationTimestamp() {
                return tokenCreationTimestamp;
            }


        @Override
        public final long getTokenExpirationTimestamp() {
                return tokenExpirationTimestamp;
            }


    @Override
    public final boolean equals(Object that) {
        if (that == this) {
            return true;
        } else if (that instanceof TokenResult) {
            // Any TokenResult implementation, not only this class, compares equal when all three
            // of its getters match.
            TokenResult tokenResult = (TokenResult) that;
            return token.equals(tokenResult.getToken()) &&
                    tokenExpirationTimestamp == tokenResult.getTokenExpirationTimestamp() &&
                    tokenCreationTimestamp == tokenResult.getTokenCreationTimestamp();
        }
        return false;
    }


    @Override
    public final int hashCode() {
        int code = (token.hashCode() ^ 1000003) * 1000003;
        long value = tokenExpirationTimestamp;
        // Each long is folded to an int by XORing its high and low halves, so 2^32 + 5 gives 5 ^ 1
        // = 4.
        code = (code ^ ((int) (value ^ (value >>> 32)))) * 1000003;
        value = tokenCreationTimestamp;
        return code ^ ((int) (value ^ (value >>> 32)));
    }


    @Override
    public final String toString() {
        return "InstallationTokenResult{token=" + token + ", tokenExpirationTimestamp="
                + tokenExpirationTimestamp + ", tokenCreationTimestamp="
                + tokenCreationTimestamp + "}";
    }
}
