/*
 * Sign-in screen for returning users, offering email and password, Facebook and Google. Text
 * watchers enable the sign-in menu item only while both fields hold text, and attemptSignIn
 * validates the input, swaps the login layout for a signing-in layout and starts a background
 * login thread. Results from the login threads arrive as EventBus events handled on the main
 * thread, while merge replies come back through MergeUserCallback and UserFetchCallback. Social
 * flows pass through SocialSignInManager, token login threads and an OAuth request. Every success
 * ends in onLoginSuccess, which caches the user, enqueues a data download and finishes; most
 * failures restore the form through showErrorMessage.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.a1_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.settings.SocialMediaDialogFragmentCompat;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.views.ViewUtils;
import com.soltator.workers.DownloadUserWineDataWorker;

import analytics.Analytics;

import app.auth.EmailTokenLoginThread;
import app.auth.FacebookTokenLoginThread;

import api.CountryCodeHelper;

import database.DatabaseHelper;

import events.FacebookLoginFailedEvent;
import events.FacebookLoginSuccessEvent;
import events.GoogleLoginFailedEvent;
import events.GoogleLoginSuccessEvent;
import events.EmailLoginFailedEvent;
import app.events.UserUpdatedEvent;

import fragments.FragmentTransactionHelper;

import app.wine.helpers.AppHelpers;

import app.callbacks4.EditorActionListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.DependencyInjectionExtensionsKt;

import go.LoginSessionProvider;

import app.support.Analysis;
import app.support.DateFormats;
import app.support.UserStore;
import support.SocialSignInManager;

import app.tasks2.ActionRunnable;

import app.account.UserSession;
import app.support.AppUtils;

import soltator.web.app.R;

public class WelcomebackActivity extends RegisterActivity {

    /**
     * Passed as the first argument to NotificationDialogFragment.newInstance for the invalid-email
     * dialog.
     */
    public static final int DEFAULT_VALUE = 0;
    public LinearLayout loginLayout;
    public RelativeLayout signingInLayout;
    public TextInputLayoutWithEditText emailInput;
    public TextInputLayoutWithEditText passwordInput;
    public TextView incorrectText;
    public TextView forgotPasswordText;
    public ScrollView scrollView;
    /**
     * Null until onCreateOptionsMenu runs, which is why every enable or disable goes through the
     * null-tolerant setMenuItemEnabled.
     */
    public MenuItem signInMenuItem;
    /**
     * Set by UserFetchCallback before it calls onLoginSuccess; when true, onLoginSuccess clears
     * the local database.
     */
    public boolean combineAccounts;
    public View googleButton;
    public View facebookButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker.trackScreen("Android - Welcome back");
        setContentView(R.layout.welcome_back);

        init();

        loginLayout = findViewById(R.id.rlForLogin);
        signingInLayout = findViewById(R.id.rlForSigningIn);
        forgotPasswordText = findViewById(R.id.txtForgotYourPassword);
        emailInput = findViewById(R.id.til_email);
        incorrectText = findViewById(R.id.incorrect_TextView);
        passwordInput = findViewById(R.id.til_password);
        scrollView = findViewById(com.facebook.R.id.scrollView);
        forgotPasswordText.setOnClickListener(this);

        emailInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {

                // Each email edit posts another delayed task, 500 ms later, so fast typing queues
                // one per keystroke.
                scrollView.postDelayed(new a1_2(WelcomebackActivity.this, 24), 500L);

                // Enabled only when both fields hold text; attemptSignIn checks this again using
                // the trimmed email.
                if (emailInput.getText().length() > 0) {
                    if (passwordInput.getText().length() > 0)
                        setMenuItemEnabled(signInMenuItem, true);
                    else
                        setMenuItemEnabled(signInMenuItem, false);
                } else
                    setMenuItemEnabled(signInMenuItem, false);
            }
        });

        passwordInput.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (passwordInput.getText().length() > 0) {
                    // Unlike the email watcher, this one trims the email, so an email of spaces
                    // alone keeps the item disabled here.
                    if(emailInput.getText().trim().length() > 0)
                        setMenuItemEnabled(signInMenuItem, true);
                    else
                        setMenuItemEnabled(signInMenuItem, false);
                }
                else
                    setMenuItemEnabled(signInMenuItem, false);
            }
        });

        passwordInput.getEditText().setOnEditorActionListener(new EditorActionListener(this, 1));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);

        // Prefilling from the "email" and "password" extras fires the text watchers above.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("email"))
                emailInput.setText(args.getString("email"));

            if (args.containsKey("password")) {
                passwordInput.setText(args.getString("password"));
                passwordInput.postDelayed(new androidx.activity.g_2(this, 19), 500L);
            }
        }

        tracker.track(Analytics.AnalyticsEvent.SIGN_IN_SCREEN_SCREEN_SHOW);

        facebookButton = findViewById(R.id.fbRegistration_Layout);
        googleButton = findViewById(R.id.googleRegistration_Layout);

        facebookButton.setOnClickListener(new com.facebook.internal.j_2(this, 24));

        googleButton.setOnClickListener(new com.google.android.material.textfield.j_2(this, 21));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.welcome_back, menu);
        // The reference is kept so that watchers, callbacks and error handlers can toggle the item
        // later.
        signInMenuItem = menu.findItem(R.id.action_signin);
        return true;
    }

    /**
     * Ignores a null item, which covers calls made before the menu is inflated.
     */
    public final void setMenuItemEnabled(MenuItem item, boolean enabled) {
        if (item == null)
            return;
        item.setEnabled(enabled);
    }

    /**
     * Returns true for every item, including those handed to the superclass in the default case.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        switch (item.getItemId()) {

            case R.id.action_signin:
                tracker.track(Analytics.AnalyticsEvent.SIGN_IN_BUTTON_SIGN_IN);
                attemptSignIn();
                return true;

            case android.R.id.home:
                tracker.track(Analytics.AnalyticsEvent.SIGN_IN_BUTTON_BACK);
                supportFinishAfterTransition();
                return true;

            default:
                super.onOptionsItemSelected(item);
                return true;

        }

    }
    /**
     * Does nothing at all when the trimmed email or the password is empty. The password is used
     * untrimmed.
     */
    public final void attemptSignIn() {
        String email = emailInput.getText().trim();
        String password = passwordInput.getText();

        if (email.length() > 0 && password.length() > 0) {
            DateFormats.hideKeyboard(this);
            if (AppUtils.isNetworkConnected()) {
                // The UI switches to the signing-in state before validation, so the invalid-email
                // branch below must switch it back.
                setMenuItemEnabled(signInMenuItem, false);
                loginLayout.setVisibility(View.GONE);
                signingInLayout.setVisibility(View.VISIBLE);

                boolean isValidEmail = true;
                // validate emailId before sending to server
                if (email.trim().length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

                    tracker.track(Analytics.AnalyticsEvent.SIGN_IN_ERROR_NON_INVALID_EMAIL);
                    FragmentManager fm = getSupportFragmentManager();
                    // Any earlier dialog with the same tag is removed in this transaction, so only
                    // one notification dialog is shown.
                    androidx.fragment.app.FragmentTransaction ft = FragmentTransactionHelper.beginTransaction(fm, fm);
                    Fragment prev = getSupportFragmentManager().findFragmentByTag("notificationDialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack(null);

                    NotificationDialogFragment fragment= NotificationDialogFragment.newInstance(DEFAULT_VALUE, getString(R.string.app_name), getString(R.string.please_enter_valid_email_id));
                    fragment.show(ft, "notificationDialog");
                    isValidEmail = false;
                }
                if (isValidEmail) {
                    showProgress();
                    // The thread's result is not handled here. Errors arrive as EmailLoginFailedEvent.
                    Thread logInThread = new EmailTokenLoginThread(email, password,
                            DependencyInjectionExtensionsKt.entryPoint(CoreApplication.instance,
                                    LoginSessionProvider.class).getLoginSession());
                    logInThread.start();
                } else {
                    // Restores the form after the invalid-email dialog; the menu item disabled
                    // above stays disabled.
                    loginLayout.setVisibility(View.VISIBLE);
                    signingInLayout.setVisibility(View.GONE);
                }
            } else {
                // Offline: the layouts were never swapped, and showErrorMessage re-enables the
                // sign-in item.
                showErrorMessage(getString(R.string.unable_to_login_try_again_when_you_are_online));
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is forwarded to SocialSignInManager, which
        // started the social sign-in.
        SocialSignInManager.getInstance().handleActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtForgotYourPassword:

                tracker.track(Analytics.AnalyticsEvent.SIGN_IN_BUTTON__FORGOT_YOUR_PASSWORD);

                Intent intent = new Intent(this, NewPasswordActivity.class);
                // The trimmed email is handed to NewPasswordActivity, so the reset screen can
                // start with it.
                intent.putExtra("email", emailInput.getText().toString().trim());
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right_animation, R.anim.out_from_left_animation);
                break;
            default:
                break;
        }
    }


    @Override
    public final void onBackPressed() {
        tracker.track(Analytics.AnalyticsEvent.SIGN_IN_BUTTON_BACK);
        super.onBackPressed();
    }

    /**
     * The order matters here: clearing for a merge must run before the user is cached and
     * DownloadUserWineDataWorker is enqueued. When user is null, the user-specific steps are
     * skipped.
     */
    @Override
    public final void onLoginSuccess(UserBackend user) {
        if (combineAccounts)
            DatabaseHelper.clearAll();

        // The provider is set to FACEBOOK on every call, whatever path led here.
        tracker.setLoginProvider(Analytics.LoginProvider.FACEBOOK);

        // A null user skips the country, cache and user-id steps, but navigation and the
        // preference updates below still run.
        if (user != null) {
            CountryCodeHelper.saveUserCountry(user);
            UserStore.update(user);

            tracker.setUserId(user.getId());
        }

        // The purchase-flow extra is read twice, once here for tracking and once below to pick the
        // next screen.
        if (getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false))
        	tracker.track(Analytics.AnalyticsEvent.CHECKOUT_FLOW_SIGN_UP_EXISTING_ACCOUNT);

        DownloadUserWineDataWorker.enqueue();

        // Each preference is written with a separate edit and apply, so the two writes are
        // independent and asynchronous.
        CoreApplication.instance.getPreferences().edit().putBoolean("profile_modified", true).apply();
        CoreApplication.instance.getPreferences().edit().putBoolean("fresh_intallation", false).apply();
        // RESULT_OK is set before either navigation branch, so the calling activity sees success
        // in both branches.
        setResult(RESULT_OK);

        if (!getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false))
            DateFormats.continueAfterLogin(this);
        else {
            Intent registerIntent;

            Analysis analysis = this.analysis;
            // Only the exact value "on" picks the guest screen; any other value, null included,
            // falls back to RegisterActivity with arg_close.
            if ("on".equals(analysis.getString("unverified_users_alert"))) {
                registerIntent = new Intent(this, GuestUserSiSuActivity.class);
                registerIntent.putExtra("IS_ANONYMOUS_USER_SISU", true);
            } else {
                registerIntent = new Intent(this, RegisterActivity.class);
                registerIntent.putExtra("arg_close", true);
            }

            startActivity(registerIntent);
        }

        // The activity finishes after either branch, so this screen never stays behind the next
        // one.
        supportFinishAfterTransition();
    }

    /**
     * Sends the merge with combineAccounts encoded as 1 or 0; the callback keeps the sign-in type
     * so it can pick the right failure feedback.
     */
    @Override
    public final void mergeUserAccount(final SignInType login_type, String authToken, boolean combineAccounts) {
        MergeUserCallback callback = new MergeUserCallback(this, combineAccounts, login_type);

        restInterface.mergeUser(authToken, (combineAccounts) ? 1 : 0).enqueue(callback);
    }

    @Override
    public final void onGoogleSignIn(String accessToken, String email) {
        // Reads the stored Google user id, or an empty string when none is stored, and runs
        // ActionRunnable with it and the access token on a new thread.
        String googleUserId = CoreApplication.instance.getPreferences().getString("googleplus_user_id", "");
        Thread logInThread = new Thread(new ActionRunnable(25, googleUserId, accessToken));
        logInThread.start();
    }

    @Override
    public final void onFacebookLoginFailed() {
        // The button is re-enabled so the user can retry the Facebook sign-in.
        facebookButton.setEnabled(true);
        showErrorMessage(getString(R.string.unable_to_login_try_again_when_you_are_online));
        tracker.track(Analytics.AnalyticsEvent.SIGN_IN_SOCIAL_FAIL);
    }

    @Override
    public final void onGoogleLoginFailed() {
        googleButton.setEnabled(true);
        showErrorMessage(getString(R.string.unable_to_login_try_again_when_you_are_online));
        tracker.track(Analytics.AnalyticsEvent.SIGN_IN_SOCIAL_FAIL);

        // Google failures also show a snackbar, in addition to the inline error that Facebook
        // failures get.
        showSnackbar(getResources().getString(R.string.google_plus_login_failed));
    }

    @Override
    public final void signInWithGoogle() {
        if (AppUtils.isNetworkConnected()) {
            SocialSignInManager.getInstance().signIn(this, this);
        } else {
            showSnackbar(getString(R.string.internet_not_available));
        }
    }

    /**
     * Returns the screen from any in-progress state to an editable form: hides progress, shows the
     * login layout, shows the error over several lines and re-enables sign-in. The merge callbacks
     * call this too.
     */
    public final void showErrorMessage(String error) {
        hideProgress();
        loginLayout.setVisibility(View.VISIBLE);
        signingInLayout.setVisibility(View.GONE);
        incorrectText.setVisibility(View.VISIBLE);
        incorrectText.setSingleLine(false);
        incorrectText.setText(error);
        setMenuItemEnabled(signInMenuItem, true);
    }

    @Override
    public final void onSignInFailed() {
        // A failure from the social sign-in manager is treated as a Google login failure.
        onGoogleLoginFailed();
    }

    /**
     * A null response means the request never returned, and it is treated as a connectivity
     * problem.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmailLoginFailedEvent event) {
        hideProgress();

        String errorMessage;
        if (event.response != null) {

            // The server's message is shown when the error body parses and has an error; otherwise
            // the generic oops text is used.
            ErrorResponse errorResponse = AppHelpers.parseErrorBody(event.response.errorBody());

            if (errorResponse != null && errorResponse.getError() != null)
                errorMessage = errorResponse.getError().getMessage();
            else
                errorMessage = getString(R.string.oops_error);

            if (!TextUtils.isEmpty(errorMessage)) {
                // For example, a message containing "credentials were incorrect" is replaced with
                // the localized credential_wrong text and tracked; any other text is shown as the
                // server sent it.
                if (errorMessage.contains("credentials were incorrect")) {
                    tracker.track(Analytics.AnalyticsEvent.SIGN_IN_ERROR_NON_EXIST_EMAIL);
                    showErrorMessage(getString(R.string.credential_wrong));
                } else
                    showErrorMessage(errorMessage);
            } else {
                // Reached when the server's message is null or empty: this shows the connectivity
                // snackbar and restores the form without the inline error.
                showSnackbar(getString(R.string.networkconnectivity_title));
                loginLayout.setVisibility(View.VISIBLE);
                signingInLayout.setVisibility(View.GONE);
                setMenuItemEnabled(signInMenuItem, true);
            }
        } else {
            showSnackbar(getString(R.string.networkconnectivity_title));
            loginLayout.setVisibility(View.VISIBLE);
            signingInLayout.setVisibility(View.GONE);
            setMenuItemEnabled(signInMenuItem, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserUpdatedEvent event) {
        hideProgress();
        // The response is stored before showStep(3), for the code that step runs.
        lastResponse = event.response;
        showStep(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) @Override
    public void onEventMainThread(GoogleLoginFailedEvent event) {
        Response response = event.response;
        // A 403 shows the social media dialog instead of the error; every other failure, including
        // a null response, goes to onGoogleLoginFailed.
        if (response != null && response.raw().code() == 403) {
            googleButton.setEnabled(true);

            DateFormats.showSocialMediaDialog(this, SocialMediaDialogFragmentCompat.SocialNetwork.GOOGLE, false);
        } else {
            onGoogleLoginFailed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) @Override
    public void onEventMainThread(GoogleLoginSuccessEvent event) {
        // The button is re-enabled and the response stored before the flow continues in
        // continueGoogleSignIn.
        googleButton.setEnabled(true);
        lastResponse = event.response;
        continueGoogleSignIn();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) @Override
    public void onEventMainThread(FacebookLoginFailedEvent event) {
        Response response = event.response;
        // The same 403 rule as the Google handler, applied to Facebook.
        if (response != null && response.raw().code() == 403) {
            facebookButton.setEnabled(true);

            DateFormats.showSocialMediaDialog(this, SocialMediaDialogFragmentCompat.SocialNetwork.FB, false);
        } else {
            onFacebookLoginFailed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) @Override
    public void onEventMainThread(FacebookLoginSuccessEvent event) {
        facebookButton.setEnabled(true);
        lastResponse = event.response;

        User currentUser = UserSession.getCurrentUser();
        // Linking runs only when a Facebook email is stored and the current user has a non-empty
        // alias. Otherwise the flow goes straight to fetchOAuthToken, which the linking path also
        // reaches through onSuccess or onRetryRequested.
        String fbEmail = CoreApplication.instance.getPreferences().getString("facebook_email", "");

        // Combine accounts
        if (!fbEmail.isEmpty() && currentUser != null && !currentUser.getAlias().isEmpty())
            SocialSignInManager.getInstance().linkAccount(this, currentUser.getAlias(), fbEmail, this);
        else
            fetchOAuthToken();
    }

    @Override
    public final void onFacebookUserInfo(JSONObject json, final boolean expiredToken) {
        // Continues only when expiredToken is true and the device is online; every other
        // combination reports a failed Facebook login.
        if (expiredToken && AppUtils.isNetworkConnected()) {

            AccessToken currentToken = AccessToken.getCurrentAccessToken();

            if (currentToken != null && !TextUtils.isEmpty(currentToken.getToken())) {

                // With user info present, the id comes from its "id" field; without it, the id
                // stored in preferences is used.
                if (json != null) {

                    facebookUserId = json.optString("id");
                    facebookToken = currentToken.getToken();

                } else {

                    // Get data from previous token
                    facebookToken = (AccessToken.getCurrentAccessToken() != null) ?
                            AccessToken.getCurrentAccessToken().getToken() :
                            null;
                    facebookUserId = CoreApplication.instance.getPreferences().getString("facebook_user_id", null);

                }

                // When either value is null, nothing happens: no progress is shown and no failure
                // is reported.
                if (facebookUserId != null && facebookToken != null) {
                    showProgress();
                    Thread logInThread = new FacebookTokenLoginThread(facebookUserId, facebookToken,
                            DependencyInjectionExtensionsKt.entryPoint(CoreApplication.instance, LoginSessionProvider.class).getLoginSession());
                    logInThread.start();
                }
            } else {
                onFacebookLoginFailed();
            }
        } else {
            onFacebookLoginFailed();
        }
    }

    @Override
    public final void fetchOAuthToken() {
        // Reads the current Facebook token directly, with no null check, and pairs it with
        // facebookUserId as last set on this activity.
        String token = AccessToken.getCurrentAccessToken().getToken();
        String userId = facebookUserId;

        // The OAuth call is asynchronous, so the screen stays as it is until one of these methods
        // runs.
        restInterface.requestOAuthTokenExternal("external", SocialNetwork.facebook, token, userId, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").enqueue(new Callback<OAuth>() {
            @Override
            public void onResponse(Call<OAuth> call, Response<OAuth> response) {
                // A successful response goes to step 2. An unsuccessful response or a transport
                // failure reports a failed Facebook login.
                if (response.isSuccessful()) {
                    showStep(2);
                } else {
                    onFacebookLoginFailed();
                }
            }

            @Override
            public void onFailure(Call<OAuth> call, Throwable t) {
                Log.e("WelcomebackActivity", "onFailure");
                onFacebookLoginFailed();
            }
        });
    }

    @Override
    public final void onSuccess() {
        // Successful account linking resumes the Facebook flow at the OAuth token request.
        fetchOAuthToken();
    }

    @Override
    public final void onRetryRequested() {
        // A retry repeats only the OAuth request, not the Facebook login or the linking step.
        fetchOAuthToken();
    }

}
