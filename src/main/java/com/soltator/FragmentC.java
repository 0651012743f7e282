package com.soltator;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment component, written by hand in place of the one Hilt would generate: one per
 * fragment instance, built by its activity's {@link ActivityC}. It injects the fragments' members
 * from {@link ApplicationC}'s providers.
 *
 * <p>Its base is meant to be {@link SoltatorBaseFragment}, which lists every fragment injector.
 * That base does not compile yet (most of its injectors and their fragments are missing, e.g.
 * ChangeEmailDialogInjector, rn.BaseFragmentInjector, ro.CartFragmentInjector), so this component
 * implements the injectors of the fragments in the build directly, one injector per interface;
 * add another fragment's injector the same way.
 */
public final class FragmentC implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        app.friends.ScanningFragmentListener,
        settings.SettingsFragmentInjector,
        app.friends.ProfileOnboardingPagerFragmentInjector,
        app.friends.TopListAttachListener,
        app.friends.QuantityPickerInjector,
        io.AddEditPersonalNoteDialogInjector,
        io.CreateNewPasswordDialogInjector,
        app.friends.HomeFeedCallback, app.friends.ProfileFragmentInjector, io.NetPromoterDialogInjector,
        app.friends.SearchAllSoltatorListener, app.friends.BaseWineListFragmentInjector,
        app.friends.DecimalReviewInjector, app.friends.ReviewActionsCallback,
        app.friends.FindFriendsFragmentInjector {

    public final ApplicationC appComponent;
    public final ActivityC activityComponent;
    public final Fragment fragment;

    public FragmentC(ApplicationC appComponent, ActivityC activityComponent, Fragment fragment) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }

    /** The scan progress screen has no injected members. */
    @Override
    public void attachScanner(com.soltator.fragments.ScanningFragment scanningPhotoFragment) {
    }

    /** The settings list has no injected members. */
    @Override
    public void injectSettingsBaseFragment(com.soltator.settings.SettingsBaseFragment fragment) {
    }

    /** The onboarding pager gets the remote settings its cards read. */
    @Override
    public void inject(com.soltator.fragments.ProfileOnboardingPagerFragment profileOnboardingPagerFragment) {
        profileOnboardingPagerFragment.analysis = appComponent.repositoryProvider.get();
    }

    /** The top list screen gets the backend, the event tracker and the preferences. */
    @Override
    public void attachTopList(com.soltator.fragments.TopListsDetailsFragment topListsDetailsFragment) {
        topListsDetailsFragment.restInterface = appComponent.restInterfaceProvider.get();
        topListsDetailsFragment.followService = appComponent.loginSessionProvider.get();
        topListsDetailsFragment.prefs = appComponent.preferencesProvider.get();
    }

    /**
     * The search page gets the preferences, the event tracker, the remote settings, the backend and
     * the runner of its grape, style or country searches.
     */
    @Override
    public void onSearchFragmentReady(com.soltator.fragments.SearchAllSoltatorFragment fragment) {
        fragment.searchRequester = new loaders.SearchRequester();
        fragment.prefs = appComponent.preferencesProvider.get();
        fragment.viewOptions = appComponent.loginSessionProvider.get();
        fragment.searchCache = appComponent.repositoryProvider.get();
        fragment.restApi = appComponent.restInterfaceProvider.get();
    }

    /** The wine list gets the preferences, the backend and the event tracker. */
    @Override
    public void inject(com.soltator.fragments.BaseWineListFragment baseWineListFragment) {
        baseWineListFragment.preferences = appComponent.preferencesProvider.get();
        baseWineListFragment.api = appComponent.restInterfaceProvider.get();
        baseWineListFragment.analytics = appComponent.loginSessionProvider.get();
    }

    /** The quantity picker has no injected members. */
    @Override
    public void injectQuantityPicker(com.soltator.fragments.QuantityPickerBottomSheetDialogFragment fragment) {
    }

    /** The personal note dialog has no injected members. */
    @Override
    public void inject(com.soltator.dialogfragments.AddEditPersonalNoteDialogFragment addEditPersonalNoteDialogFragment) {
    }

    /** The new-password sheet gets the event tracker. */
    @Override
    public void onCreateNewPasswordInjected(com.soltator.dialogfragments.CreateNewPasswordDialogFragment createNewPasswordDialogFragment) {
        createNewPasswordDialogFragment.setNavigator(appComponent.loginSessionProvider.get());
    }

    /** The friends' feed gets the preferences, the job queue and the backend. */
    @Override
    public void onHomeFeedAttached(com.soltator.fragments.HomeFeedFragment homeFragment) {
        homeFragment.prefs = appComponent.preferencesProvider.get();
        homeFragment.bus = appComponent.sessionManagerProvider.get();
        homeFragment.api = appComponent.restInterfaceProvider.get();
    }

    /** The profile gets the preferences, the backend, the event tracker, the job queue and the remote settings. */
    @Override
    public void inject(com.soltator.fragments.ProfileFragment profileFragment) {
        profileFragment.prefs = appComponent.preferencesProvider.get();
        profileFragment.api = appComponent.restInterfaceProvider.get();
        profileFragment.analytics = appComponent.loginSessionProvider.get();
        profileFragment.eventBus = appComponent.sessionManagerProvider.get();
        profileFragment.sessionHelper = appComponent.repositoryProvider.get();
    }

    /** The net promoter survey dialog has no injected members. */
    @Override
    public void onNetPromoterDialogInjected(com.soltator.dialogfragments.NetPromoterDialogFragment netPromoterDialogFragment) {
    }

    /** Find friends gets the backend. */
    @Override
    public void inject(com.soltator.fragments.FindFriendsFragment findFriendsFragment) {
        findFriendsFragment.restService = appComponent.restInterfaceProvider.get();
    }

    /** The same view models as the activity's: see {@link ActivityC#getHiltInternalFactoryFactory}. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }

    /** The tasting note gets the backend. */
    @Override
    public void injectDecimalReview(com.soltator.fragments.DecimalReviewFragment fragment) {
        fragment.restInterface = appComponent.restInterfaceProvider.get();
    }

    /** The review's sharing panel gets the backend. */
    @Override
    public void onReviewActionsAttached(com.soltator.fragments.ReviewActionsFragment reviewFragment) {
        reviewFragment.soltatorRestApi = appComponent.restInterfaceProvider.get();
    }
}
