/*
 * Activity base that injects its dependencies when a context first becomes available. The
 * constructor registers a DalroRelContextListener, that listener calls inject(), and the injected
 * flag stops any further injection.
 */
package app.callbacks;

import com.soltator.marketsection.activities.DalroRelQuestionnaireActivity;

public abstract class DalroRelQuestionnaireBase extends BaseMixedCaseSupportActivity {
    public boolean injected;

    public DalroRelQuestionnaireBase() {
        injected = false;
        // Registered during construction so that injection runs at the first context event, ahead
        // of any later use of injected members.
        addOnContextAvailableListener(new DalroRelContextListener(this));
    }

    @Override
    public final void inject() {
        // Injects only once. The cast requires this object to be a
        // DalroRelQuestionnaireActivity.
        if (!injected) {
            injected = true;
            ((DalroRelQuestionnaireInjector) generatedComponent()).injectDalroRelQuestionnaireActivity((DalroRelQuestionnaireActivity) this);
        }
    }
}
