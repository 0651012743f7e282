package com.soltator.models;

/**
 * An answer a takeover survey offers, and the message shown once it is picked.
 */
public class AnswerOption {
    public String option;
    public TakeoverMessage message;
}
