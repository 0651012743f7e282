package com.soltator.activities;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;

import api.CountryCodeHelper;
import app.callbacks4.EditorActionListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * Changes the signed-in user's password: the new password typed in passwordInput is saved as the
 * user's "password" setting, and the screen closes once the server took it.
 */
public class ChangePasswordActivity extends BaseFragmentActivity {
    public EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        passwordInput = new EditText(this);
        passwordInput.setHint(R.string.sign_up_password_hint);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setOnEditorActionListener(new EditorActionListener(this, 0));
        setContentView(passwordInput);
    }

    /** Sends the typed password; an empty one is not sent. */
    public final void submitPasswordChange() {
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            passwordInput.setError(getString(R.string.the_password_is_not_correct));
            return;
        }
        JsonObject settings = new JsonObject();
        settings.addProperty("password", password);
        CountryCodeHelper.getRestInterface().updateUserSettings(CoreApplication.getUserId(), settings).enqueue(new Callback<UserBackend>() {
            @Override
            public void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
                if (response.isSuccessful()) {
                    finish();
                } else {
                    showErrorMessage(getString(R.string.the_password_is_not_correct));
                }
            }

            @Override
            public void onFailure(Call<UserBackend> call, Throwable t) {
                showErrorMessage(t.getMessage());
            }
        });
    }
}
