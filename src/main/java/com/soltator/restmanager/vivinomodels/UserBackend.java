package com.soltator.restmanager.vivinomodels;

/**
 * A user as the backend sends it.
 */
public class UserBackend {
    public int id;

    public String email;

    private String alias;

    public int getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }
}
