package com.facebook.internal;

import android.view.View;

import adapter.ScheduledTaskManager;

import com.soltator.activities.SearchWineActivity;

/**
 * Click listener that runs one of several actions on its receiver, chosen by number.
 * 18: the search screen's third presentation icon shows the results in full.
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
            default:
                throw new IllegalStateException("No action " + action);
        }
    }
}
