/*
 * Receives the result of an asynchronous median-price request and reports it as one result object
 * on the view model's styleMedianPrices, so observers get a single stream for both outcomes. There
 * are three outcomes: a usable body becomes an OrderSuccess wrapping it, an HTTP answer without a
 * usable body becomes an OrderError naming the vintage, and a call that never got an answer
 * becomes an OrderError carrying its throwable.
 */
package tasks;

import android.content.res.Resources;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;
import com.soltator.viewModels.VintageDetailsViewModel;

import app.support.OrderResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to the wine page's value-for-money request: the style's median prices for the vintage go
 * to the view model's styleMedianPrices, or the error does.
 */
public final class ActivityComponent2 implements Callback<StyleMedianPriceBackend> {
    public final VintageDetailsViewModel model;
    public final Vintage vintage;
    public final Resources resources;

    public ActivityComponent2(VintageDetailsViewModel model, Vintage vintage, Resources resources) {
        this.model = model;
        this.vintage = vintage;
        this.resources = resources;
    }

    @Override
    public void onResponse(Call<StyleMedianPriceBackend> call, Response<StyleMedianPriceBackend> response) {
        // Both checks are needed, because a 2xx answer with no body (a 204, say) would otherwise
        // post a success around null; here it falls to the error branch.
        if (response.isSuccessful() && response.body() != null) {
            model.getStyleMedianPrices().postValue(new OrderResult.OrderSuccess<>(response.body()));
        } else {
            // No throwable exists here, so the cause is null; a vintage with id 42 gives the
            // message "No value for money for vintage 42".
            model.getStyleMedianPrices().postValue(new OrderResult.OrderError("No value for money for vintage " + vintage.getId(), null));
        }
    }

    @Override
    public void onFailure(Call<StyleMedianPriceBackend> call, Throwable t) {
        // Throwable.getMessage may return null, so observers can receive an error whose message is
        // null; the throwable itself is kept as its cause.
        model.getStyleMedianPrices().postValue(new OrderResult.OrderError(t.getMessage(), t));
    }
}
