package rw;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * For a request whose answer nobody needs.
 */
public final class NoOpCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
    }
}
