package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * A banner the app shows (a takeover or an in-feed banner), as the backend sends it: where it
 * links to, and for a survey banner the question and the answer given.
 */
public class Banner implements Serializable {
    public String link;
    public String question;
    public String answer;
}
