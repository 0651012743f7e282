/*
 * Sets the detail view model's subscribed flag from the user's subscriptions. The flag is true
 * only when the list is non-empty, its first entry belongs to this club and that entry is not
 * INACTIVE. Only the first entry is checked, so a list of club 3 then club 7 gives false for club
 * 7. Unsuccessful responses and failures post nothing, leaving the flag unset.
 */
package club.dorreria;

import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClubSubscription;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public final class SubscriptionCallback implements Callback<List<WineClubSubscription>> {
    public final long clubId;
    public final ClubDetailViewModel viewModel;

    public SubscriptionCallback(ClubDetailViewModel viewModel, long clubId) {
        this.viewModel = viewModel;
        this.clubId = clubId;
    }

    @Override
    public void onResponse(Call<List<WineClubSubscription>> call, Response<List<WineClubSubscription>> response) {
        if (response.isSuccessful()) {
            List<WineClubSubscription> subscriptions = response.body();
            this.viewModel.subscribedLiveData.postValue(subscriptions.isEmpty()
                    || subscriptions.get(0).wineClubId != this.clubId
                    || SubscriptionStatus.INACTIVE.equals(subscriptions.get(0).status) ? false : true);
        }
    }

    @Override
    public void onFailure(Call<List<WineClubSubscription>> t, Throwable t2) {
    }
}
