/*
 * Connects the activity's context-available event to the owning questionnaire base, so that its
 * dependency injection starts once a context exists.
 */
package app.callbacks;

import android.content.Context;

/**
 * Registered by DalroRelQuestionnaireBase through addOnContextAvailableListener. Each call
 * defers to owner.inject().
 */
public final class DalroRelContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final DalroRelQuestionnaireBase owner;

    public DalroRelContextListener(DalroRelQuestionnaireBase dalroRelQuestionnaireBase) {
        this.owner = dalroRelQuestionnaireBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Repeated calls do no harm because inject() checks its own injected flag.
        owner.inject();
    }
}
