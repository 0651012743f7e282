package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.jsonModels.OAuth;

import java.io.IOException;

import api.CountryCodeHelper;
import app.callbacks3.RunnableDispatcher;
import app.tasks.DispatchRunnable;
import app.tasks2.ActionRunnable;
import app.wine.helpers.AppHelpers;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The e-mail sign-up screen the product tour opens for a result (request 11). It reads the
 * extras it is started with: with_animation (slide in), from (the screen that opened it) and
 * hide_social (e-mail only). Continue has the server check the e-mail, then goes on to the
 * sign-in of its account or, when no account uses it, to the sign-up steps; their RESULT_OK is
 * handed back.
 */
public class CreateNewAccountActivity extends BaseFragmentActivity {

    /** The request code the screen is opened with for its result. */
    public static final int REQUEST_CODE = 11;

    public boolean withAnimation;
    public String from;
    public boolean hideSocial;
    public EditText emailInput;
    public Button continueButton;
    /** The e-mail a suggestion or warning was shown for: continuing with it again goes on. */
    public String flaggedEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        withAnimation = getIntent().getBooleanExtra("with_animation", false);
        from = getIntent().getStringExtra("from");
        hideSocial = getIntent().getBooleanExtra("hide_social", false);
        TextView title = new TextView(this);
        title.setText(R.string.create_new_account);
        emailInput = new EditText(this);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                continueButton.setEnabled(true);
            }
        });
        continueButton = new Button(this);
        continueButton.setText(R.string.continue_button);
        continueButton.setOnClickListener(v -> {
            continueButton.setEnabled(false);
            String email = emailInput.getText().toString().trim();
            new Thread(() -> checkEmail(email)).start();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(title);
        layout.addView(emailInput);
        layout.addView(continueButton);
        setContentView(layout);
    }

    /**
     * Off the UI thread: a suggestion, warning or error from the server is shown (in that order,
     * as the sign-up view model reads them); an accepted, already flagged or unchecked e-mail goes
     * on to its account.
     */
    public void checkEmail(String email) {
        if (!email.equals(flaggedEmail)) {
            try {
                Response<EmailValidityCheckModel> response = CountryCodeHelper.getRestInterface().getIsValidEmail(email).execute();
                EmailValidityCheckModel check = response.body();
                if (check != null && check.suggestionModel != null) {
                    flaggedEmail = email;
                    runOnUiThread(new RunnableDispatcher(9, this, check));
                    return;
                }
                if (check != null && check.warning != null) {
                    flaggedEmail = email;
                    runOnUiThread(new ActionRunnable(9, this, check));
                    return;
                }
                if (check != null && check.error != null) {
                    runOnUiThread(new DispatchRunnable(12, this, check));
                    return;
                }
            } catch (IOException e) {
                // the check timed out: the e-mail goes on unchecked
            }
        }
        openAccount(email);
    }

    /**
     * Off the UI thread: a password-less grant for the e-mail tells whether an account uses it;
     * "non_existing_user" opens the sign-up steps, anything else the welcome-back sign-in.
     */
    public void openAccount(String email) {
        boolean exists;
        try {
            Response<OAuth> response = CountryCodeHelper.getRestInterface()
                    .requestOAuthTokenLogin("password", email, "", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").execute();
            ErrorResponse error = response.isSuccessful() ? null : AppHelpers.parseErrorResponse(response);
            exists = error == null || error.getError() == null || !"non_existing_user".equals(error.getError().getCode());
        } catch (IOException e) {
            runOnUiThread(() -> {
                showErrorMessage(getString(R.string.no_internet_connection));
                continueButton.setEnabled(true);
            });
            return;
        }
        Intent intent = new Intent(this, exists ? WelcomebackActivity.class : SiSuActivity.class);
        intent.putExtra("email", email);
        runOnUiThread(() -> startActivityForResult(intent, REQUEST_CODE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        continueButton.setEnabled(true);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /** The server turned the e-mail down: shows why. */
    public void showEmailError(String error) {
        showErrorMessage(error);
    }

    /** The server accepts the e-mail but flags it: shows the warning. */
    public void showEmailWarning(String warning) {
        showErrorMessage(warning);
    }
}
