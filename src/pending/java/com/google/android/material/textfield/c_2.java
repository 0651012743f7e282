package com.google.android.material.textfield;

import android.view.View;

import adapter.ScheduledTaskManager;
import achievements.AchievementType;
import app.dalrorel.DalroRelAdapter;

import com.soltator.activities.SearchWineActivity;

/**
 * Click listener that runs one of several actions on its receiver, chosen by number.
 * 12: the search screen's first presentation icon shows the results in the basic form.
 * 20: the taste profile's top-ten count opens the country top-ten achievements.
 */
public final class c_2 implements View.OnClickListener {
    private final Object receiver;
    private final int action;

    public c_2(Object receiver, int action) {
        this.receiver = receiver;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 12: {
                SearchWineActivity activity = (SearchWineActivity) receiver;
                activity.switchPresentation(activity.basicSwitcher, ScheduledTaskManager.ScheduledTaskItem.BASIC);
                break;
            }
            case 20:
                ((DalroRelAdapter) receiver).openAchievements(AchievementType.COUNTRY_TOP);
                break;
            default:
                throw new IllegalStateException("No action " + action);
        }
    }
}
