package com.soltator.requestbodies;

/**
 * The step of the shopping flow a cart request is made in.
 */
public enum CartContext {
    CHECKOUT
}
