package com.soltator.restmanager.jsonModels;

/**
 * The backend's verdict on an email address typed at sign-up: valid, or a suggested
 * correction, a warning or an error to show.
 */
public class EmailValidityCheckModel {
    public boolean valid;

    public SuggestionModel suggestionModel;

    public String warning;

    public String error;

    /**
     * A corrected address offered to the user, with the message that offers it.
     */
    public static class SuggestionModel {
        public String message;
    }
}
