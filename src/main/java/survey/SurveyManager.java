package survey;

import com.soltator.jsonModels.NetPromoterScore;

/**
 * The recommendation survey the user is answering.
 */
public final class SurveyManager {
    /** Null while no survey is shown. */
    public static NetPromoterScore currentScore;

    private SurveyManager() {
    }
}
