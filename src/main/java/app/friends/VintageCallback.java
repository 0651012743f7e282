/*
 * Finishes a vintage download for SearchAllFragment, but only while the host activity is alive and
 * not finishing. In that case a successful body is saved locally, the progress container is hidden
 * and the listener receives true. A failed call hides the progress and reports false.
 */
package app.friends;

import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.AnimationUtils;
import loaders.VintageLoader;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.support.ImageUrlHelper;

public final class VintageCallback implements Callback<VintageBackend> {
    public final SearchAllFragment owner;
    public final VintageLoader.ResultListener callback;

    public VintageCallback(SearchAllFragment owner, VintageLoader.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
        // An HTTP error still reports true, since Retrofit sends only failed calls to onFailure.
        // With no activity, or one that is finishing, nothing happens and the listener gets no
        // result.
        if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
            if (response.isSuccessful()) {
                ImageUrlHelper.saveVintage(response.body(), false);
            }
            AnimationUtils.hideView(this.owner.host.getProgressBarContainer());
            this.callback.onResult(true);
        }
    }

    @Override
    public final void onFailure(Call<VintageBackend> call, Throwable th) {
        if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {
            AnimationUtils.hideView(this.owner.host.getProgressBarContainer());
            this.callback.onResult(false);
        }
    }
}
