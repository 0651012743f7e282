package questionnaire;

import dalrorel.Frequency;

/**
 * The taste questionnaire's answer to how often the user has a style of wine other than the
 * preferred one.
 */
public final class AlternativeStyleAnswer {
    public final Frequency frequency;

    public AlternativeStyleAnswer(Frequency frequency) {
        this.frequency = frequency;
    }
}
