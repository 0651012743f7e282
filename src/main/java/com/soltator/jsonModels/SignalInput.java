package com.soltator.jsonModels;

/**
 * A signal a user sends about what they like or look up.
 */
public class SignalInput {
}
