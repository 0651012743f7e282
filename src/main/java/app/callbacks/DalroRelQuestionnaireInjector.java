/*
 * Declares a single injection call that takes the questionnaire activity.
 */
package app.callbacks;

import com.soltator.marketsection.activities.DalroRelQuestionnaireActivity;

/**
 * Injects the taste questionnaire screen.
 */
public interface DalroRelQuestionnaireInjector {
    /**
     * The activity passed in receives the injection.
     */
    void injectDalroRelQuestionnaireActivity(DalroRelQuestionnaireActivity activity);
}
