/*
 * Per-activity component: the constructor ties it to the app component, the activity's retained
 * component and the activity. Each inject method first fills the three members every screen shares
 * through injectBaseActivity, then sets that screen's own fields from the app component's
 * providers. getHiltInternalFactoryFactory tells Hilt which view models the view-model component
 * can build, and ViewModelCBuilder builds that component once per view-model store.
 * fragmentComponentBuilder starts the chain that gives each fragment its FragmentC, which keeps a
 * link back to this component.
 */
package com.soltator;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.CompareWinesActivity;
import com.soltator.activities.EngagementBaseActivity;
import com.soltator.activities.TwitterAuthorizeActivity;
import com.soltator.marketsection.activities.DalroRelQuestionnaireActivity;
import com.soltator.marketsection.activities.FetchVintageInfoActivity;
import com.soltator.marketsection.activities.GrapePageDetailActivity;
import com.soltator.activities.DecimalReviewActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.VintageDetailsActivity;

import java.util.Set;

import app.callbacks4.BaseActivityInjector;
import app.callbacks4.DecimalReviewInjector;
import app.callbacks4.MainActivityInjector;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;

/**
 * The activity component, written by hand in place of the one Hilt would generate: one per
 * activity instance, built by {@link RetainedC}. It injects the screens' members from
 * {@link ApplicationC}'s providers and builds the {@link FragmentC} of each fragment.
 *
 * <p>Its base is meant to be {@link SoltatorAppBase}, which lists every activity injector. That
 * base does not compile yet (most of its injectors and their activities are missing, e.g.
 * MarketActivityInjector, StoreActivityInjector, CheckoutActivityInjector, SplashActivityInjector),
 * so this component implements the injectors of the screens in the build directly, one injector
 * per interface; add another screen's injector the same way.
 */
