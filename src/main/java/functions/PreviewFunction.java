/*
 * Turns a chosen club option into a LiveData of its box preview. A null option yields null. A
 * preview cached for the same postal code, option position and club is posted along with a
 * successful load state. Otherwise null is posted, the state becomes running and the preview
 * request is sent, with its callback given the LiveData this call returns.
 */
package functions;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;

import com.soltator.jsonModels.WineClubOptions;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;

import api.CountryCodeHelper;
import app.state.LoadState;
import club.dorreria.ClubPreviewViewModel;
import club.dorreria.MixedCaseCallback;

/**
 * Maps the chosen club option to a LiveData of its box preview for the current postal code: a
 * cached preview at once, otherwise the preview request's answer. mode 1 is the club box preview.
 */
public final class PreviewFunction implements Function {
    public final ClubPreviewViewModel viewModel;
    public final int mode;

    public PreviewFunction(ClubPreviewViewModel viewModel, int mode) {
        this.viewModel = viewModel;
        this.mode = mode;
    }

    @Override
    public Object apply(Object o) {
        MutableLiveData resultLiveData = new MutableLiveData();
        WineClubOptions option = (WineClubOptions) o;
        if (option == null) {
            resultLiveData.postValue(null);
            return resultLiveData;
        }
        // Null when no postal code was posted yet; this one value both keys the cache and goes
        // into the request.
        String postalCode = viewModel.postalCodeLiveData.getValue();
        MixedCaseWithCosts cached = viewModel.previewCache.get(
                new ClubPreviewViewModel.CacheKey(postalCode, option.position, viewModel.clubId));
        if (cached != null) {
            resultLiveData.postValue(cached);
            viewModel.previewState.postValue(LoadState.SUCCESSFUL);
            return resultLiveData;
        }
        // Posting null first gives observers null, rather than an earlier option's preview, while
        // the request runs.
        resultLiveData.postValue(null);
        viewModel.previewState.postValue(LoadState.RUNNING);
        CountryCodeHelper.getRestInterface()
                .getWineClubPreview(viewModel.clubId, option.position, postalCode)
                .enqueue(new MixedCaseCallback(viewModel, resultLiveData, option, postalCode));
        return resultLiveData;
    }
}
