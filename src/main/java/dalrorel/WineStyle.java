package dalrorel;

/**
 * A style of wine the user picks as preferred: an answer in the taste questionnaire.
 */
public enum WineStyle {
    ROSE,
    FORTIFIED,
    SPARKLING
}
