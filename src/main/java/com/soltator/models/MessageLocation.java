package com.soltator.models;

/**
 * Where in a takeover survey a message is shown: with the question, or after an answer.
 */
public enum MessageLocation {
    question,
    answer
}
