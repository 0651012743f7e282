package dalrorel;

/**
 * How often the user has a kind of wine: an answer in the taste questionnaire.
 */
public enum Frequency {
    RARELY,
    SOMETIMES,
    OFTEN
}
