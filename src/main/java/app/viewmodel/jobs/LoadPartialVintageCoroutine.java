/*
 * Runs as a coroutine body: invoke fetches the vintage by id with a blocking Retrofit execute on
 * the calling thread, saves a successful non-null body, then posts it to vintageBackendData.
 * Network errors end quietly, and invoke returns Unit in every case.
 */
package app.viewmodel.jobs;

import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;
import com.soltator.viewModels.VintageDetailsViewModel;

import java.io.IOException;

import api.CountryCodeHelper;
import app.support.ImageUrlHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;

/**
 * Loads the full record of a vintage the wine page had only in part: stores it and posts it through
 * the view model's vintageBackendData. Failed loads post nothing.
 */
public final class LoadPartialVintageCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final long vintageId;
    public final VintageDetailsViewModel viewModel;

    public LoadPartialVintageCoroutine(long vintageId, VintageDetailsViewModel viewModel, Continuation<? super Unit> completion) {
        this.vintageId = vintageId;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        try {
            // The id is sent as a string, and the country code is read from CountryCodeHelper on
            // every run.
            Response<VintageBackend> response = viewModel.api.getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference,
                    true, null, null, CountryCodeHelper.getCountryCode(), true).execute();
            if (response.isSuccessful() && response.body() != null) {
                // Saving comes first, so the record is stored before any observer receives the
                // posted value.
                ImageUrlHelper.saveVintage(response.body(), false);
                viewModel.vintageBackendData.postValue(response.body());
            }
        } catch (IOException e) {
        }
        // After an IOException or an unsuccessful response, vintageBackendData keeps its earlier
        // value.
        return Unit.INSTANCE;
    }
}
