package com.google.android.material.textfield;

import android.view.View;

import adapter.ScheduledTaskManager;
import achievements.AchievementType;
import app.binders.CurrentUserReviewAdapter;
import app.binders.TasteCharacteristicsBinder;
import app.dalrorel.DalroRelAdapter;
import app.navigation.ProfileNavigator;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseVintageActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.marketsection.activities.TasteCharacteristicsStructureFeedbackFragment;

/**
 * Click listener that runs one of several actions on its receiver, chosen by number.
 * 12: the search screen's first presentation icon shows the results in the basic form.
 * 20: the taste profile's top-ten count opens the country top-ten achievements.
 * 23: the user's own picture on their review opens the user's profile.
 * 25: the taste card's edit button opens the structure feedback sheet for the page's vintage.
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
            case 23: {
                CurrentUserReviewAdapter.ReviewViewHolder holder = (CurrentUserReviewAdapter.ReviewViewHolder) receiver;
                ProfileNavigator.openProfile(holder.itemView.getContext(), CoreApplication.getUserId());
                break;
            }
            case 25: {
                BaseVintageActivity activity = (BaseVintageActivity) ((TasteCharacteristicsBinder) receiver).host;
                TasteCharacteristicsStructureFeedbackFragment sheet = new TasteCharacteristicsStructureFeedbackFragment();
                sheet.vintageId = activity.vintage.getId();
                sheet.localUserVintageId = activity.userVintageId;
                sheet.listener = new BaseVintageActivity.VintageListener(activity);
                sheet.show(activity.getSupportFragmentManager(), "TasteCharacteristicsStructureFeedbackFragment");
                break;
            }
            default:
                throw new IllegalStateException("No action " + action);
        }
    }
}
