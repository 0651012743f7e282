package app.support;

import com.soltator.models.AnswerOption;
import com.soltator.models.MessageLocation;
import com.soltator.models.Survey;
import com.soltator.models.TakeoverMessage;

/**
 * Picks the message a survey shows at a location: its own beside the question, or after an answer
 * the message of that answer, marked with the answer given.
 */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    public static TakeoverMessage build(Survey survey, MessageLocation location, String option) {
        if (location == MessageLocation.question) {
            return survey.message;
        }
        TakeoverMessage message = new TakeoverMessage();
        for (AnswerOption answer : survey.answers) {
            if (answer.option.equals(option) && answer.message != null) {
                message = answer.message;
                break;
            }
        }
        message.answer_given = option;
        return message;
    }
}
