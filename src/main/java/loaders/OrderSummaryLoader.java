package loaders;

import com.soltator.checkout.viewmodels.OrderSummaryViewModel;
import com.soltator.jsonModels.PlusSubscription;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads what the order summary shows besides its cart: the user's Plus subscription, posted to the
 * view model (null when the user has none or it cannot be loaded), and the user's prefilled
 * addresses (prefillResult).
 */
public final class OrderSummaryLoader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OrderSummaryViewModel viewModel;

    public OrderSummaryLoader(OrderSummaryViewModel viewModel, Continuation<? super Unit> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.api.getPlusSubscription().enqueue(new Callback<PlusSubscription>() {
            @Override
            public void onResponse(Call<PlusSubscription> call, Response<PlusSubscription> response) {
                viewModel.getPlusSubscription().postValue(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<PlusSubscription> call, Throwable t) {
                viewModel.getPlusSubscription().postValue(null);
            }
        });
        viewModel.repository.loadPrefill(viewModel.getPrefillResult());
        return Unit.INSTANCE;
    }
}
