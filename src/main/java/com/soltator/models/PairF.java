/*
 * An immutable pair of float values. Its constructor is private, so every instance comes from
 * create, and both fields are final.
 */
package com.soltator.models;

/**
 * A pair of floats.
 */
public final class PairF {

    public final float first;
    public final float second;

    private PairF(float first, float second) {
        this.first = first;
        this.second = second;
    }

    public static PairF create(float first, float second) {
        return new PairF(first, second);
    }
}
