package im;

import okhttp3.Request;

/**
 * Gives the request that opens a live connection, built when it is asked for.
 */
public interface a_2 {
    Request i();
}
