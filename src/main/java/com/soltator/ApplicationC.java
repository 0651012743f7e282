package com.soltator;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.work.WorkManager;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import api.CountryCodeHelper;
import app.core.CoreSharedPreferencesModule;
import app.core.LoginSession;
import app.core.LoginSessionModule;
import app.di.SessionEntryPoint;
import app.support.Analysis;
import app.support.TweaksOverrideStore;
import app.tweaks.TweaksModule;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import database.DatabaseHelper;

/**
 * The application-wide component, written by hand in place of the one Hilt would generate. It
 * creates each app-wide object once, on first use, and hands it out through its entry points.
 * {@link CoreApplication} holds the one instance, so {@code EntryPoints.get(application, ...)}
 * reaches it.
 */
public final class ApplicationC implements GeneratedComponent, ApplicationInjector, di.JobQueueEntryPoint,
        LoginSessionModule, SessionEntryPoint, go.LoginSessionProvider, TweaksModule,
        CoreSharedPreferencesModule, go.PreferencesEntryPoint, go.DatabaseEntryPoint,
        go.AnalyticsEntryPoint, di.AnalysisEntryPoint, di.AnalysisComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, app.di.TrackingEntryPoint {

    /** Holds the application context everything here is built from. */
    public final ApplicationContextModule contextModule;
    /** The default shared preferences, which the settings screens write too. */
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<LoginSession> loginSessionProvider;
    public final Provider<TweaksOverrideStore> tweaksOverrideStoreProvider;
    /** The feature switches and analytics user properties. */
    public final Provider<Analysis> repositoryProvider;
    /** The backend client; asked each time, as it follows a changed base URL setting. */
    public final Provider<SoltatorGoRestInterface> restInterfaceProvider;
    /** The database's current session; asked each time, as a reset starts a new one. */
    public final Provider<DaoSession> daoSessionProvider;
    /** WorkManager, through which the sign-up view model watches its account-creation work. */
    public final Provider<WorkManager> authClientProvider;
    /** The job queue that runs the start-up and sync jobs. */
    public final Provider<JobManager> sessionManagerProvider;

    public ApplicationC(ApplicationContextModule contextModule) {
        this.contextModule = contextModule;
        Context context =
                ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
        this.preferencesProvider = DoubleCheck.provider(
                () -> PreferenceManager.getDefaultSharedPreferences(context));
        this.loginSessionProvider = DoubleCheck.provider(LoginSession::new);
        this.tweaksOverrideStoreProvider = DoubleCheck.provider(
                () -> new TweaksOverrideStore(preferencesProvider.get()));
        this.repositoryProvider = DoubleCheck.provider(Analysis::new);
        this.restInterfaceProvider = CountryCodeHelper::getRestInterface;
        this.daoSessionProvider = () -> {
            DatabaseHelper.init(context);
            return DatabaseHelper.getDaoSession();
        };
        this.authClientProvider = () -> WorkManager.getInstance(context);
        this.sessionManagerProvider = DoubleCheck.provider(
                () -> new JobManager(new Configuration.Builder(context).build()));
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

    @Override
    public JobManager getJobQueue() {
        return sessionManagerProvider.get();
    }

    @Override
    public DaoSession daoSession() {
        return daoSessionProvider.get();
    }

    @Override
    public Analysis analysis() {
        return repositoryProvider.get();
    }

    @Override
    public Analysis getAnalysis() {
        return repositoryProvider.get();
    }

    /** Builds the {@link RetainedC} that Hilt's activity managers keep for each activity. */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return () -> new RetainedC(this);
    }

    /** No module sets the flag, so Hilt's default applies. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public analytics.Analytics tracker() {
        return analytics.Analytics.getInstance();
    }
}
