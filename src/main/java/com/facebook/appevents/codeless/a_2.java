package com.facebook.appevents.codeless;

/**
 * A callback bound to two values (b and c); a tells which of the app's call sites made it.
 */
public final class a_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }
}
