package e9;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of linking a social network account to the signed-in user. Nothing waits for it: a
 * failure is only logged.
 */
public class SocialNetworkCallback implements Callback<Void> {
    private static final String TAG = "SocialNetworkCallback";

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (!response.isSuccessful()) {
            Log.w(TAG, "connect failed: " + response.code());
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        Log.w(TAG, "connect failed", t);
    }
}
