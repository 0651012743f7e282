/*
 * Uses DecimalReviewActivity to test the injection base in three ways. The first test compares the
 * screen's preferences with the application component's provider. The second recreates the screen
 * through the controller and compares the activity components before and after. The third listens
 * for the retained component being cleared, to show that pausing and stopping do not clear it
 * while finishing and destroying do.
 */
package app.callbacks4;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.soltator.ActivityC;
import com.soltator.CoreApplication;
import com.soltator.RetainedC;
import com.soltator.activities.DecimalReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Screens on the injected base get their members from the activity component before onCreate,
 * and keep their retained component across a configuration change.
 */
@RunWith(RobolectricTestRunner.class)
public class InjectedBaseActivityTest {

    /**
     * Builds the screen through the full setup lifecycle and returns the controller, so tests can
     * drive later steps such as recreate or destroy.
     */
    private static ActivityController<DecimalReviewActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecimalReviewActivity.class);
        return Robolectric.buildActivity(DecimalReviewActivity.class, intent).setup();
    }

    @Test
    public void aScreenGetsTheAppsPreferencesInjected() {
        DecimalReviewActivity activity = start().get();
        CoreApplication app = (CoreApplication) RuntimeEnvironment.getApplication();

        assertTrue(activity.injected);
        // assertSame requires the very instance that the application's provider returns, not just
        // an equal one.
        assertSame(app.generatedComponent().preferencesProvider.get(), activity.preferences);
    }

    @Test
    public void aRecreatedScreenGetsANewActivityComponentOnTheSameRetainedComponent() {
        ActivityController<DecimalReviewActivity> controller = start();
        ActivityC before = (ActivityC) controller.get().generatedComponent();

        controller.recreate();
        ActivityC after = (ActivityC) controller.get().generatedComponent();

        // Recreation must build a new activity component, bound to the new activity instance,
        // while reusing the retained component from before.
        assertNotSame(before, after);
        assertSame(before.retainedComponent, after.retainedComponent);
        assertSame(controller.get(), after.activity);
    }

    @Test
    public void finishingTheScreenClearsWhatItsRetainedComponentHeld() {
        ActivityController<DecimalReviewActivity> controller = start();
        RetainedC retained = ((ActivityC) controller.get().generatedComponent()).retainedComponent;
        boolean[] cleared = {false};
        retained.getActivityRetainedLifecycle().addOnClearedListener(() -> cleared[0] = true);

        // Pausing and stopping alone must leave the retained component uncleared; the listener
        // fires only after finish followed by destroy.
        controller.pause().stop();
        assertFalse(cleared[0]);
        controller.get().finish();
        controller.destroy();

        assertTrue(cleared[0]);
    }
}
