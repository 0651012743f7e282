/*
 * Reacts to top-list LiveData results for TopListsDetailsActivity, with kind choosing the branch.
 * Kind 0 handles the list itself: success adds a details fragment, sets the title and binds the
 * list, while any failure closes the screen. Other kinds save the fetched list locally and load
 * its wine image into the header.
 */
package app.callbacks4;


import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.soltator.activities.TopListsDetailsActivity;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import app.friends.TopListDetailsView;
import app.support.OrderResult;
import app.support.TopListSaver;

public final class TopListLiveDataObserver implements Observer {
    public final int kind;
    public final TopListsDetailsActivity activity;

    public TopListLiveDataObserver(TopListsDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                TopListsDetailsActivity activity = this.activity;
                OrderResult orderResult = (OrderResult) value;
                activity.getClass();
                if (orderResult instanceof OrderResult.OrderSuccess) {
                    // The backend object is used through its TopList type, and its id and name
                    // feed the fragment and the title.
                    TopList topList = (TopListBackend) ((OrderResult.OrderSuccess) orderResult).data;
                    activity.detailsFragment = TopListDetailsView.newInstance(topList.getId(), "RedirectActivity", 1);
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.add(activity.binding.container.getId(), activity.detailsFragment, null);
                    // commitAllowingStateLoss lets the commit go through after the activity state
                    // is saved instead of throwing, at the cost that the fragment may not be
                    // restored.
                    transaction.commitAllowingStateLoss();
                    activity.setTitle(topList.getName());
                    activity.bindTopList(topList);
                    return;
                }
                // Any non-success result ends the activity, running a shared-element exit
                // transition if one is set.
                activity.supportFinishAfterTransition();
                return;
            default:
                activity = this.activity;
                orderResult = (OrderResult) value;
                activity.getClass();
                if (orderResult instanceof OrderResult.OrderSuccess) {
                    TopList saveTopList = TopListSaver.saveTopList((TopListBackend) ((OrderResult.OrderSuccess) orderResult).data);
                    // Nothing is loaded when saving returns null or the list has no wine image.
                    if (!(saveTopList == null || saveTopList.getWineImage() == null)) {
                        com.squareup.picasso.RequestCreator requestCreator = com.squareup.picasso.Picasso.get().load(saveTopList.getWineImage().getVariation_medium());
                        // fit waits for the header view's measured size, and centerCrop fills it
                        // by trimming the overflow.
                        requestCreator.fit();
                        requestCreator.centerCrop();
                        requestCreator.into(activity.binding.header.imageView, null);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
