/*
 * Sends one address setting of the current user to the backend and reports the result to the
 * listener on the activity's UI thread. run makes a blocking network call, so it must run off the
 * main thread. A successful response updates the stored user, and for the state key also the saved
 * state. An error response becomes a message taken from its parsed body or from the HTTP status
 * text.
 */
package app.support;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.R;

import java.io.IOException;

import retrofit2.Response;
import api.CountryCodeHelper;
import app.tasks.DispatchRunnable;
import app.support.UserStore;
import app.wine.helpers.AppHelpers;

public final class UpdateUserSettingsTask implements Runnable{

    public final String state;
    public final String country;
    public final String value;
    public final String key;
    public final Activity activity;
    public final AddressManager.SettingsListener listener;

    @Override
    public void run() {
        boolean hasSucceeded = false;
        String errorMessage = null;
        // When the connectivity check fails, the no-internet message reads from activity, when
        // one is given.
        if (AppUtils.isNetworkConnected()) {
            JsonObject body = new JsonObject();
            JsonObject addressObj = new JsonObject();
            // The body has the form {"address": {key: value, "country": country}}. For example,
            // key "state" with value "NY" also sends the country beside it.
            addressObj.addProperty(key, value);
            addressObj.addProperty("country", country);
            body.add("address", addressObj);
            Response<UserBackend> updateUserSettingsResponse = null;
            try {
                SoltatorGoRestInterface vgri = CountryCodeHelper.getInstance().getRestInterface();
                long userId = CoreApplication.getUserId();
                // execute is synchronous, so this thread waits here for the response.
                updateUserSettingsResponse = vgri.updateUserSettings(userId, body).execute();
            } catch (IOException ignored) { }

            // The response stays null only when the call threw an IOException, and that case gets
            // the generic message below.
            if (updateUserSettingsResponse != null) {
                if (updateUserSettingsResponse.isSuccessful()) {
                    hasSucceeded = true;
                    // The state argument, not value, is what gets saved locally, and only when the
                    // key is state. commit writes it synchronously.
                    if ("state".equals(key)) {
                        CoreApplication.instance.getPreferences()
                                .edit()
                                .putString("pref_key_state", state)
                                .commit();
                    }
                    // The stored user is refreshed from the response body.
                    UserStore.update(updateUserSettingsResponse.body());
                } else {
                    // With a missing or finishing activity, nobody is told about the error.
                    if (activity != null && !activity.isFinishing()){
                        String error = null;
                        final ErrorResponse errorResponse = (updateUserSettingsResponse.errorBody() != null) ? AppHelpers.parseErrorBody(updateUserSettingsResponse.errorBody()) : null;
                        if (errorResponse != null && errorResponse.getError() != null) {
                            error = errorResponse.getError().getMessage();
                        } else {
                            error = updateUserSettingsResponse.raw().message();
                        }
                        final String finalError = error;
                        // Error responses are dispatched with DispatchRunnable instead of
                        // SettingsCallbackTask.
                        activity.runOnUiThread(new DispatchRunnable(21, listener, finalError));
                    }
                    // Returning here stops the generic callback below from firing a second time
                    // for the same error.
                    return;
                }
            } else {
                errorMessage = "updateUserSettingsResponse is null";
            }
        } else {
            errorMessage = (activity != null) ? activity.getString(R.string.no_internet_connection) : null;
        }

        // Reached on success, on a null response and when there is no network. When hasSucceeded
        // is false, errorMessage goes to onSettingsFailed.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new SettingsCallbackTask(hasSucceeded, listener, errorMessage));
        }
    }
    /**
     * Takes a FragmentActivity but keeps it as a plain Activity. state is used only when key is
     * state.
     */
    public UpdateUserSettingsTask(FragmentActivity activity, AddressManager.SettingsListener listener, String key, String value, String country, String state) {
        this.key = key;
        this.value = value;
        this.country = country;
        this.state = state;
        this.activity = activity;
        this.listener = listener;
    }
}
