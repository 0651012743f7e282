/*
 * Backs a club detail screen with the club and a subscribed flag. The SavedStateHandle constructor
 * reads wine_club_id and immediately enqueues two requests: the club list, resolved by
 * ClubByIdCallback, and the user's subscriptions, resolved by SubscriptionCallback. Both callbacks
 * post into the LiveData fields when they return. The no-argument constructor leaves both fields
 * empty.
 */
package club.dorreria;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.soltator.jsonModels.WineClub;

import checkout.ClubPriceHelper;
import api.CountryCodeHelper;

public final class ClubDetailViewModel extends ViewModel {
    public MutableLiveData<WineClub> clubLiveData;
    public MutableLiveData<Boolean> subscribedLiveData;

    public ClubDetailViewModel() {
        this.clubLiveData = new MutableLiveData<>();
        this.subscribedLiveData = new MutableLiveData<>();
    }

    public ClubDetailViewModel(final SavedStateHandle savedStateHandle) {
        this.clubLiveData = new MutableLiveData<>();
        this.subscribedLiveData = new MutableLiveData<>();
        // Unboxing throws a NullPointerException if wine_club_id is absent.
        final long clubId = (Long) savedStateHandle.get("wine_club_id");
        CountryCodeHelper.getRestInterface().getWineClubs(CountryCodeHelper.getLocale(), ClubPriceHelper.acquisitionSource)
                .enqueue(new ClubByIdCallback(this, clubId));
        CountryCodeHelper.getInstance();
        CountryCodeHelper.getRestInterface().getWineClubUserSubscriptions()
                .enqueue(new SubscriptionCallback(this, clubId));
    }
}
