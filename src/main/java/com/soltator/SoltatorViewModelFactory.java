/*
 * Builds view models on demand for one saved-state scope and hands them to Hilt's view model
 * factory as a map from class name to provider. The constructor creates one ViewModelSupplier per
 * view model, each tagged with an index from 0 to 28, and getHiltViewModelMap pairs every supplier
 * with the fully qualified name of the class it builds. When get is called on a supplier, its
 * switch on that index picks the constructor and pulls dependencies from the application
 * component's providers, adding the factory's SavedStateHandle for the view models that take one.
 * The index in the constructor, the map key and the switch case must agree.
 */
package com.soltator;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import com.soltator.checkout.viewmodels.BillingAddressViewModel;
import com.soltator.checkout.viewmodels.DeliveryIntermediateViewModel;
import com.soltator.checkout.viewmodels.LocationPickerViewModel;
import com.soltator.checkout.viewmodels.OrderSummaryViewModel;
import com.soltator.marketsection.viewmodels.UpsellingViewModel;
import com.soltator.usercorrections.viewModels.ChangeWineryViewModel;
import com.soltator.viewModels.AboutViewModel;
import com.soltator.viewModels.EditorNoteViewModel;
import com.soltator.viewModels.EditorialArticleViewModel;
import com.soltator.viewModels.FriendsViewModel;
import com.soltator.viewModels.MainViewModel;
import com.soltator.viewModels.NotificationsViewModel;
import com.soltator.viewModels.ProfileViewModel;
import com.soltator.viewModels.RankViewModel;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.viewModels.SearchWineViewModel;
import com.soltator.viewModels.SettingsViewModel;
import com.soltator.viewModels.SiSuViewModel;
import com.soltator.viewModels.SplashViewModel;
import com.soltator.viewModels.StoriesViewModel;
import com.soltator.viewModels.TopListDetailsViewModel;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.viewModels.WineryDetailsViewModel;
import com.soltator.viewmodels.CapturePostPhotoViewModel;
import com.soltator.viewmodels.CropPhotoViewModel;
import com.soltator.viewmodels.PostUserStoryViewModel;
import com.soltator.viewmodels.QuantityPickerViewModel;
import com.soltator.viewmodels.SelectCountryViewModel;
import com.soltator.wineexplorer.viewmodels.DiscoverSectionViewModel;

/**
 * Implements getHiltViewModelMap, the method required by the view model factories entry point that
 * the base class declares; the rest of the class exists to feed that map.
 */
public final class SoltatorViewModelFactory extends SoltatorComponentBase {

    /**
     * Application-wide component whose providers supply the REST interface, preferences,
     * repository and session objects; it is the same object each supplier holds in its own
     * component field.
     */
    public final ApplicationC appComponent;
    /**
     * One handle shared by every view model built here that takes a SavedStateHandle, namely cases
     * 5, 8, 15, 16, 17, 18, 23, 27 and 28; it lives as long as this factory.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * The handle is assigned before any supplier is created, and suppliers only read it later
     * inside get, so every view model built by this factory sees the same handle.
     */
    public SoltatorViewModelFactory(ApplicationC applicationC, RetainedC retainedComponent,
            SavedStateHandle savedStateHandle) {
        this.appComponent = applicationC;
        this.savedStateHandle = savedStateHandle;

        // The third argument selects the switch case in ViewModelSupplier.get; for example index
        // 13 makes get return a new OrderSummaryViewModel built from the REST interface and
        // preferences. Indexes run from 0 to 28 in alphabetical order of class name, and each must
        // match the case that builds the class stored under that field's key.
        this.aboutViewModelProvider = new ViewModelSupplier<>(applicationC, this, 0);
        this.billingAddressViewModelProvider = new ViewModelSupplier<>(applicationC, this, 1);
        this.capturePostPhotoViewModelProvider = new ViewModelSupplier<>(applicationC, this, 2);
        this.changeWineryViewModelProvider = new ViewModelSupplier<>(applicationC, this, 3);
        this.cropPhotoViewModelProvider = new ViewModelSupplier<>(applicationC, this, 4);
        this.deliveryIntermediateViewModelProvider = new ViewModelSupplier<>(applicationC, this, 5);
        this.discoverSectionViewModelProvider = new ViewModelSupplier<>(applicationC, this, 6);
        this.editorNoteViewModelProvider = new ViewModelSupplier<>(applicationC, this, 7);
        this.editorialArticleViewModelProvider = new ViewModelSupplier<>(applicationC, this, 8);
        this.friendsViewModelProvider = new ViewModelSupplier<>(applicationC, this, 9);
        this.locationPickerViewModelProvider = new ViewModelSupplier<>(applicationC, this, 10);
        this.mainViewModelProvider = new ViewModelSupplier<>(applicationC, this, 11);
        this.notificationsViewModelProvider = new ViewModelSupplier<>(applicationC, this, 12);
        this.orderSummaryViewModelProvider = new ViewModelSupplier<>(applicationC, this, 13);
        this.postUserStoryViewModelProvider = new ViewModelSupplier<>(applicationC, this, 14);
        this.profileViewModelProvider = new ViewModelSupplier<>(applicationC, this, 15);
        this.quantityPickerViewModelProvider = new ViewModelSupplier<>(applicationC, this, 16);
        this.rankViewModelProvider = new ViewModelSupplier<>(applicationC, this, 17);
        this.reviewViewModelProvider = new ViewModelSupplier<>(applicationC, this, 18);
        this.searchWineViewModelProvider = new ViewModelSupplier<>(applicationC, this, 19);
        this.selectCountryViewModelProvider = new ViewModelSupplier<>(applicationC, this, 20);
        this.settingsViewModelProvider = new ViewModelSupplier<>(applicationC, this, 21);
        this.siSuViewModelProvider = new ViewModelSupplier<>(applicationC, this, 22);
        this.splashViewModelProvider = new ViewModelSupplier<>(applicationC, this, 23);
        this.storiesViewModelProvider = new ViewModelSupplier<>(applicationC, this, 24);
        this.topListDetailsViewModelProvider = new ViewModelSupplier<>(applicationC, this, 25);
        this.upsellingViewModelProvider = new ViewModelSupplier<>(applicationC, this, 26);
        this.vintageDetailsViewModelProvider = new ViewModelSupplier<>(applicationC, this, 27);
        this.wineryDetailsViewModelProvider = new ViewModelSupplier<>(applicationC, this, 28);
    }

