package com.soltator.jsonModels;

/**
 * A user as user searches return them: enough to mention them by alias.
 */
public class BasicUser {
    public String alias;
}
