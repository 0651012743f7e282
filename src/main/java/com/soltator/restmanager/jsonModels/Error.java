package com.soltator.restmanager.jsonModels;

/**
 * One error the backend reports: a machine-readable code and a message for the user.
 */
public class Error {
    private String code;

    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
