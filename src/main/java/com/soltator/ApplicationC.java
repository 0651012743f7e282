package com.soltator;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.work.WorkManager;

import javax.inject.Provider;

import app.core.CoreSharedPreferencesModule;
import app.core.LoginSession;
import app.core.LoginSessionModule;
import app.di.SessionEntryPoint;
import app.support.TweaksOverrideStore;
import app.tweaks.TweaksModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

/**
 * The application-wide component, written by hand in place of the one Hilt would generate. It
 * creates each app-wide object once, on first use, and hands it out through its entry points.
 * {@link CoreApplication} holds the one instance, so {@code EntryPoints.get(application, ...)}
 * reaches it.
 */
public final class ApplicationC implements GeneratedComponent, ApplicationInjector,
        LoginSessionModule, SessionEntryPoint, go.LoginSessionProvider, TweaksModule,
        CoreSharedPreferencesModule, go.PreferencesEntryPoint {

    /** Holds the application context everything here is built from. */
    public final ApplicationContextModule contextModule;
    /** The default shared preferences, which the settings screens write too. */
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<LoginSession> loginSessionProvider;
    public final Provider<TweaksOverrideStore> tweaksOverrideStoreProvider;
    /** WorkManager, through which the sign-up view model watches its account-creation work. */
    public final Provider<WorkManager> authClientProvider;

    public ApplicationC(ApplicationContextModule contextModule) {
        this.contextModule = contextModule;
        this.preferencesProvider = DoubleCheck.provider(() -> PreferenceManager.getDefaultSharedPreferences(
                ApplicationContextModule_ProvideContextFactory.provideContext(contextModule)));
        this.loginSessionProvider = DoubleCheck.provider(LoginSession::new);
        this.tweaksOverrideStoreProvider = DoubleCheck.provider(
                () -> new TweaksOverrideStore(preferencesProvider.get()));
        this.authClientProvider = () -> WorkManager.getInstance(
                ApplicationContextModule_ProvideContextFactory.provideContext(contextModule));
    }

    @Override
    public LoginSession getLoginSession() {
        return loginSessionProvider.get();
    }

    @Override
    public LoginSession loginSession() {
        return loginSessionProvider.get();
    }

    @Override
    public TweaksOverrideStore getTweaksOverrideStore() {
        return tweaksOverrideStoreProvider.get();
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return preferencesProvider.get();
    }

    @Override
    public SharedPreferences getPreferences() {
        return preferencesProvider.get();
    }
}
