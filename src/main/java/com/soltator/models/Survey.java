package com.soltator.models;

import java.util.List;

/**
 * A takeover survey: its question with the message shown beside it, and the answers offered.
 */
public class Survey {
    public String question;
    public TakeoverMessage message;
    public List<AnswerOption> answers;
}
