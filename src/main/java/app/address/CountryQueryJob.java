/*
 * Runs as a coroutine body. It fetches the merchant's valid shipping locations for the country
 * code in a blocking call and checks whether any entry's key matches the code, ignoring case. The
 * yes or no is posted to the view model's countryResult. An IO failure, an empty body or a missing
 * country list posts false.
 */
package app.address;

import android.location.Address;

import com.soltator.jsonModels.address.FieldListEntry;
import com.soltator.jsonModels.address.ValidShippingLocations;

import java.io.IOException;
import java.util.HashMap;

import api.CountryCodeHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Asks the server whether the merchant ships to the country of a found address, and posts the
 * answer to the finder's view model; a failed request counts as no.
 */
public final class CountryQueryJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final long merchantId;
    public final String countryCode;
    public final AddressFinderViewModel viewModel;
    public final Address address;

    public CountryQueryJob(long merchantId, String countryCode, AddressFinderViewModel viewModel, Address address, Continuation<? super Unit> continuation) {
        this.merchantId = merchantId;
        this.countryCode = countryCode;
        this.viewModel = viewModel;
        this.address = address;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        boolean ships = false;
        try {
            // execute() blocks the calling thread, so this must run off the main thread;
            // Retrofit's body() is null for an unsuccessful response, which the next line treats
            // as no locations.
            ValidShippingLocations locations = CountryCodeHelper.getRestInterface().getValidShippingLocations(merchantId, countryCode).execute().body();
            FieldListEntry countries = locations == null ? null : locations.country;
            if (countries != null && countries.entries != null) {
                for (HashMap<String, String> entry : countries.entries) {
                    for (String code : entry.keySet()) {
                        // Keys are compared ignoring case, so an entry keyed "de" matches
                        // countryCode "DE"; the |= keeps a true once any key matched.
                        ships |= code.equalsIgnoreCase(countryCode);
                    }
                }
            }
        } catch (IOException ignored) {
        }
        // postValue hands the result to the main thread, because invoke runs on a background
        // thread.
        viewModel.countryResult.postValue(ships);
        return Unit.INSTANCE;
    }
}
