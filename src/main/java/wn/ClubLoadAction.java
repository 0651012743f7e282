package wn;

import com.soltator.jsonModels.WineClub;

import app.state.LoadState;
import checkout.ClubPriceHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that loads the user's subscription to a club into the view model, reporting
 * RUNNING and then SUCCESSFUL through its status.
 */
public final class ClubLoadAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WineClubViewModel viewModel;
    public final WineClub wineClub;

    public ClubLoadAction(WineClubViewModel viewModel, WineClub wineClub, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.wineClub = wineClub;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.statusLiveData.postValue(LoadState.RUNNING);
        viewModel.subscriptionInfo = ClubPriceHelper.fetchSubscriptionForClub(wineClub);
        viewModel.statusLiveData.postValue(LoadState.SUCCESSFUL);
        return Unit.INSTANCE;
    }
}