    /**
     * Public, non-final fields set once in the constructor; getHiltViewModelMap reads their values
     * at call time, so reassigning a field changes what maps built afterwards hand out.
     */
    public ViewModelSupplier aboutViewModelProvider;
    public ViewModelSupplier billingAddressViewModelProvider;
    public ViewModelSupplier capturePostPhotoViewModelProvider;
    public ViewModelSupplier changeWineryViewModelProvider;
    public ViewModelSupplier cropPhotoViewModelProvider;
    public ViewModelSupplier deliveryIntermediateViewModelProvider;
    public ViewModelSupplier discoverSectionViewModelProvider;
    public ViewModelSupplier editorNoteViewModelProvider;
    public ViewModelSupplier editorialArticleViewModelProvider;
    public ViewModelSupplier friendsViewModelProvider;
    public ViewModelSupplier locationPickerViewModelProvider;
    public ViewModelSupplier mainViewModelProvider;
    public ViewModelSupplier notificationsViewModelProvider;
    public ViewModelSupplier orderSummaryViewModelProvider;
    public ViewModelSupplier postUserStoryViewModelProvider;
    public ViewModelSupplier profileViewModelProvider;
    public ViewModelSupplier quantityPickerViewModelProvider;
    public ViewModelSupplier rankViewModelProvider;
    public ViewModelSupplier reviewViewModelProvider;
    public ViewModelSupplier searchWineViewModelProvider;
    public ViewModelSupplier selectCountryViewModelProvider;
    public ViewModelSupplier settingsViewModelProvider;
    public ViewModelSupplier siSuViewModelProvider;
    public ViewModelSupplier splashViewModelProvider;
    public ViewModelSupplier storiesViewModelProvider;
    public ViewModelSupplier topListDetailsViewModelProvider;
    public ViewModelSupplier upsellingViewModelProvider;
    public ViewModelSupplier vintageDetailsViewModelProvider;
    public ViewModelSupplier wineryDetailsViewModelProvider;


