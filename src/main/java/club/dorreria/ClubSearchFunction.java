/*
 * For each postal code it receives, returns a new LiveData, queues null into it, sets the view
 * model's loadState to RUNNING and enqueues a getWineClubs request for that code. ClubsCallback
 * later posts the matching club into the same LiveData and sets the final state.
 */
package club.dorreria;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;

import checkout.ClubPriceHelper;
import api.CountryCodeHelper;
import app.state.LoadState;

public final class ClubSearchFunction implements Function {
    public final ClubPreviewViewModel viewModel;

    public ClubSearchFunction(final ClubPreviewViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(final Object o) {
        final MutableLiveData resultLiveData = new MutableLiveData();
        final String postalCode = (String) o;
        resultLiveData.postValue(null);
        this.viewModel.loadState.postValue(LoadState.RUNNING);
        CountryCodeHelper.getInstance();
        CountryCodeHelper.getRestInterface().getWineClubs(postalCode, ClubPriceHelper.acquisitionSource).enqueue(new ClubsCallback(this.viewModel, resultLiveData));
        return resultLiveData;
    }
}
