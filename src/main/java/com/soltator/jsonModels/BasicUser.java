package com.soltator.jsonModels;

/**
 * A user as the search and mention endpoints list them.
 */
public class BasicUser {
    public String alias;
}
