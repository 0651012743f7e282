package com.soltator.models;

import com.soltator.CoreApplication;

import java.io.Serializable;

/**
 * The survey (census) offered to a user segment: the dialog's headline, message and button text,
 * and the survey page, whose "{user_id}" stands for the signed-in user's id.
 */
public class CensusSegmentConfig implements Serializable {
    public String headline;
    public String message;
    public String action_button;
    public String url;

    /** The survey page with the signed-in user's id in place of "{user_id}". */
    public String injectedUserIdUrl() {
        return url == null ? null : url.replace("{user_id}", String.valueOf(CoreApplication.getUserId()));
    }
}
