package jg;

import android.content.Context;

import androidx.appcompat.app.p_2;

/**
 * STAND-IN for the support-case SDK's UI client (the SDK is not served by any registry): d is the
 * shared client, b its configuration, c the open session. There is no case service here, so the
 * client that a() asks for never comes: handlers given to n() are never called.
 */
public final class c_2 {
    public static c_2 d;

    public final Context context;
    public p_2 b;
    public d_2 c;

    public c_2(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Asks for the case UI client. */
    public Pending a() {
        return new Pending();
    }

    /** A client that is asked for and never delivered. */
    public static final class Pending {
        public Pending n(Object handler) {
            return this;
        }
    }
}
