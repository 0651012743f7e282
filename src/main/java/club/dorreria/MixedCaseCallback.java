/*
 * Completes a preview request for one option and postal code. A successful body is normalized,
 * posted to the preview LiveData and cached under the club, the option position and the postal
 * code captured when the request was made. When a snapshot from updatePostalCode is waiting in
 * lastPreview, the new contents are compared with it. Every outcome sets previewState and sends a
 * Response received event.
 */
package club.dorreria;

import androidx.lifecycle.MutableLiveData;

import com.soltator.jsonModels.WineClubOptions;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;

import analytics.Analytics;
import mixedcase.MixedCaseUtils;
import app.state.LoadState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MixedCaseCallback implements Callback<MixedCaseWithCosts> {
    public final MutableLiveData resultLiveData;
    public final WineClubOptions option;
    public final String postalCode;
    public final ClubPreviewViewModel viewModel;

    public MixedCaseCallback(final ClubPreviewViewModel viewModel, final MutableLiveData resultLiveData, final WineClubOptions wineClubOptions, final String postalCode) {
        this.viewModel = viewModel;
        this.resultLiveData = resultLiveData;
        this.option = wineClubOptions;
        this.postalCode = postalCode;
    }

    @Override
    public final void onResponse(final Call<MixedCaseWithCosts> call, final Response<MixedCaseWithCosts> response) {
        if (response.isSuccessful()) {
            final MixedCaseWithCosts mixedCaseWithCosts = response.body();
            // Normalizing before posting and caching means observers and later cache hits get the
            // same normalized object.
            MixedCaseUtils.normalize((MixedCase) mixedCaseWithCosts);
            this.resultLiveData.postValue(mixedCaseWithCosts);
            this.viewModel.previewCache.put(new ClubPreviewViewModel.CacheKey(this.postalCode, this.option.position, this.viewModel.clubId), mixedCaseWithCosts);
            // Compares only when both previews have contents; an equal result adds a Same preview
            // contents event before the usual one.
            if (this.viewModel.lastPreview != null && this.viewModel.lastPreview.contents != null && mixedCaseWithCosts != null && mixedCaseWithCosts.contents != null) {
                if (this.viewModel.lastPreview.sameContents(mixedCaseWithCosts)) {
                    Analytics.getInstance().track(this.viewModel.trackingAction, new Object[] { "Club ID", this.viewModel.clubId, "Type", this.viewModel.getTrackingLabel(), "Page", "Preview", "Action", "Same preview contents", "Success", "True" });
                }
                // The snapshot is cleared only after a comparison, so if either side lacked
                // contents, it waits for the next response.
                this.viewModel.lastPreview = null;
            }
            Analytics.getInstance().track(this.viewModel.trackingAction, new Object[] { "Club ID", this.viewModel.clubId, "Type", this.viewModel.getTrackingLabel(), "Page", "Preview", "Action", "Response received", "Success", "True" });
            this.viewModel.previewState.postValue(LoadState.SUCCESSFUL);
        } else {
            this.viewModel.previewState.postValue(LoadState.FAILED);
            // Clearing here keeps the snapshot from a failed request from being compared with a
            // later preview.
            this.viewModel.lastPreview = null;
            Analytics.getInstance().track(this.viewModel.trackingAction, new Object[] { "Club ID", this.viewModel.clubId, "Type", this.viewModel.getTrackingLabel(), "Page", "Preview", "Action", "Response received", "Success", "False" });
        }
    }

    @Override
    public final void onFailure(final Call<MixedCaseWithCosts> call, final Throwable t) {
        this.viewModel.previewState.postValue(LoadState.FAILED);
        this.viewModel.lastPreview = null;
        Analytics.getInstance().track(this.viewModel.trackingAction, new Object[] { "Club ID", this.viewModel.clubId, "Type", this.viewModel.getTrackingLabel(), "Page", "Preview", "Action", "Response received", "Success", "False" });
    }
}
