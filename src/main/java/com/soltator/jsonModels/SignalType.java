package com.soltator.jsonModels;

/**
 * A kind of signal a user can send about a vintage.
 */
public class SignalType {
}
