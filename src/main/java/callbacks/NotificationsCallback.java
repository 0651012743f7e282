package callbacks;

import android.util.Log;

import com.soltator.jsonModels.Notification;
import com.soltator.viewModels.SettingsViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Puts the user's notification settings, once the backend sent them, into the settings view
 * model. A failed request leaves them unset.
 */
public class NotificationsCallback implements Callback<List<Notification>> {
    private final SettingsViewModel viewModel;

    public NotificationsCallback(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<Notification>> call, Response<List<Notification>> response) {
        if (response.isSuccessful()) {
            viewModel.notifications.postValue(response.body());
        } else {
            Log.w("NotificationsCallback", "Notification settings not loaded: HTTP " + response.code());
        }
    }

    @Override
    public void onFailure(Call<List<Notification>> call, Throwable t) {
        Log.w("NotificationsCallback", "Notification settings not loaded", t);
    }
}
