package callbacks;

import android.util.Log;

import com.soltator.jsonModels.WineClub;
import com.soltator.viewModels.MainViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import support.CharSequenceUtils;

/**
 * Keeps the wine clubs the backend answered on the home screen's model. A failed or empty answer
 * leaves the clubs as they were.
 */
public class WineClubsCallback implements Callback<List<WineClub>> {
    private final MainViewModel model;

    public WineClubsCallback(MainViewModel model) {
        this.model = model;
    }

    @Override
    public void onResponse(Call<List<WineClub>> call, Response<List<WineClub>> response) {
        if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
            model.clubs = new CharSequenceUtils(response.body());
        }
    }

    @Override
    public void onFailure(Call<List<WineClub>> call, Throwable t) {
        Log.e("WineClubsCallback", "Could not load the wine clubs", t);
    }
}
