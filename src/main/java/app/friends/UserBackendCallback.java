/*
 * Handles the list of users returned by a friends lookup for FindFriendsFragment2. The users are
 * passed on as Google-sourced results, or the empty state is shown. Both callbacks return early
 * when the fragment has no activity or its activity is finishing. An unsuccessful status is routed
 * into onFailure, which shows an error toast and then the empty state.
 */
package app.friends;

import app.dalrorel.PillsAdapter;
import app.wine.helpers.AppHelpers;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.vivinomodels.UserBackend;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import soltator.web.app.R;

public final class UserBackendCallback implements Callback<List<UserBackend>> {

    public final FindFriendsFragment2 fragment;

    public UserBackendCallback(FindFriendsFragment2 findFriendsFragment2) {
        this.fragment = findFriendsFragment2;
    }

    @Override
    public final void onResponse(Call<List<UserBackend>> call, Response<List<UserBackend>> response) {
        FindFriendsFragment2 findFriendsFragment2 = this.fragment;
        // Stops here when the fragment is detached or its activity is closing, so no results or
        // toasts are shown on a leaving screen.
        if (findFriendsFragment2.getActivity() == null || this.fragment.getActivity().isFinishing()) {
            return;
        }
        if (!response.isSuccessful()) {
            ErrorResponse parseErrorBody = AppHelpers.parseErrorResponse(response);
            String string = (parseErrorBody == null || parseErrorBody.getError() == null) ? this.fragment.getString(R.string.oops_error) : parseErrorBody.getError().getMessage();
            // onFailure does not read its Throwable, so an empty one is enough to reuse its toast
            // and empty-state path.
            onFailure(call, new Throwable());
            return;
        }
        List<UserBackend> list = response.body();
        // A null body and an empty list both show the empty state instead of an empty result list.
        if (list == null || list.isEmpty()) {
            FindFriendsFragment2.showEmptyState(this.fragment);
        } else {
            FindFriendsFragment2.handleFriendsResult(this.fragment, PillsAdapter.Source.GOOGLE, list);
        }
    }

    @Override
    public final void onFailure(Call<List<UserBackend>> call, Throwable th) {
        FindFriendsFragment2 findFriendsFragment2 = this.fragment;
        if (findFriendsFragment2.getActivity() == null || this.fragment.getActivity().isFinishing()) {
            return;
        }
        // Network failures and unsuccessful statuses both end with the general error toast
        // followed by the empty state.
        CoreApplication.showToast(R.string.error);
        FindFriendsFragment2.showEmptyState(this.fragment);
    }
}
