package com.soltator.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.ApplicationC;
import com.soltator.CoreApplication;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.SplashViewModel;
import com.soltator.workers.DownloadUserWineDataWorker;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import app.callbacks3.RunnableDispatcher;
import app.callbacks4.OAuthRecoveryRunnable;
import app.callbacks4.SplashTask;
import app.support.AppConfig;
import app.tasks3.DispatchRunnable;
import soltator.web.app.R;
import zo.SplashFinishedEvent;
/**
 * The launcher: runs the start-up work of {@link SplashViewModel} and goes where it routes. A
 * signed-in user goes on to the main screen.
 */
public class SplashActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_VALUE = 0;

    public SplashViewModel viewModel;
    /** The backend, for the session recovery run off the UI thread. */
    public SoltatorGoRestInterface restInterface;
    /** The remote settings (the recovery's first update delay). */
    public AppConfig appConfig;
    /** True while a session recovery is running. */
    public boolean isRecoveringLogin;
    /** False once a session recovery has been tried (or has failed), so it is not tried again. */
    public boolean canRecoverLogin = true;
    /** True while a logged-out unregistered user is being signed in again by email. */
    public boolean autoLoginPending;
    /** Starts the download of the signed-in user's wine list when the launch asks for it. */
    public final UserDataLoader userDataLoader = new UserDataLoader();
    public Binding binding;
    /** The dialog shown over the splash screen (an expired sign-in), or null. */
    public AlertDialog dialog;
    /** Closes the splash screen when a later screen says it is done with it. */
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * The views of the screen.
     */
    public static final class Binding {
        /** The progress indicator, shown while the app gets ready. */
        public final View progressGroup;

        Binding(View progressGroup) {
            this.progressGroup = progressGroup;
        }
    }

    /**
     * Starts the download of the signed-in user's wine list in the background.
     */
    public static final class UserDataLoader {
        public void downloadUserWineData(SharedPreferences preferences, Context context, CoreApplication application) {
            DownloadUserWineDataWorker.enqueue();
        }
    }

    /**
     * Builds the view model as the app's view model factory does, from the application
     * component's providers, with the launch intent's extras (SPLASH_UPGRADING, REMOVE_DATA) as
     * its saved state.
     */
    private static final class SplashViewModelFactory extends AbstractSavedStateViewModelFactory {
        private final ApplicationC component;

        SplashViewModelFactory(SplashActivity activity, ApplicationC component) {
            super(activity, activity.getIntent().getExtras());
            this.component = component;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass,
                                                 @NonNull SavedStateHandle handle) {
            return (T) new SplashViewModel(handle,
                    component.preferencesProvider.get(),
                    component.sessionManagerProvider.get(),
                    component.loginSessionProvider.get(),
                    component.restInterfaceProvider.get());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        binding = new Binding(findViewById(R.id.progress_group));
        ApplicationC component = ((CoreApplication) getApplication()).generatedComponent();
        restInterface = component.restInterfaceProvider.get();
        appConfig = AppConfig.getInstance();
        viewModel = new ViewModelProvider(this, new SplashViewModelFactory(this, component))
                .get(SplashViewModel.class);
        // No app update is looked for here: the start goes straight on to routing.
        viewModel.getUpgradeEvent().observe(this, ignored -> viewModel.routeFromSplash(false));
        viewModel.getLoginEvent().observe(this, ignored -> continueLaunch());
        viewModel.getNavigationTargetLiveData().observe(this, destination -> {
            if (destination == SplashViewModel.SplashDestination.MainActivity) {
                navigateToMain();
            }
        });
    }

    /** Opens the launch intents (the main screen) and closes the splash screen. */
    public void navigateToMain() {
        preferences.edit().remove("start_main_activity").apply();
        new SplashTask(this, 0).run();
    }

    /** The splash screen is done: it closes. */
    public void onEventMainThread(SplashFinishedEvent event) {
        finish();
    }

    /**
     * Goes on from the splash screen: a signed-in user (or one an auto-login or recovery has just
     * signed in again, its flag still set) to the launch intents. A signed-out user whose e-mail
     * is kept is signed in again: an unregistered one by e-mail, a registered one's session is
     * recovered once (check_oauth_chaos_registered), else the recovery screen opens. Anyone else
     * goes to the start screen.
     */
    public void continueLaunch() {
        String email = preferences.getString("pref_key_email", null);
        if (CoreApplication.getUserId() > 0L || isRecoveringLogin || autoLoginPending) {
            new SplashTask(this, 0).run();
        } else if (email != null && !preferences.getBoolean("profile_modified", false)) {
            autoLoginPending = true;
            Executors.newSingleThreadExecutor().execute(new DispatchRunnable(email, 10, this));
        } else if (email != null && preferences.getBoolean("check_oauth_chaos_registered", true)) {
            if (canRecoverLogin) {
                isRecoveringLogin = true;
                canRecoverLogin = false;
                Executors.newSingleThreadExecutor().execute(new RunnableDispatcher(11, this, email));
            } else {
                Executors.newSingleThreadExecutor().execute(new OAuthRecoveryRunnable(this, false, email));
            }
        } else {
            showStartScreen();
        }
    }

    /**
     * The start screen for a user who is not signed in: the loading indicator goes away and the
     * product tour opens in place of the splash. Safe to call from any thread.
     */
    public void showStartScreen() {
        runOnUiThread(() -> {
            binding.progressGroup.setVisibility(View.GONE);
            startActivity(new Intent(this, ProductShowcaseActivity.class));
            finish();
        });
    }

    /**
     * The screens a launch opens, first to last: the main screen, with the launch's data (a deep
     * link) handed on.
     */
    public ArrayList<Intent> buildLaunchIntents() {
        ArrayList<Intent> intents = new ArrayList<>();
        Intent main = new Intent(this, MainActivity.class);
        Uri data = getIntent().getData();
        if (data != null) {
            main.setData(data);
        }
        intents.add(main);
        return intents;
    }
}
