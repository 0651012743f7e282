package questionnaire;

import dalrorel.WineStyle;

/**
 * The taste questionnaire's answer to which style of wine the user prefers.
 */
public final class PreferredStyleAnswer {
    public final WineStyle style;

    public PreferredStyleAnswer(WineStyle style) {
        this.style = style;
    }
}
