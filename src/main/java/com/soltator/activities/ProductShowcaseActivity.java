/*
 * Runs the onboarding showcase, a ViewPager of five slides from ProductShowcaseAdapter. Selecting
 * the last slide (index 4) fades in a bottom bar with two account buttons, and selecting any other
 * slide fades it out. Button taps and slide callbacks come in through ShowcaseListener and
 * SocialLoginListener, and the button actions first check AppUtils.isNetworkConnected(), showing a
 * toast when offline. Sign-in outcomes arrive as EventBus events on the main thread and go either
 * to handleAuthResult or to error and dialog handling. Results from started activities return
 * through onActivityResult, which also hands each one to GoogleSignInHelper.
 */
package com.soltator.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.settings.SocialMediaDialogFragmentCompat;

import analytics.Analytics.AnalyticsEvent;
import app.auth.AuthActions;
import app.auth.LoginHelper;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.content.ContextCompat;
import app.support.AppUtils;
import databinding.ProductShowcaseBinding;
import events.FacebookLoginFailedEvent;
import events.GoogleLoginFailedEvent;
import events.HideProgressEvent;
import events.SocialSignInSuccessEvent;
import events.UserSignInSuccessEvent;
import events.UserSignUpSuccessEvent;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import social.SocialLoginListener;
import app.support.DateFormats;
import app.support.GoogleSignInHelper;
import app.support.ViewModelHolder;
import app.viewmodel.jobs.ProductShowcaseViewModel;

import soltator.web.app.R;

public class ProductShowcaseActivity extends BaseFragmentActivity implements ProductShowcaseAdapter.ShowcaseListener, SocialLoginListener {

    public ProductShowcaseViewModel viewModel;
    public ProductShowcaseBinding binding;
    /**
     * Read from the "try_us_out" intent extra in onCreate; it picks which account slide the
     * adapter builds, and its negation is sent as the "Social networks" value when the
     * authentication step is tracked.
     */
    public boolean tryUsOut;

    public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        /**
         * Per-listener flag so the authentication-options event is sent once per listener;
         * onCreate creates a new listener, so a recreated activity tracks it again.
         */
        public boolean authTracked;