public final class ActivityC implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        BaseActivityInjector, DecimalReviewInjector, MainActivityInjector,
        app.callbacks4.ActivityComponent,
        app.callbacks4.EngagementActivityInjector, app.callbacks4.ActivityComponent2,
        app.callbacks4.TwitterAuthorizeActivityInjector, app.callbacks.VintageInfoFetchCallback,
        app.callbacks.GrapePageDetailInjector, app.callbacks.DalroRelQuestionnaireInjector,
        app.callbacks4.SettingsActivityInjector, app.callbacks.ShoppingCartInjector,
        app.callbacks.PreferenceProfileListener,
        app.callbacks.RegionPageDetailInjector, app.callbacks.StylePageDetailInjector,
        com.soltator.activities.OverrideTweaksActivity_GeneratedInjector,
        app.callbacks.RegionBrowserInjector {

    /**
     * Source of every injected value here; its double-checked providers return one shared
     * instance, while the rest ask anew on each call.
     */
    public final ApplicationC appComponent;
    /**
     * Passed on to every view-model factory made here, so all view models of this activity share
     * it.
     */
    public final RetainedC retainedComponent;
    /**
     * The activity this component was made for; the inject methods take their target as an
     * argument and do not read this field.
     */
    public final Activity activity;

    public ActivityC(ApplicationC appComponent, RetainedC retainedComponent, Activity activity) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.activity = activity;
    }

    /** Sets the members every screen inherits from {@link BaseActivity}. */
    @Override
    public void injectBaseActivity(BaseActivity activity) {
        // These three providers are double-checked in ApplicationC, so every screen gets the same
        // preferences, LoginSession and Analysis objects.
        activity.preferences = appComponent.preferencesProvider.get();
        activity.tracker = appComponent.loginSessionProvider.get();
        activity.analysis = appComponent.repositoryProvider.get();
    }

    @Override
    public void injectOverrideTweaksActivity(com.soltator.activities.OverrideTweaksActivity activity) {
        // Shared members first, then the screen's own store, which is the one app-wide instance
        // because its provider is double-checked.
        injectBaseActivity(activity);
        activity.tweaksUseCase = appComponent.tweaksOverrideStoreProvider.get();
    }

    @Override
    public void inject(DecimalReviewActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void inject(com.soltator.marketsection.activities.ShoppingCartActivity activity) {
        injectBaseActivity(activity);
        // restInterfaceProvider is not cached: each call returns whatever
        // CountryCodeHelper.getRestInterface gives at that moment, and the screen keeps that
        // client from then on.
        activity.apiService = appComponent.restInterfaceProvider.get();
        // Each call also runs DatabaseHelper.init before returning the current session, so the
        // screen gets the session current at injection time.
        activity.daoSession = appComponent.daoSessionProvider.get();
    }

    @Override
    public void inject(MainActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void inject(VintageDetailsActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectInto(EngagementBaseActivity activity) {
        injectBaseActivity(activity);
        activity.restInterface = appComponent.restInterfaceProvider.get();
    }

    @Override
    public void injectCompareWinesActivity(CompareWinesActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectTwitterAuthorizeActivity(TwitterAuthorizeActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void onInfoFetched(FetchVintageInfoActivity activity) {
        // onInfoFetched is the injector of FetchVintageInfoActivity and, like the other plain
        // screens, sets only the shared members.
        injectBaseActivity(activity);
    }

    @Override
    public void inject(GrapePageDetailActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectDalroRelQuestionnaireActivity(DalroRelQuestionnaireActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectSettingsActivity(com.soltator.settings.SettingsActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void onPreferenceProfileReady(com.soltator.marketsection.activities.PreferenceProfileDetailBaseActivity activity) {
        // onPreferenceProfileReady is the injector of this screen; it adds the backend client to
        // the shared members.
        injectBaseActivity(activity);
        activity.restService = appComponent.restInterfaceProvider.get();
    }

    @Override
    public void injectInto(com.soltator.marketsection.activities.RegionPageDetailActivity activity) {
        injectBaseActivity(activity);
        activity.regionApi = appComponent.restInterfaceProvider.get();
    }

    @Override
    public void injectStylePageDetailActivity(com.soltator.marketsection.activities.StylePageDetailActivity activity) {
        injectBaseActivity(activity);
        activity.api = appComponent.restInterfaceProvider.get();
    }

    @Override
    public void injectInto(com.soltator.marketsection.activities.RegionBrowserActivity activity) {
        injectBaseActivity(activity);
        // Not taken from a provider: the field gets what DatabaseHelper.init returns, given the
        // application context rather than the activity.
        activity.databaseHelper = database.DatabaseHelper.init(activity.getApplicationContext());
    }

    /**
     * The view models the view-model component ({@link SoltatorViewModelFactory}) builds by name,
     * each with the SavedStateHandle of the screen's view-model store; others come from the
     * screen's default factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A factory built with a null SavedStateHandle serves only to read the map's keys; the
        // view models themselves come from factories built by ViewModelCBuilder with the store's
        // own handle.
        Set<String> viewModelKeys = new SoltatorViewModelFactory(appComponent, retainedComponent, null)
                .getHiltViewModelMap().keySet();
        // A requested view model whose name is in the key set is built through ViewModelCBuilder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, new ViewModelCBuilder());
    }

    /** Builds the view-model component of one view-model store. */
    public final class ViewModelCBuilder implements ViewModelComponentBuilder {
        /**
         * Set by Hilt before build(); if build() runs first, the factory gets null.
         */
        public SavedStateHandle savedStateHandle;

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            // checkNotNull throws a NullPointerException on a null handle, so the failure happens
            // here rather than later inside a view model.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            // The lifecycle is accepted to satisfy the builder contract and is not kept.
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Each build makes a new factory over the same app and retained components, so view
            // models of different stores share app-wide objects but each gets its own handle.
            return new SoltatorViewModelFactory(appComponent, retainedComponent, savedStateHandle);
        }
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // A new builder for each fragment; it holds this component so the fragment component can
        // reach it.
        return new FragmentCBuilder(this);
    }

    /** Builds the component of one fragment instance. */
    public static final class FragmentCBuilder implements FragmentComponentBuilder {
        public final ActivityC activityComponent;
        /**
         * Null until fragment() is called; build() refuses to run without it.
         */
        public Fragment fragment;

        public FragmentCBuilder(ActivityC activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentC build() {
            // Throws IllegalStateException naming Fragment when fragment() was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            // The fragment component reaches the app component through this activity component, so
            // both use the same app-wide providers.
            return new FragmentC(activityComponent.appComponent, activityComponent, fragment);
        }
    }
}
