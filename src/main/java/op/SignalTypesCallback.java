package op;

import com.soltator.jsonModels.SignalType;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the backend's signal kinds to a {@link SignalTypesManager}; a failed request leaves the
 * kinds it holds in place.
 */
public final class SignalTypesCallback implements Callback<List<SignalType>> {
    public final SignalTypesManager manager;

    public SignalTypesCallback(SignalTypesManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<List<SignalType>> call, Response<List<SignalType>> response) {
        if (response.isSuccessful() && response.body() != null) {
            manager.signalTypes = new ArrayList<>(response.body());
        }
    }

    @Override
    public void onFailure(Call<List<SignalType>> call, Throwable t) {
    }
}
