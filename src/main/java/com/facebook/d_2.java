package com.facebook;

import android.content.Intent;
import android.view.View;

import app.binders.CurrentUserReviewAdapter;
import app.binders.SimilarWinesSection;
import app.dalrorel.DalroRelAdapter;
import app.navigation.ProfileNavigator;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseWineListActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;

import sortfilter.SortFilterActivity;

/**
 * Click listener that runs one of several actions on its receiver, chosen by number.
 * 7: a wine list's "sort and filter" opens its sort and filter screen (request 700) with the
 * list's selection and blended setting.
 * 19: the taste profile's "tell us what you like" button opens the preference screen.
 * 21: the similar wines' "show all" cell opens all similar wines.
 * 22: the profile picture on the user's own review opens the user's profile.
 */
public final class d_2 implements View.OnClickListener {
    private final Object receiver;
    private final int action;

    public d_2(Object receiver, int action) {
        this.receiver = receiver;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 7: {
                BaseWineListActivity activity = (BaseWineListActivity) receiver;
                Intent intent = new Intent(activity, SortFilterActivity.class)
                        .putExtra("selection", activity.viewModel.selection)
                        .putExtra("blended", activity.viewModel.blended);
                activity.startActivityForResult(intent, 700);
                break;
            }
            case 19: {
                DalroRelAdapter adapter = (DalroRelAdapter) receiver;
                adapter.activity.startActivity(new Intent(adapter.activity, UserPreferenceActivity.class));
                break;
            }
            case 21:
                ((SimilarWinesSection.SimilarWinesAdapter) receiver).outer.openAllSimilarWines();
                break;
            case 22: {
                CurrentUserReviewAdapter.ReviewViewHolder holder = (CurrentUserReviewAdapter.ReviewViewHolder) receiver;
                ProfileNavigator.openProfile(holder.itemView.getContext(), CoreApplication.getUserId());
                break;
            }
            default:
                throw new IllegalStateException("No action " + action);
        }
    }
}
