package wn;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltator.jsonModels.WineClubSubscriptionInfo;

import app.state.LoadState;

/**
 * Loads the user's subscription to a wine club for the club's order screens.
 */
public class WineClubViewModel extends ViewModel {
    /** How the club load stands. */
    public final MutableLiveData<LoadState> statusLiveData = new MutableLiveData<>();
    /** The user's subscription to the club loaded last, or null when there is none. */
    public WineClubSubscriptionInfo subscriptionInfo;
}
