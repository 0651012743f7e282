/*
 * Handles the club search started by ClubSearchFunction. From a successful list, it posts the club
 * whose id equals the view model's clubId into the search's LiveData and sets loadState to
 * SUCCESSFUL. Every outcome sends one analytics event under the view model's trackingAction, with
 * Success "True" only for a match.
 */
package club.dorreria;

import androidx.lifecycle.MutableLiveData;

import com.soltator.jsonModels.WineClub;

import analytics.Analytics;
import app.state.LoadState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public final class ClubsCallback implements Callback<List<WineClub>> {
    public final MutableLiveData resultLiveData;
    public final ClubPreviewViewModel viewModel;

    public ClubsCallback(final ClubPreviewViewModel viewModel, final MutableLiveData resultLiveData) {
        this.viewModel = viewModel;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public final void onResponse(final Call<List<WineClub>> call, final Response<List<WineClub>> response) {
        if (response.isSuccessful()) {
            for (final WineClub c : response.body()) {
                if (this.viewModel.clubId == c.id) {
                    this.resultLiveData.postValue(c);
                    this.viewModel.loadState.postValue(LoadState.SUCCESSFUL);
                    Analytics.getInstance().track(this.viewModel.trackingAction, new Object[] { "Club ID", this.viewModel.clubId, "Type", this.viewModel.getTrackingLabel(), "Page", "Preview Wine Club", "Action", "Response received", "Success", "True" });
                    return;
                }
            }
        }
        // Reached for an unsuccessful response or a list without the club; the result LiveData
        // keeps the null queued by ClubSearchFunction.
        this.viewModel.loadState.postValue(LoadState.FAILED);
        Analytics.getInstance().track(this.viewModel.trackingAction, new Object[] { "Club ID", this.viewModel.clubId, "Type", this.viewModel.getTrackingLabel(), "Page", "Preview Wine Club", "Action", "Response received", "Success", "False" });
    }

    @Override
    public final void onFailure(final Call<List<WineClub>> call, final Throwable t) {
        // A network or processing failure is tracked the same way as an unsuccessful response.
        this.viewModel.loadState.postValue(LoadState.FAILED);
        Analytics.getInstance().track(this.viewModel.trackingAction, new Object[] { "Club ID", this.viewModel.clubId, "Type", this.viewModel.getTrackingLabel(), "Page", "Preview Wine Club", "Action", "Response received", "Success", "False" });
    }
}
