package com.soltator.jsonModels;

import com.soltator.restmanager.jsonModels.Error;

/**
 * The body of a failed backend response: {"error": {"code": ..., "message": ...}}.
 */
public class ErrorResponse {
    private Error error;

    public Error getError() {
        return error;
    }
}
