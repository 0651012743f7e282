package me;

/**
 * One DataMatrix encodation mode: writes the codewords for the text at the context's position.
 */
public interface c_2 {
    void f(d_2 context);
}
