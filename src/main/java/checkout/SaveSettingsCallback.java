package checkout;

import com.soltator.restmanager.vivinomodels.UserBackend;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to saving a user setting to the server. The setting is stored on the device before
 * the request goes, so the answer needs no handling.
 */
public final class SaveSettingsCallback implements Callback<UserBackend> {

    @Override
    public void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
    }

    @Override
    public void onFailure(Call<UserBackend> call, Throwable t) {
    }
}
