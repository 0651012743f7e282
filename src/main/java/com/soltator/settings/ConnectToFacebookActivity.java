package com.soltator.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.SocialNetwork;

import api.CountryCodeHelper;
import settings.FacebookDisconnectCallback;
import soltator.web.app.R;

/**
 * The connected Facebook account: its name, and a button that disconnects it from the user's
 * account (the screen closes with the outcome as a message).
 */
public class ConnectToFacebookActivity extends BaseActivity {
    public static final int REQUEST_CODE = 64206;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_social);
        ((TextView) findViewById(R.id.connect_account_name)).setText(preferences.getString("facebook_user_name", ""));
        findViewById(R.id.connect_disconnect).setOnClickListener(v -> disconnect());
    }

    /** Asks the backend to disconnect the account, with a progress dialog until it answers. */
    public void disconnect() {
        ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.loading), true, false);
        CountryCodeHelper.getRestInterface().disconnectFromSocialNetwork(SocialNetwork.facebook)
                .enqueue(new FacebookDisconnectCallback(this, dialog));
    }

    /** Shows message as a toast (on the main thread, whichever thread the answer came on). */
    public void showResultMessage(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_LONG).show());
    }
}
