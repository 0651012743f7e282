package com.facebook.internal;

import android.view.View;

import adapter.ScheduledTaskManager;

import com.facebook.login.LoginManager;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.WelcomebackActivity;

import java.util.Arrays;

import app.support.DateFormats;

/**
 * Click listener that runs one of several actions on its receiver, chosen by number.
 * 18: the search screen's third presentation icon shows the results in full.
 * 24: the sign-in screen's Facebook button starts the Facebook login; the button stays off until
 * its success or failure event.
 */
public final class j_2 implements View.OnClickListener {
    private final Object receiver;
    private final int action;

    public j_2(Object receiver, int action) {
        this.receiver = receiver;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 18: {
                SearchWineActivity activity = (SearchWineActivity) receiver;
                activity.switchPresentation(activity.fullSwitcher, ScheduledTaskManager.ScheduledTaskItem.FULL);
                break;
            }
            case 24: {
                WelcomebackActivity activity = (WelcomebackActivity) receiver;
                activity.facebookButton.setEnabled(false);
                LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(DateFormats.READ_PERMISSIONS));
                break;
            }
            default:
                throw new IllegalStateException("No action " + action);
        }
    }
}
