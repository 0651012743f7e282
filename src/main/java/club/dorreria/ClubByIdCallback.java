/*
 * Picks the club whose id equals clubId from a club list response and posts it to the view model's
 * clubLiveData. An unsuccessful response, a list without that club or a failed call posts null, so
 * observers receive exactly one value per request.
 */
package club.dorreria;

import com.soltator.jsonModels.WineClub;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public final class ClubByIdCallback implements Callback<List<WineClub>> {
    public final long clubId;
    public final ClubDetailViewModel viewModel;

    public ClubByIdCallback(ClubDetailViewModel viewModel, long clubId) {
        this.viewModel = viewModel;
        this.clubId = clubId;
    }

    @Override
    public void onResponse(Call<List<WineClub>> call, Response<List<WineClub>> response) {
        if (response.isSuccessful()) {
            for (WineClub c : response.body()) {
                if (this.clubId == c.id) {
                    this.viewModel.clubLiveData.postValue(c);
                    return;
                }
            }
        }
        this.viewModel.clubLiveData.postValue(null);
    }

    @Override
    public void onFailure(Call<List<WineClub>> call, Throwable t) {
        this.viewModel.clubLiveData.postValue(null);
    }
}