    /**
     * Builds a new immutable map on every call, keyed by fully qualified class name so that a
     * lookup by a view model class's name finds its supplier. The map holds providers, not
     * instances, so no view model is created until get is called on one of them.
     */
    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // The 29 in the builder below equals the number of entries added. Raise it when a view
        // model is added.
        ImmutableMap.Builder<String, Provider<ViewModel>> builder =
                ImmutableMap.builderWithExpectedSize(29);
        // Keys must be unique: Guava's ImmutableMap builder throws IllegalArgumentException from
        // build when a key repeats, so a view model listed twice would break every lookup, not
        // only its own.
        builder.put("com.soltator.viewModels.AboutViewModel", aboutViewModelProvider);
        builder.put("com.soltator.checkout.viewmodels.BillingAddressViewModel", billingAddressViewModelProvider);
        builder.put("com.soltator.viewmodels.CapturePostPhotoViewModel", capturePostPhotoViewModelProvider);
        builder.put("com.soltator.usercorrections.viewModels.ChangeWineryViewModel", changeWineryViewModelProvider);
        builder.put("com.soltator.viewmodels.CropPhotoViewModel", cropPhotoViewModelProvider);
        builder.put("com.soltator.checkout.viewmodels.DeliveryIntermediateViewModel", deliveryIntermediateViewModelProvider);
        builder.put("com.soltator.wineexplorer.viewmodels.DiscoverSectionViewModel", discoverSectionViewModelProvider);
        builder.put("com.soltator.viewModels.EditorNoteViewModel", editorNoteViewModelProvider);
        builder.put("com.soltator.viewModels.EditorialArticleViewModel", editorialArticleViewModelProvider);
        builder.put("com.soltator.viewModels.FriendsViewModel", friendsViewModelProvider);
        builder.put("com.soltator.checkout.viewmodels.LocationPickerViewModel", locationPickerViewModelProvider);
        builder.put("com.soltator.viewModels.MainViewModel", mainViewModelProvider);
        builder.put("com.soltator.viewModels.NotificationsViewModel", notificationsViewModelProvider);
        builder.put("com.soltator.checkout.viewmodels.OrderSummaryViewModel", orderSummaryViewModelProvider);
        builder.put("com.soltator.viewmodels.PostUserStoryViewModel", postUserStoryViewModelProvider);
        builder.put("com.soltator.viewModels.ProfileViewModel", profileViewModelProvider);
        builder.put("com.soltator.viewmodels.QuantityPickerViewModel", quantityPickerViewModelProvider);
        builder.put("com.soltator.viewModels.RankViewModel", rankViewModelProvider);
        builder.put("com.soltator.viewModels.ReviewViewModel", reviewViewModelProvider);
        builder.put("com.soltator.viewModels.SearchWineViewModel", searchWineViewModelProvider);
        builder.put("com.soltator.viewmodels.SelectCountryViewModel", selectCountryViewModelProvider);
        builder.put("com.soltator.viewModels.SettingsViewModel", settingsViewModelProvider);
        builder.put("com.soltator.viewModels.SiSuViewModel", siSuViewModelProvider);
        builder.put("com.soltator.viewModels.SplashViewModel", splashViewModelProvider);
        builder.put("com.soltator.viewModels.StoriesViewModel", storiesViewModelProvider);
        builder.put("com.soltator.viewModels.TopListDetailsViewModel", topListDetailsViewModelProvider);
        builder.put("com.soltator.marketsection.viewmodels.UpsellingViewModel", upsellingViewModelProvider);
        builder.put("com.soltator.viewModels.VintageDetailsViewModel", vintageDetailsViewModelProvider);
        builder.put("com.soltator.viewModels.WineryDetailsViewModel", wineryDetailsViewModelProvider);
        // A key whose string differs from the real class name stays in the map but is never
        // matched by a lookup on that class's name.
        return builder.build();
    }

    /**
     * Provider for a single view model type chosen by index; T comes only from the caller's
     * declared type, so nothing checks that the index actually builds a T.
     */
    public static final class ViewModelSupplier<T> implements javax.inject.Provider<T> {

        /**
         * Source of every shared dependency the switch below uses; it is the same application
         * component as factory.appComponent.
         */
        public final ApplicationC component;
        /**
         * Back-reference used to read the shared savedStateHandle when a view model needs it.
         */
        public final SoltatorViewModelFactory factory;
        /**
         * Fixed at construction; selects which view model get builds and must match one of the
         * cases below.
         */
        public final int index;


        public ViewModelSupplier(ApplicationC app,
                SoltatorViewModelFactory factory, int index) {
            this.component = app;
            this.factory = factory;
            this.index = index;
        }

        /**
         * Constructs a new instance on every call, asking each dependency's provider at that
         * moment; nothing is cached here. The cast to T is unchecked, so a mismatch between index
         * and expected type shows up as a ClassCastException where the caller uses the result.
         */
        @Override
        public final T get() {
            switch (index) {
                case 0:
                    // Resolves the Application from the context module, since this view model
                    // takes the application object rather than a plain context.
                    Application application = dagger.hilt.android.internal.Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));
                    // Throws if the application could not be resolved, so null never reaches the
                    // AboutViewModel constructor.
                    dagger.internal.Preconditions.checkNotNullFromProvides(application);
                    return (T) new AboutViewModel(
                            application,
                            component.restInterfaceProvider.get(),
                            component.preferencesProvider.get());

                case 1:
                    return (T) new BillingAddressViewModel(component.restInterfaceProvider.get());

                case 2:
                    // Cases 2, 4 and 14 take no dependencies, so each call just returns a fresh
                    // instance.
                    return (T) new CapturePostPhotoViewModel();

                case 3:
                    return (T) new ChangeWineryViewModel(component.restInterfaceProvider.get());

                case 4:
                    return (T) new CropPhotoViewModel();

                case 5:
                    // Cases that take saved state pass factory.savedStateHandle first; because all
                    // view models from this factory get the same handle object, values one writes
                    // to it are visible to the others built here.
                    return (T) new DeliveryIntermediateViewModel(factory.savedStateHandle,
                            component.restInterfaceProvider.get());

                case 6:
                    return (T) new DiscoverSectionViewModel(component.restInterfaceProvider.get());

                case 7:
                    return (T) new EditorNoteViewModel(component.restInterfaceProvider.get());

                case 8:
                    // Uses the repository rather than the REST interface, together with
                    // preferences; cases 11, 16 and 27 also draw on the repository.
                    return (T) new EditorialArticleViewModel(factory.savedStateHandle,
                            component.repositoryProvider.get(),
                            component.preferencesProvider.get());

                case 9:
                    return (T) new FriendsViewModel(component.restInterfaceProvider.get());

                case 10:
                    return (T) new LocationPickerViewModel(component.restInterfaceProvider.get());

                case 11:
                    return (T) new MainViewModel(component.restInterfaceProvider.get(),
                            component.preferencesProvider.get(),
                            component.repositoryProvider.get());

                case 12:
                    return (T) new NotificationsViewModel(component.restInterfaceProvider.get());

                case 13:
                    return (T) new OrderSummaryViewModel(component.restInterfaceProvider.get(),
                            component.preferencesProvider.get());

                case 14:
                    return (T) new PostUserStoryViewModel();

                case 15:
                    return (T) new ProfileViewModel(factory.savedStateHandle,
                            component.restInterfaceProvider.get(),
                            component.preferencesProvider.get());

                case 16:
                    // Besides the handle and repository, this one takes a database session from
                    // daoSessionProvider, the only case that reads that provider.
                    return (T) new QuantityPickerViewModel(factory.savedStateHandle,
                            component.repositoryProvider.get(),
                            component.daoSessionProvider.get());

                case 17:
                    return (T) new RankViewModel(factory.savedStateHandle, component.restInterfaceProvider.get());

                // Only the saved-state handle is passed to this constructor.
                case 18:
                    ReviewViewModel reviewViewModel = new ReviewViewModel(factory.savedStateHandle);
                    com.birbit.android.jobqueue.JobManager sessionManager = factory.appComponent.sessionManagerProvider.get();
                    return (T) reviewViewModel;

                case 19:
                    return (T) new SearchWineViewModel(component.restInterfaceProvider.get());

                case 20:
                    return (T) new SelectCountryViewModel(component.restInterfaceProvider.get());

                case 21:
                    return (T) new SettingsViewModel(component.restInterfaceProvider.get());

                case 22:
                    // Takes five dependencies: preferences, login session, REST interface, session
                    // manager and auth client; authClientProvider is read in this case alone,
                    // while the login session and session manager are shared with case 23.
                    return (T) new SiSuViewModel(component.preferencesProvider.get(),
                            component.loginSessionProvider.get(),
                            component.restInterfaceProvider.get(),
                            component.sessionManagerProvider.get(),
                            component.authClientProvider.get());

                case 23:
                    // Receives the saved-state handle plus the same preferences, session manager,
                    // login session and REST interface providers as case 22, in a different
                    // argument order.
                    return (T) new SplashViewModel(factory.savedStateHandle,
                            component.preferencesProvider.get(),
                            component.sessionManagerProvider.get(),
                            component.loginSessionProvider.get(),
                            component.restInterfaceProvider.get());

                case 24:
                    return (T) new StoriesViewModel(component.restInterfaceProvider.get());

                case 25:
                    return (T) new TopListDetailsViewModel(component.restInterfaceProvider.get());

                case 26:
                    return (T) new UpsellingViewModel(component.restInterfaceProvider.get(),
                            component.preferencesProvider.get());

                case 27:
                    VintageDetailsViewModel vintageDetailsViewModel = new VintageDetailsViewModel(
                            factory.savedStateHandle,
                            component.restInterfaceProvider.get(),
                            component.preferencesProvider.get(),
                            component.repositoryProvider.get());
                    // After construction the fields api, sharedPreferences and savedStateHandle
                    // are assigned again, which calls the REST and preferences providers a second
                    // time through factory.appComponent; whether those calls return the objects
                    // already passed to the constructor depends on how the providers are scoped.
                    vintageDetailsViewModel.api = factory.appComponent.restInterfaceProvider.get();
                    vintageDetailsViewModel.sharedPreferences = factory.appComponent.preferencesProvider.get();
                    vintageDetailsViewModel.savedStateHandle = factory.savedStateHandle;
                    return (T) vintageDetailsViewModel;

                case 28:
                    return (T) new WineryDetailsViewModel(factory.savedStateHandle,
                            component.restInterfaceProvider.get());

                // Reached only when a supplier was built with an index outside 0 to 28; the
                // AssertionError carries that index.
                default:
                    throw new AssertionError(index);
            }
        }
    }
}
