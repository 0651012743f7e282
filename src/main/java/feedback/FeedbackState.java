package feedback;

/**
 * What a row that asked for the user's feedback shows once it is answered.
 */
public enum FeedbackState {
    THANKS_FOR_YOUR_FEEDBACK
}