        @Override
        public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int pageNumber) {

            // Index 4 is the fifth and last slide, the account slide the adapter appends after its
            // four presentation slides.
            if (pageNumber == 4) {
                // Create account / login screen
                if (!authTracked) {
                    tracker.track(
                            AnalyticsEvent.SHOWCASE_SCREEN_SHOW,
                            "Step", "Authentication options",
                            "Social networks", !tryUsOut);
                    authTracked = true;
                }
                // Fades in only from GONE: the layout is made visible at its current alpha, then
                // animated to 1. ViewPropertyAnimator.setListener replaces the listener on the
                // view's shared animator, so this callback takes over from any earlier fade-out
                // listener.
                if (binding.bottomLayout.getVisibility() == View.GONE) {
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                    binding.bottomLayout.animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            binding.bottomLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }

                // The buttons are enabled only on the account slide, so clicks on them do nothing
                // while the bar is faded out on other slides.
                binding.txtTryUsOut.setEnabled(true);
                binding.txtIHaveAnAccount.setEnabled(true);

            } else {
                // Converts the zero-based index to a one-based page number, e.g. selecting index 2
                // tracks page 3; the account slide is tracked by the event above instead.
                viewModel.trackPageShown(pageNumber+1);

                if (binding.bottomLayout.getVisibility() == View.VISIBLE) {
                    // Sets GONE only when the fade ends, so the bar disappears smoothly; GONE is
                    // also what makes the next visit to the account slide fade it back in.
                    binding.bottomLayout.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            binding.bottomLayout.setVisibility(View.GONE);
                        }
                    });
                }

                binding.txtTryUsOut.setEnabled(false);
                binding.txtIHaveAnAccount.setEnabled(false);
            }
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProductShowcaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewModelHolder.getInstance();
        viewModel = new ViewModelProvider(this).get(ProductShowcaseViewModel.class);

        // Lets the layout draw behind the status bar with stable insets, so the background fills
        // the whole screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        binding.rootLayout.setBackgroundResource(R.drawable.wine_shelf_background);
        binding.indicator.setFillColor(ContextCompat.getColor(this, R.color.ruby_bold));
        binding.indicator.setStrokeWidth(0);
        binding.indicator.setPageColor(ContextCompat.getColor(this, R.color.glass_backdrop));

        tryUsOut = getIntent() != null && getIntent().getBooleanExtra("try_us_out", false);

        ProductShowcaseAdapter adapter = new ProductShowcaseAdapter(getSupportFragmentManager(), tryUsOut, this);
        binding.viewPager.addOnPageChangeListener(new PageChangeListener());
        binding.viewPager.setAdapter(adapter);
        // The adapter is set first because CirclePageIndicator reads the pager's adapter in
        // setViewPager.
        binding.indicator.setViewPager(binding.viewPager);

        binding.progressBar.setVisibility(View.GONE);

        // The account button is hidden only when the cached remote value is exactly "on";
        // INVISIBLE keeps its layout space.
        if ("on".equals(remoteConfig.getCachedString("sisu_unverified_users_removal"))) {
            binding.txtIHaveAnAccount.setVisibility(View.INVISIBLE);
        }

        //Register listeners
        binding.txtIHaveAnAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onCreateAccount();
            }

        });
        binding.txtTryUsOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNoAccount();
            }
        });

        // ViewPager does not call onPageSelected for the initial item, so page 1 is tracked here
        // by hand.
        viewModel.trackPageShown(1);
    }

    /**
     * The three success events map to handleAuthResult codes: social sign-in 7, sign-in 2, sign-up
     * 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SocialSignInSuccessEvent event) {
        handleAuthResult(7);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserSignInSuccessEvent event) {
        handleAuthResult(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserSignUpSuccessEvent event) {
        handleAuthResult(3);
    }

    /**
     * A 403 response shows the Google social-media dialog. Any other failure, including a null
     * response, shows the error and is tracked. The no-internet toast appears only when AppUtils.isNetworkConnected()
     * is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoogleLoginFailedEvent event) {
        Response<?> response = event.response;
        if (response != null && response.raw().code() == 403) {
            DateFormats.showSocialMediaDialog(this, SocialMediaDialogFragmentCompat.SocialNetwork.GOOGLE, false);
        } else {
            showErrorMessage(getString(R.string.google_plus_login_failed));
            tracker.track(AnalyticsEvent.SHOWCASE_SOCIAL_FAILED);
            if (!AppUtils.isNetworkConnected()) {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Unlike the Google handler, a 403 here also sets the view model's login source to 1 before
     * the dialog, and other failures show no offline toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginFailedEvent event) {
        Response<?> response = event.response;
        if (response != null && response.raw().code() == 403) {
            viewModel.setLoginSource(1);
            DateFormats.showSocialMediaDialog(this, SocialMediaDialogFragmentCompat.SocialNetwork.FB, false);
        } else {
            tracker.track(AnalyticsEvent.SHOWCASE_SOCIAL_FAILED);
            showErrorMessage(getString(R.string.facebook_login_failed));
        }
    }

    /**
     * Every state is tracked, but only 2, 3 and 7 act: 2 and 3 both continue through
     * DateFormats.continueAfterLogin, with 2 first setting login source 0, and 7 opens
     * MainActivity, returns RESULT_OK and finishes; any other value is only tracked.
     */
    public final void handleAuthResult(int state) {
        tracker.trackAuthResult(state);

        if (2 == state) {
            viewModel.setLoginSource(0);
            DateFormats.continueAfterLogin(this);
        } else if (3 == state) {
            DateFormats.continueAfterLogin(this);
        } else if (7 == state) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * CreateNewAccountActivity is started for a result; onActivityResult finishes this screen when
     * it returns RESULT_OK under CreateNewAccountActivity.REQUEST_CODE.
     */
    @Override
    public final void onCreateAccount() {
        if(AppUtils.isNetworkConnected()) {
            tracker.track(AnalyticsEvent.SHOWCASE_SCREEN_BUTTON_CREATE_ACCOUNT);
            Intent createAccountIntent = new Intent(this, CreateNewAccountActivity.class);
            createAccountIntent.putExtra("with_animation", true);
            createAccountIntent.putExtra("from", "ProductShowcaseActivity");
            startActivityForResult(createAccountIntent, CreateNewAccountActivity.REQUEST_CODE);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onNoAccount() {
        if(AppUtils.isNetworkConnected()) {
            tracker.track(AnalyticsEvent.SHOWCASE_SCREEN_BUTTON_NO_ACCOUNT);
            // The progress bar starts at alpha 0 before being made visible, so it fades in rather
            // than popping up; the HideProgressEvent handler below hides it.
            binding.progressBar.setAlpha(0);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.animate().alpha(1);

            LoginHelper.prefetchData(this);

        } else {
            binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as onCreateAccount, plus the "hide_social" extra.
     */
    @Override
    public final void onEmailSignUp() {
        if(AppUtils.isNetworkConnected()) {
            tracker.track(AnalyticsEvent.SHOWCASE_SCREEN_BUTTON_EMAIL);
            Intent emailSignUpIntent = new Intent(this, CreateNewAccountActivity.class);
            emailSignUpIntent.putExtra("with_animation", true);
            emailSignUpIntent.putExtra("from", "ProductShowcaseActivity");
            emailSignUpIntent.putExtra("hide_social", true);
            startActivityForResult(emailSignUpIntent, CreateNewAccountActivity.REQUEST_CODE);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onGoogleSignIn() {
        if(AppUtils.isNetworkConnected()) {
            // This activity serves as both host and SocialLoginListener, and onActivityResult
            // passes every result on to the helper.
            GoogleSignInHelper.getInstance().signIn(this, this);
            tracker.track(AnalyticsEvent.SHOWCASE_SCREEN_BUTTON_GOOGLE);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection),
                        Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFacebookSignIn() {
        if(AppUtils.isNetworkConnected()) {
            new FacebookLoginThread().start();
            showProgress(true, false);
            tracker.track(AnalyticsEvent.SHOWCASE_SCREEN_BUTTON_FB);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFacebookUserLoaded(JSONObject userInfo, boolean success) {
        if (userInfo != null) {
            userInfo.toString();
            // The location name is split on commas and the second piece is stored as is, e.g.
            // "Austin, Texas" stores " Texas" with its leading space, and "A, B, C" stores " B"; a
            // name without a comma stores nothing.
            JSONObject location = userInfo.optJSONObject("location");
            if (location != null) {
                location.optString("name");
                String nameAndState = location.optString("name");
                if (!TextUtils.isEmpty(nameAndState)) {
                    try {
                        String[] arr = nameAndState.split(",");
                        if (arr.length > 1) {
                            if (arr[1] != null) {
                                String state = arr[1];
                                Log.e("ProductShowcaseActivity", "the state is" + state);
                                CoreApplication.instance.getPreferences().edit().putString("facebook_state", state).apply();
                            }
                        }
                    } catch (Exception e) {
                        Log.e("ProductShowcaseActivity", "Exception: ", e);
                    }
                }
            }
        } else {
            Log.w("ProductShowcaseActivity", "JSONObject is null");
        }

        // Login needs both the stored "facebook_user_id" and the SDK's current access token to be
        // non-empty; if either is missing, the failure is tracked, while success false only shows
        // the error without tracking.
        if (success) {
            String facebookId = CoreApplication.instance.getPreferences().getString("facebook_user_id", "");
            String accessToken = (null != AccessToken.getCurrentAccessToken()) ? AccessToken.getCurrentAccessToken().getToken() : null;
            if (!TextUtils.isEmpty(facebookId) && !TextUtils.isEmpty(accessToken)) {
                AuthActions.loginWithFacebook(facebookId, accessToken);
            } else {
                tracker.track(AnalyticsEvent.SHOWCASE_SOCIAL_FAILED);
                showErrorMessage(getString(R.string.facebook_login_failed));
            }

        } else {
           showErrorMessage(getString(R.string.facebook_login_failed));
        }
    }

    /**
     * Preferences are written whether or not AppUtils.isNetworkConnected() holds; that check only decides the toast.
     */
    @Override
    public final void markOnboardingDone() {
        if (AppUtils.isNetworkConnected()) {
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
        // Both timestamps are set back by 1000 * 60 * 5 = 300000 ms, five minutes before now; each
        // put uses its own edit and apply.
        CoreApplication.instance.getPreferences().edit().putLong("badgesUpdatedTime", System.currentTimeMillis() - 1000 * 60 * 5).apply();
        CoreApplication.instance.getPreferences().edit().putLong("rankUpdatedTime", System.currentTimeMillis() - 1000 * 60 * 5).apply();
        CoreApplication.instance.getPreferences().edit().putBoolean("new_installation", true).apply();
    }

    @Override
    public final void onGoogleAccountReceived(final String token, final String email) {
        // A null or empty email counts as failure: the error is shown and markOnboardingDone runs,
        // which also writes its preferences.
        if (!TextUtils.isEmpty(email)) {
            AuthActions.trackFacebookSignIn(email, token);
        } else {
            showErrorMessage(getResources().getString(R.string.google_error_msg));
            markOnboardingDone();
        }
    }

    @Override
    public final void next() {
        // ViewPager clamps the index, so calling this on the last slide leaves the pager there.
        binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1, true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handle sign in with google activity result
        GoogleSignInHelper.getInstance().onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with request code 1, 2 or CreateNewAccountActivity.REQUEST_CODE closes the showcase. Anything else keeps it
        // open.
        if (resultCode == RESULT_OK) {
            if (requestCode != 1) {
                if (requestCode != 2) {
                    if (requestCode == CreateNewAccountActivity.REQUEST_CODE) {
                        finish();
                    }
                } else {
                    finish();
                }

            } else {
                finish();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // Resets the boolean preferences under the four keys "0" to "3" before finishing.
        for (int i = 0; i < 4; i++) {
            CoreApplication.instance.getPreferences().edit().putBoolean(String.valueOf(i), false).apply();
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideProgressEvent event) {
        // Hides the progress bar that onNoAccount shows.
        binding.progressBar.setVisibility(View.GONE);
    }
}
