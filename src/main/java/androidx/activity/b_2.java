/*
 * Holds a target object and an action number, and when run casts the target to the type that
 * number expects and performs one deferred step on it, such as refreshing a list, recreating an
 * activity, loading emoji font metadata, setting up the performance log transport or rebuilding
 * search matches. The constructor only stores the two values; run() switches on the number, with
 * cases 0 to 28 listed and every other number falling to the default branch. The longer steps for
 * numbers 13, 17 and 24 live in the private methods b(), c() and d(), which read the same target
 * field. A target that does not match its case's cast makes run() throw a ClassCastException.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.os.TraceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;

import app.binders.WineRankingPresenter;
import api.CountryCodeHelper;
import database.DatabaseHelper;
import dp.RefreshController;
import f0.UiRunnable;
import app.tasks.DispatchRunnable;
import app.tasks.EmptyCallback;
import app.tasks.EmptyListener;
import market.ListController;
import app.wine.helpers.AppHelpers;
import nd.PerfTransportManager;
import org.greenrobot.greendao.query.QueryBuilder;
import app.search.SearchMode;
import app.friends.HomeFeedFragment2;
import app.friends.SearchAllFragment;
import rr.LongVariantMapType;
import rr.PopularCategories;
import popular.PopularSearches;
import rr.ShortVariantMapType;
import app.compat.RecreateHelper;
import app.compat.SetTokenRunnable;
import app.compat.UnregisterCallbacksRunnable;
import jp.wasabeef.blurry.Blurry;
import app.support.BitmapConstants;
import com.google.firebase.installations.FirebaseInstallations;
import app.callbacks4.SearchPageChangeListener;
import app.feed.ActivityFeedBase;
import app.dalrorel.ActivityAdapter;
import app.dalrorel.MyWinesAdapter;
import app.dalrorel.NotificationsAdapter;
import app.dalrorel.SearchPagerAdapter;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.UserDataStore;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.perf.BuildConfig;
import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.util.Optional;
import com.google.firebase.perf.util.Rate;
import com.google.firebase.perf.v1.AndroidApplicationInfo;
import com.google.firebase.perf.v1.ApplicationInfo;
import com.google.firebase.inject.Provider;
import com.google.android.datatransport.TransportFactory;
import com.google.gson.Gson;
import com.stripe.android.camera.Camera1Adapter;
import com.soltator.activities.BaseVintageActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.FilterSelectActivity;
import com.soltator.activities.NotificationsActivityImpl;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.WineListResultActivity;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineType;
import com.soltator.databasemanager.vivinomodels.WineTypeDao;
import com.soltator.fragments.ProfileOnboardingFragment;
import com.soltator.fragments.sisu.UserSignInFragment;
import com.soltator.models.PopularCategoryLongVariant;
import com.soltator.models.PopularCategoryShortVariant;
import com.soltator.restmanager.vivinomodels.Facets;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import soltator.web.app.R;

/**
 * Runs one of several deferred actions on its target, chosen by the action number given at construction.
 */
public final class b_2 implements Runnable {
    /**
     * Selects the branch taken by run(). It is fixed at construction, so an instance performs the
     * same action each time it is run.
     */
    public final int a;
    /**
     * Target of the action, held as Object and cast inside each case. The expected type differs
     * per number: for example 7 expects a String, 8 a Bundle, 9 a File array and 13 a
     * PerfTransportManager.
     */
    public final Object b;

    /**
     * Stores the target and action number without checking either; a mismatch between them only
     * shows when run() performs the cast.
     */
    public b_2(Object target, int type) {
        this.a = type;
        this.b = target;
    }

    /** Sets up the performance transport and flushes the events queued before it was ready. */
    private final void b() {
        // The target is the manager being initialized; every field assigned below is written onto
        // it, and the queue drained at the end belongs to it too.
        PerfTransportManager transportManager = (PerfTransportManager)this.b;
        nb.AppInstance firebaseApp = transportManager.firebaseApp;
        // checkAlive() is called on the app before its context is read here, and again before its
        // options are read further down.
        firebaseApp.checkAlive();
        // Stores the application context and takes the package name from it in one step; both are
        // reused below when the app info is built.
        transportManager.packageName = (transportManager.appContext = firebaseApp.context).getPackageName();
        transportManager.configResolver = fd.PerfConfig.getInstance();
        // The limiter is given the application context and a Rate of 100 per one minute.
        transportManager.rateLimiter = new nd.SendRateLimiter(transportManager.appContext, new Rate(100L, 1L, TimeUnit.MINUTES));
        transportManager.appStateMonitor = AppStateMonitor.getInstance();
        Provider<TransportFactory> transportFactoryProvider = transportManager.transportFactoryProvider;
        fd.PerfConfig configResolver = transportManager.configResolver;
        fd.LogSourceFlag logSourceFlag;
        // Creates the shared LogSourceFlag lazily under the class lock, so concurrent callers end
        // up with a single instance; it is then used as the key for reading the cached log source
        // name.
        synchronized (fd.LogSourceFlag.class) {
            if (fd.LogSourceFlag.instance == null) {
                fd.LogSourceFlag.instance = new fd.LogSourceFlag();
            }
            logSourceFlag = fd.LogSourceFlag.instance;
        }
        String logSource;
        // A forced default wins outright. Otherwise the remote value of fpr_log_source, read with
        // -1 as its default, is looked up in logSourceNames. A known key with a non-null name is
        // cached on the device and used; a key mapped to null, or a value absent from the map,
        // falls back to the cached name, and with none cached, to FIREPERF.
        if (dd.BuildFlags.forceDefaultLogSource) {
            logSource = "FIREPERF";
        } else {
            long longValue = configResolver.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
            Map<Long, String> logSourceNames = fd.LogSourceFlag.logSourceNames;
            Optional<String> cachedLogSource;
            if (logSourceNames.containsKey(longValue)) {
                logSource = logSourceNames.get(longValue);
                if (logSource != null) {
                    // Caching the resolved name lets a later start use it when the remote value is
                    // not in the map.
                    configResolver.deviceCache.setValue("com.google.firebase.perf.LogSourceName", logSource);
                } else {
                    cachedLogSource = configResolver.getCachedString(logSourceFlag);
                    logSource = cachedLogSource.isAvailable() ? cachedLogSource.get() : "FIREPERF";
                }
            } else {
                // Unknown remote value: fall back to the cached log source.
                cachedLogSource = configResolver.getCachedString(logSourceFlag);
                logSource = cachedLogSource.isAvailable() ? cachedLogSource.get() : "FIREPERF";
            }
        }
        // The transport is built from the factory provider and the log source name chosen above.
        transportManager.transport = new nd.LogTransport(transportFactoryProvider, logSource);
        AppStateMonitor appStateMonitor = transportManager.appStateMonitor;
        // Only a weak reference to the singleton is handed to the app state monitor, so this
        // registration on its own does not keep the manager reachable.
        WeakReference reference = new WeakReference<>(PerfTransportManager.instance);
        appStateMonitor.registerForAppState(reference);
        // The builder is stored on the manager first and then filled in place through the local
        // reference, so the stored builder carries the app id and Android info set below.
        ApplicationInfo.Builder appInfoBuilder = ApplicationInfo.newBuilder();
        transportManager.appInfoBuilder = appInfoBuilder;
        nb.AppInstance app = transportManager.firebaseApp;
        app.checkAlive();
        // The Google app id is read from the app's options after a second checkAlive() call.
        String applicationId = app.options.applicationId;
        appInfoBuilder.setGoogleAppId(applicationId);
        AndroidApplicationInfo.Builder androidInfoBuilder = AndroidApplicationInfo.newBuilder();
        String packageName = transportManager.packageName;
        androidInfoBuilder.setPackageName(packageName);
        // The SDK version recorded is the performance library's own version name, not the app's.
        androidInfoBuilder.setSdkVersion(BuildConfig.FIREPERF_VERSION_NAME);
        Context context = transportManager.appContext;
        // Starts empty, so a package that cannot be found and a null versionName both record an
        // empty string rather than null.
        String versionName = "";
        try {
            String installedVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (installedVersion != null) {
                versionName = installedVersion;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        androidInfoBuilder.setVersionName(versionName);
        // The Android info is built and attached only after the version name is set; fields
        // changed on androidInfoBuilder after this point would not reach the app info.
        appInfoBuilder.setAndroidAppInfo(androidInfoBuilder.build());
        // The initialized flag is set before the queue is drained, so all setup above is complete
        // when queued events are replayed.
        transportManager.initialized.set(true);
        // Drains pendingEvents until it is empty, handing each event to the manager's executor
        // wrapped in a DispatchRunnable with action 9; a null from poll() is skipped.
        while (!transportManager.pendingEvents.isEmpty()) {
            nd.PendingEvent pendingEvent = transportManager.pendingEvents.poll();
            if (pendingEvent != null) {
                transportManager.executor.execute(new DispatchRunnable(9, transportManager, pendingEvent));
            }
        }
    }

    /** Asks the notifications list to refresh. */
    private final void c() {
        NotificationsActivityImpl notificationsActivityImpl = (NotificationsActivityImpl)this.b;
        NotificationsAdapter notificationsAdapter = notificationsActivityImpl.notificationsAdapter;
        // With no adapter yet, nothing is refreshed and no error is raised.
        if (notificationsAdapter != null) {
            // refresh(true) is called while holding the adapter's monitor, so it does not
            // interleave with other code synchronized on the same adapter.
            synchronized (notificationsAdapter) {
                notificationsAdapter.pager.refresh(true);
            }
        }
    }

    /** Removes the onboarding entry from the feed, if present, and redraws the list. */
    private final void d() {
        HomeFeedFragment2 homeFeedFragment2 = (HomeFeedFragment2)this.b;
        ActivityAdapter activityAdapter = homeFeedFragment2.adapter;
        // The whole scan, removal and reload run under the adapter's lock.
        synchronized (activityAdapter) {
            Iterator iterator = activityAdapter.sections.iterator();
            while (iterator.hasNext()) {
                ActivityAdapter.Section itemType = (ActivityAdapter.Section)iterator.next();
                // Only the first ONBOARDING section is handled. The loop breaks right after
                // removing it through the collection rather than the iterator, so the iterator is
                // never advanced after the change.
                if (ActivityAdapter.Section.ONBOARDING.equals(itemType)) {
                    activityAdapter.sections.remove(itemType);
                    ActivityFeedBase activityFeedBase = activityAdapter.feed;
                    synchronized (activityFeedBase) {
                        // The feed's items are cleared under the feed's own lock before reload(),
                        // so the reload starts from an empty list.
                        activityFeedBase.items.clear();
                    }
                    activityAdapter.feed.reload();
                    break;
                }
            }
        }
        // Notification runs outside the lock and also when no onboarding section was found, so the
        // list is redrawn either way.
        homeFeedFragment2.adapter.notifyDataSetChanged();
    }

    @Override
    public final void run() {
        // Each case casts the target to its own type and returns; cases 5 and 6 end by throwing
        // instead.
        switch (this.a) {
            // Action 0 asks a ComponentActivity to rebuild its options menu.
            case 0:
                ((ComponentActivity) this.b).invalidateMenu();
                return;
            case 1:
                // the served AppCompat runs this lambda itself; nothing in the app builds this case
                return;
            case 2: {
                final Activity activity = (Activity) this.b;
                // A finishing activity is left untouched. recreated tracks whether some path below
                // already restarted the activity; when it is still false at the end, a plain
                // recreate() runs. From API 28 recreate() is used directly.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean recreated = false;
                    if (sdkInt >= 28) {
                        activity.recreate();
                        recreated = true;
                    } else {
                        // Older platforms: relaunch through the activity thread; a plain recreate is the fallback.
                        boolean relaunchSupported = sdkInt == 26 || sdkInt == 27;
                        // Leaving this block through break goes straight to the final recreate().
                        // It is left when API 26 or 27 lacks the relaunch method, or when both
                        // stop methods are missing; on API 25 with neither stop method, for
                        // example, the first break is taken at once.
                        attempt: {
                            if (relaunchSupported && RecreateHelper.relaunchMethod == null
                                    || RecreateHelper.stopMethod == null && RecreateHelper.stopWithReasonMethod == null) {
                                break attempt;
                            }
                            try {
                                // The activity's token and activity thread are read through
                                // reflection fields; a null in either falls back to recreate().
                                Object token = RecreateHelper.tokenField.get(activity);
                                if (token == null) {
                                    break attempt;
                                }
                                Object activityThread = RecreateHelper.activityThreadField.get(activity);
                                if (activityThread == null) {
                                    break attempt;
                                }
                                Application application = activity.getApplication();
                                // Lifecycle callbacks for this activity are registered before the
                                // restart and given the token by a post to the main handler; a
                                // later post unregisters them, so setting the token and removal
                                // both pass through the main thread's queue.
                                RecreateHelper.RecreateCallbacks callbacks = new RecreateHelper.RecreateCallbacks(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                Handler mainHandler = RecreateHelper.mainHandler;
                                mainHandler.post(new SetTokenRunnable(callbacks, token));
                                try {
                                    // On API 26 and 27 the relaunch method is invoked on the
                                    // activity thread with nine arguments: the token first, then
                                    // nulls, a zero and false in the fixed positions below. Levels
                                    // under 26 that got this far call recreate() inside the same
                                    // callback setup.
                                    if (relaunchSupported) {
                                        Method relaunchMethod = RecreateHelper.relaunchMethod;
                                        Object[] args = new Object[9];
                                        args[0] = token;
                                        args[1] = null;
                                        args[2] = null;
                                        args[3] = 0;
                                        Boolean no = Boolean.FALSE;
                                        args[4] = no;
                                        args[5] = null;
                                        args[6] = null;
                                        args[7] = no;
                                        args[8] = no;
                                        relaunchMethod.invoke(activityThread, args);
                                    } else {
                                        activity.recreate();
                                    }
                                } catch (Throwable relaunchError) {
                                    // On failure the callbacks are still scheduled for removal
                                    // before the error is rethrown; the outer catch swallows it,
                                    // recreated stays false, and recreate() runs as the fallback.
                                    RecreateHelper.mainHandler.post(new UnregisterCallbacksRunnable(application, callbacks));
                                    throw relaunchError;
                                }
                                mainHandler.post(new UnregisterCallbacksRunnable(application, callbacks));
                                // Reached only when the relaunch or recreate call returned
                                // normally.
                                recreated = true;
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    // Runs for every path that did not set recreated: a break out of the attempt
                    // block or any Throwable caught above.
                    if (!recreated) {
                        activity.recreate();
                    }
                }
                return;
            }
            case 3: {
                final ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) this.b;
                // The bar stays on screen for at least 500 ms once shown; hide() posts the rest of
                // that time when needed, and hides at once a bar that was never shown.
                contentLoadingProgressBar.hide();
                return;
            }
            case 4: {
                // The target is an emoji font loader. Its field d is used as a lock, and h holds
                // the MetadataRepoLoaderCallback that receives the result.
                final androidx.emoji2.text.l_2.b_2 loader = (androidx.emoji2.text.l_2.b_2) this.b;
                // With no callback set, the font is not fetched at all and nothing is reported.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    // Any exception from here on, including the two raised below, is caught at the
                    // end and passed to onFailed.
                    final FontsContractCompat.FontInfo font = loader.d();
                    final int resultCode = font.getResultCode();
                    if (resultCode == 2) {
                        synchronized (loader.d) {}
                    }
                    // Any nonzero result code becomes an exception; for example a code of 1 raises
                    // "fetchFonts result is not OK. (1)", which the catch below hands to onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        final FontRequestEmojiCompatConfig.FontProviderHelper fontHelper = loader.c;
                        final Context context = loader.a;
                        fontHelper.getClass();
                        // The typeface is built from a one-element FontInfo array with style 0,
                        // and the font file is memory-mapped from the font's URI; a null from
                        // either call stops the load with "Unable to open file.".
                        final Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, new FontsContractCompat.FontInfo[]{ font }, 0);
                        final ByteBuffer buffer = TypefaceCompatUtil.mmap(loader.a, null, font.getUri());
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        // The trace sections nest: the inner one ends before the outer, and both
                        // end in finally blocks, so a throw while creating the repo still closes
                        // them in order.
                        try {
                            TraceCompat.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = MetadataRepo.create(typeface, buffer);
                        }
                        finally {
                            TraceCompat.endSection();
                        }
                    }
                    finally {
                        TraceCompat.endSection();
                    }
                    // The callback is read again under the lock, since the lock is not held during
                    // the fetch; if it is null by now, the repo is dropped.
                    synchronized (loader.d) {
                        final EmojiCompat.MetadataRepoLoaderCallback callback = loader.h;
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    // loader.b() runs after success and after failure alike, once the callback has
                    // been notified.
                    loader.b();
                }
                catch (Throwable error) {
                    synchronized (loader.d) {
                        final EmojiCompat.MetadataRepoLoaderCallback callback = loader.h;
                        if (callback != null) {
                            callback.onFailed(error);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 5: {
                final EmptyCallback emptyCallback = (EmptyCallback) this.b;
                emptyCallback.getClass();
                Collections.emptyList();
                throw null;
            }
            case 6:
                ((EmptyListener) this.b).getClass();
                throw null;
            case 7:
                // Action 7 passes the target string to AnalyticsUserIDStore.setUserID; action 8
                // passes a Bundle to UserDataStore.setUserDataAndHash.
                AnalyticsUserIDStore.setUserID((String) this.b);
                return;
            case 8:
                UserDataStore.setUserDataAndHash((Bundle) this.b);
                return;
            case 9:
                // Deletes each file in array order; the boolean from delete() is not checked, so a
                // file that cannot be removed is passed over without notice.
                for (File file : (File[]) this.b) {
                    file.delete();
                }
                return;
            case 10: {
                final FirebaseInstallations installationsManager = (FirebaseInstallations) this.b;
                // The Task returned by getId() is not kept; the call is made only for its effect.
                installationsManager.getId();
                return;
            }
            case 11:
                // the served Firebase Messaging runs this lambda itself; nothing in the app builds this case
                return;
            case 12:
                // the served Firebase Performance runs this lambda itself; nothing in the app builds this case
                return;
            // Runs the full performance transport setup in b(), which ends by flushing queued
            // events.
            case 13:
                this.b();
                return;
            case 14:
                Camera1Adapter.c((Camera1Adapter) this.b);
                return;
            // Action 15 redraws the explore results list from the adapter's current data.
            case 15:
                ((ExploreResultsActivity) this.b).resultsAdapter.notifyDataSetChanged();
                return;
            case 16: {
                final FilterSelectActivity filterSelectActivity = (FilterSelectActivity) this.b;
                // Re-applies the filter already stored as current, without changing which filter
                // is selected.
                filterSelectActivity.applyFilter(filterSelectActivity.currentFilter);
                return;
            }
            case 17:
                this.c();
                return;
            case 18: {
                final PostUserStoryActivity postUserStoryActivity = (PostUserStoryActivity) this.b;
                try {
                    // The blur is animated with radius 10 and sampling 2, computed asynchronously
                    // and drawn onto blurContainer. Any exception while setting it up is
                    // swallowed, leaving the screen unblurred.
                    Blurry.Composer blurBuilder = new Blurry.Composer(postUserStoryActivity);
                    blurBuilder.animate();
                    blurBuilder.radius(10);
                    blurBuilder.sampling(2);
                    blurBuilder.async();
                    blurBuilder.onto(postUserStoryActivity.blurContainer);
                    return;
                }
                catch (Exception ex) {
                    return;
                }
            }
            case 19: {
                final SearchWineActivity searchWineActivity = (SearchWineActivity) this.b;
                if (searchWineActivity.merchant == null) {
                    // The page listener is added, and the tabs shown, only when there is no
                    // merchant. With a merchant the tab bar is hidden.
                    searchWineActivity.viewPager.addOnPageChangeListener(new SearchPageChangeListener(searchWineActivity));
                }
                // A new pager adapter replaces any previous one on each run and receives the
                // merchant, suggestion type and suggestion variant stored on the activity.
                searchWineActivity.fragmentAdapter = new SearchPagerAdapter(searchWineActivity.getSupportFragmentManager(), searchWineActivity, searchWineActivity.merchant, searchWineActivity.suggestionType, searchWineActivity.suggestionVariant);
                searchWineActivity.viewPager.setAdapter(searchWineActivity.fragmentAdapter);
                // Keeps two pages on each side of the current page alive instead of the pager's
                // default of one.
                searchWineActivity.viewPager.setOffscreenPageLimit(2);
                final TabLayout tabLayout = searchWineActivity.tabLayout;
                int visibility;
                if (searchWineActivity.merchant == null) {
                    visibility = View.VISIBLE;
                }
                else {
                    visibility = View.GONE;
                }
                tabLayout.setVisibility(visibility);
                // Custom tab views are set only after setupWithViewPager, since that call rebuilds
                // the tabs from the adapter and would drop views set earlier; a null tab from
                // getTabAt is skipped.
                searchWineActivity.tabLayout.setupWithViewPager(searchWineActivity.viewPager);
                for (int i = 0; i < searchWineActivity.tabLayout.getTabCount(); ++i) {
                    final TabLayout.Tab tab = searchWineActivity.tabLayout.getTabAt(i);
                    if (tab != null) {
                        tab.setCustomView(R.layout.search_tab);
                    }
                }
                return;
            }
            // Action 20 hides the loading view through the activity's view binding.
            case 20:
                ((BaseVintageActivity) this.b).binding.loadingView.setVisibility(View.GONE);
                return;
            // Action 21 runs the action button's click handling as if the user had tapped it.
            case 21:
                ((WineListResultActivity) this.b).actionButton.performClick();
                return;
            case 22: {
                final MyWinesAdapter myWinesAdapter = (MyWinesAdapter) this.b;
                // Re-runs the adapter's filter with the last stored constraint, so the list is
                // filtered again against current data.
                myWinesAdapter.searchFilter.filter(myWinesAdapter.filterConstraint);
                return;
            }
            case 23: {
                final WineRankingPresenter wineRankingPresenter = (WineRankingPresenter) this.b;
                wineRankingPresenter.adapter.notifyDataSetChanged();
                return;
            }
            case 24:
                this.d();
                return;
            case 25: {
                final ListController listController = (ListController) this.b;
                // resetPending is set before scrollTo(0), so it is already true while the scroll
                // to the first position is handled.
                listController.resetPending = true;
                listController.scrollTo(0);
                return;
            }
            case 26: {
                final ProfileOnboardingFragment profileOnboardingFragment = (ProfileOnboardingFragment) this.b;
                profileOnboardingFragment.getClass();
                // Builds the object returned by BitmapConstants.create for the fragment's
                // activity, its onboarding type and true, and shows it at once.
                new BitmapConstants().create(profileOnboardingFragment.getActivity(), profileOnboardingFragment.onboardingType, true).show();
                return;
            }
            case 27: {
                final SearchAllFragment searchAllFragment = (SearchAllFragment) this.b;
                // All of action 27 is skipped when the fragment has no activity or the activity is
                // finishing. Otherwise it rebuilds the suggestion matches for the current query
                // and then posts the UI update.
                if (searchAllFragment.getActivity() != null && !searchAllFragment.getActivity().isFinishing()) {
                    final SearchMode basicMode = SearchMode.SEARCH_SUGGESTIONS_BASIC;
                    // Outside the basic suggestions mode, a pending merchantUpdateRunnable is
                    // removed from resultsList before matches are rebuilt; a null list view means
                    // there is nothing to cancel.
                    if (searchAllFragment.searchMode != basicMode) {
                        final View x = searchAllFragment.resultsList;
                        if (x != null) {
                            x.removeCallbacks(searchAllFragment.merchantUpdateRunnable);
                        }
                    }
                    // A UI update with action 24 is posted before the filters are reset;
                    // runOnUiThread runs it at once if already on the UI thread, otherwise it is
                    // queued.
                    searchAllFragment.getActivity().runOnUiThread(new UiRunnable(searchAllFragment, 24));
                    // The four exact-match filters start null on each run and are set again only
                    // by a name equal to the query.
                    searchAllFragment.styleFilter = null;
                    searchAllFragment.grapeFilter = null;
                    searchAllFragment.countryFilter = null;
                    searchAllFragment.regionFilter = null;
                    searchAllFragment.searchText = searchAllFragment.query;
                    // Outside basic mode the five match lists are created or emptied. As the code
                    // fills them, wineTypeIds holds WineType, grapeIds holds WineStyle, regionIds
                    // holds Grape, countryCodes holds Country and facetIds holds Region matches.
                    if (searchAllFragment.searchMode != basicMode) {
                        if (searchAllFragment.wineTypeIds == null) {
                            searchAllFragment.wineTypeIds = new ArrayList<WineType>();
                        }
                        else {
                            searchAllFragment.wineTypeIds.clear();
                        }
                        if (searchAllFragment.grapeIds == null) {
                            searchAllFragment.grapeIds = new ArrayList<WineStyle>();
                        }
                        else {
                            searchAllFragment.grapeIds.clear();
                        }
                        if (searchAllFragment.regionIds == null) {
                            searchAllFragment.regionIds = new ArrayList<Grape>();
                        }
                        else {
                            searchAllFragment.regionIds.clear();
                        }
                        if (searchAllFragment.countryCodes == null) {
                            searchAllFragment.countryCodes = new ArrayList<Country>();
                        }
                        else {
                            searchAllFragment.countryCodes.clear();
                        }
                        if (searchAllFragment.facetIds == null) {
                            searchAllFragment.facetIds = new ArrayList<Region>();
                        }
                        else {
                            searchAllFragment.facetIds.clear();
                        }
                    }
                    // The query must be non-blank after trimming, and the untrimmed query at least
                    // three characters long; "ab", for example, stops here with all lists empty
                    // and all filters null.
                    if (!TextUtils.isEmpty(searchAllFragment.query.trim())) {
                        final String query = searchAllFragment.query;
                        if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                            // Match the query against names exactly or within one edit, limited to the current facets.
                            final Facets facets = searchAllFragment.host.getFacets();
                            final String lowerCase = query.toLowerCase();
                            // Wine types are matched only outside basic mode. Each table is loaded
                            // once into a fragment field and reused on later runs; wine types are
                            // ordered by name.
                            if (searchAllFragment.searchMode != basicMode) {
                                if (searchAllFragment.wineTypes == null) {
                                    final QueryBuilder<WineType> wineTypeQuery = DatabaseHelper.getWineTypeDao().queryBuilder();
                                    wineTypeQuery.orderAsc(WineTypeDao.Properties.Name);
                                    searchAllFragment.wineTypes = wineTypeQuery.list();
                                }
                                for (final WineType wineType : searchAllFragment.wineTypes) {
                                    final String typeName = wineType.getName().toLowerCase();
                                    // A name matches when it contains the lowercased query or
                                    // AppHelpers.levenshteinDistance returns 1 or less; "pinot",
                                    // for example, matches "pinot noir" by containment.
                                    if (!typeName.contains(lowerCase) && AppHelpers.levenshteinDistance(lowerCase, typeName) > 1) {
                                        continue;
                                    }
                                    searchAllFragment.wineTypeIds.add(wineType);
                                }
                            }
                            if (searchAllFragment.wineStyles == null) {
                                final QueryBuilder<WineStyle> wineStyleQuery = DatabaseHelper.getWineStyleDao().queryBuilder();
                                wineStyleQuery.orderAsc(WineStyleDao.Properties.Name);
                                searchAllFragment.wineStyles = wineStyleQuery.list();
                            }
                            for (final WineStyle wineStyle : searchAllFragment.wineStyles) {
                                final String styleName = wineStyle.getName().toLowerCase();
                                final String varietalName = wineStyle.getVarietal_name().toLowerCase();
                                // An exact style or varietal name sets styleFilter in every mode;
                                // with several exact matches the last in name order wins, since
                                // the loop does not stop at the first.
                                if (styleName.equalsIgnoreCase(lowerCase) || varietalName.equalsIgnoreCase(lowerCase)) {
                                    searchAllFragment.styleFilter = wineStyle;
                                }
                                // The list test checks both the style and varietal names and
                                // requires SearchAllFragment.hasResults to accept the style id, as
                                // a string, among the facets' wine_style_ids.
                                if (searchAllFragment.searchMode != basicMode
                                        && (styleName.contains(lowerCase) || varietalName.contains(lowerCase)
                                        || AppHelpers.levenshteinDistance(lowerCase, styleName) <= 1
                                        || AppHelpers.levenshteinDistance(lowerCase, varietalName) <= 1)
                                        && (facets == null || SearchAllFragment.hasResults(facets.wine_style_ids, wineStyle.getId().toString()))) {
                                    searchAllFragment.grapeIds.add(wineStyle);
                                }
                            }
                            if (searchAllFragment.grapes == null) {
                                final QueryBuilder<Grape> grapeQuery = DatabaseHelper.getGrapeDao().queryBuilder();
                                // Grapes are ordered by wine count, highest first, so among grapes
                                // sharing one name the one with the fewest wines ends up as
                                // grapeFilter.
                                grapeQuery.orderDesc(GrapeDao.Properties.Wines_count);
                                searchAllFragment.grapes = grapeQuery.list();
                            }
                            for (final Grape grape : searchAllFragment.grapes) {
                                final String grapeName = grape.getName().toLowerCase();
                                if (grapeName.equalsIgnoreCase(lowerCase)) {
                                    searchAllFragment.grapeFilter = grape;
                                }
                                if (searchAllFragment.searchMode != basicMode
                                        && (grapeName.contains(lowerCase) || AppHelpers.levenshteinDistance(lowerCase, grapeName) <= 1)
                                        && (facets == null || SearchAllFragment.hasResults(facets.grape_ids, grape.getId().toString()))) {
                                    searchAllFragment.regionIds.add(grape);
                                }
                            }
                            if (searchAllFragment.countries == null) {
                                final QueryBuilder<Country> countryQuery = DatabaseHelper.getCountryDao().queryBuilder();
                                countryQuery.orderDesc(CountryDao.Properties.Wines_count);
                                searchAllFragment.countries = countryQuery.list();
                            }
                            for (final Country country : searchAllFragment.countries) {
                                final String countryName = country.getName().toLowerCase();
                                final String seoName = country.getSeo_name().toLowerCase();
                                // Countries match on either the display name or seo_name, while
                                // the facet check uses the country code rather than an id.
                                if (countryName.equalsIgnoreCase(lowerCase) || seoName.equalsIgnoreCase(lowerCase)) {
                                    searchAllFragment.countryFilter = country;
                                }
                                if (searchAllFragment.searchMode != basicMode
                                        && (seoName.contains(lowerCase) || countryName.contains(lowerCase)
                                        || AppHelpers.levenshteinDistance(lowerCase, countryName) <= 1
                                        || AppHelpers.levenshteinDistance(lowerCase, seoName) <= 1)
                                        && (facets == null || SearchAllFragment.hasResults(facets.country_codes, country.getCode()))) {
                                    searchAllFragment.countryCodes.add(country);
                                }
                            }
                            if (searchAllFragment.regions == null) {
                                final QueryBuilder<Region> regionQuery = DatabaseHelper.getRegionDao().queryBuilder();
                                regionQuery.orderAsc(RegionDao.Properties.Name);
                                searchAllFragment.regions = regionQuery.list();
                            }
                            for (final Region region : searchAllFragment.regions) {
                                // Null region entries are skipped before their names are read.
                                if (region != null) {
                                    final String regionName = region.getName().toLowerCase();
                                    if (regionName.equalsIgnoreCase(lowerCase)) {
                                        searchAllFragment.regionFilter = region;
                                    }
                                    if (searchAllFragment.searchMode != basicMode
                                            && (regionName.contains(lowerCase) || AppHelpers.levenshteinDistance(lowerCase, regionName) <= 1)
                                            && (facets == null || SearchAllFragment.hasResults(facets.region_ids, region.getId().toString()))) {
                                        searchAllFragment.facetIds.add(region);
                                    }
                                }
                            }
                        }
                    }
                    // The activity is fetched and checked again before the final UI post; if it is
                    // gone or finishing, searchResults is not built and nothing is posted.
                    final Activity hostActivity = searchAllFragment.getActivity();
                    if (hostActivity != null && !hostActivity.isFinishing()) {
                        // Popular categories are built only while searchResults is null, from the
                        // embedded per-country JSON for variant A or variant B; any other variant
                        // leaves searchResults null.
                        if (searchAllFragment.searchResults == null) {
                            ArrayList popularCategories = null;
                            if (PopularSearches.PopularCategory.VARIANT_A.equals(searchAllFragment.popularCategory)) {
                                try {
                                    final Type type = new ShortVariantMapType().getType();
                                    final Object variantsByCountry = new Gson().fromJson("{\"us\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":2,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"us\",\"regionId\":25},\"dk\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":5,\"grapeColorHex\":\"FBCF4E\",\"countryCode\":\"it\",\"regionId\":548},\"de\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":92,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"it\",\"regionId\":2753},\"au\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":1,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"au\",\"regionId\":426},\"sg\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":92,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"it\",\"regionId\":2753},\"hk\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":5,\"grapeColorHex\":\"FBCF4E\",\"countryCode\":\"fr\",\"regionId\":548},\"be\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":92,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"it\",\"regionId\":548},\"br\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":9,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"it\",\"regionId\":454},\"ca\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":2,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"us\",\"regionId\":25},\"ch\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":19,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"it\",\"regionId\":405},\"es\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":19,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"es\",\"regionId\":405},\"fr\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":827,\"grapeColorHex\":\"FBCF4E\",\"countryCode\":\"fr\",\"regionId\":5},\"gb\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":92,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"it\",\"regionId\":548},\"ie\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":19,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"it\",\"regionId\":492},\"nl\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":92,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"it\",\"regionId\":548},\"it\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":5,\"grapeColorHex\":\"FBCF4E\",\"countryCode\":\"it\",\"regionId\":409},\"jp\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":92,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"it\",\"regionId\":2753},\"pt\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":67,\"grapeColorHex\":\"2C3E80\",\"countryCode\":\"pt\",\"regionId\":433},\"se\":{\"bestOffer\":-1,\"wineTypeId\":1,\"grapeId\":5,\"grapeColorHex\":\"FBCF4E\",\"countryCode\":\"it\",\"regionId\":394}}", type);
                                    // The parsed map is keyed by the code from CountryCodeHelper.
                                    // A code missing from the map, or any parse error, leaves
                                    // searchResults null, so a later run tries again.
                                    final PopularCategoryShortVariant popularCategoryShortVariant = (PopularCategoryShortVariant) ((Map) variantsByCountry).get(CountryCodeHelper.getCountryCode());
                                    if (popularCategoryShortVariant != null) {
                                        popularCategories = PopularCategories.fromShortVariant(popularCategoryShortVariant);
                                    }
                                }
                                catch (Exception ex) {}
                                searchAllFragment.searchResults = popularCategories;
                            }
                            else if (PopularSearches.PopularCategory.VARIANT_B.equals(searchAllFragment.popularCategory)) {
                                try {
                                    final Type type = new LongVariantMapType().getType();
                                    final Object variantsByCountry = new Gson().fromJson("{\"us\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"us\",\"it\",\"fr\"],\"grapes\":{\"2\":\"2C3E80\",\"14\":\"B3261D\",\"5\":\"FBCF4E\"},\"wineStyleIds\":[289,32,157],\"regionIds\":[25,24,684],\"pairings\":{\"5\":\"D0A97A\",\"4\":\"CFB46D\",\"13\":\"EDAF95\"}},\"dk\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"fr\",\"us\"],\"grapes\":{\"5\":\"FBCF4E\",\"92\":\"2C3E80\",\"16\":\"2C3E80\"},\"wineStyleIds\":[248,292,208],\"regionIds\":[548,394,24],\"pairings\":{\"4\":\"CFB46D\",\"5\":\"D0A97A\",\"20\":\"9DA486\"}},\"de\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"fr\",\"es\"],\"grapes\":{\"92\":\"2C3E80\",\"17\":\"FBCF4E\",\"19\":\"2C3E80\"},\"wineStyleIds\":[248,208,131],\"regionIds\":[2753,548,2577],\"pairings\":{\"4\":\"CFB46D\",\"20\":\"9DA486\",\"13\":\"EDAF95\"}},\"au\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"au\",\"it\",\"fr\"],\"grapes\":{\"1\":\"2C3E80\",\"14\":\"B3261D\",\"5\":\"FBCF4E\"},\"wineStyleIds\":[226,154,42],\"regionIds\":[426,397,870],\"pairings\":{\"11\":\"EF9E58\",\"5\":\"D0A97A\",\"4\":\"CFB46D\"}},\"sg\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"fr\",\"es\"],\"grapes\":{\"92\":\"2C3E80\",\"58\":\"2C3E80\",\"19\":\"2C3E80\"},\"wineStyleIds\":[248,122,208],\"regionIds\":[2753,2734,492],\"pairings\":{\"15\":\"E05738\",\"20\":\"9DA486\",\"4\":\"CFB46D\"}},\"hk\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"fr\",\"it\",\"es\"],\"grapes\":{\"5\":\"FBCF4E\",\"2\":\"2C3E80\",\"14\":\"B3261D\"},\"wineStyleIds\":[248,208,202],\"regionIds\":[548,732,492],\"pairings\":{\"4\":\"CFB46D\",\"20\":\"9DA486\",\"13\":\"EDAF95\"}},\"be\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"fr\",\"es\"],\"grapes\":{\"92\":\"2C3E80\",\"5\":\"FBCF4E\",\"17\":\"FBCF4E\"},\"wineStyleIds\":[248,208,202],\"regionIds\":[548,2753,640],\"pairings\":{\"13\":\"EDAF95\",\"4\":\"CFB46D\",\"12\":\"F5A06F\"}},\"br\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"cl\",\"ar\"],\"grapes\":{\"9\":\"2C3E80\",\"92\":\"2C3E80\",\"2\":\"2C3E80\"},\"wineStyleIds\":[98,248,45],\"regionIds\":[454,548,721],\"pairings\":{\"5\":\"D0A97A\",\"4\":\"CFB46D\",\"11\":\"EF9E58\"}},\"ca\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"us\",\"it\",\"fr\"],\"grapes\":{\"2\":\"2C3E80\",\"16\":\"2C3E80\",\"14\":\"B3261D\"},\"wineStyleIds\":[289,32,174],\"regionIds\":[25,24,454],\"pairings\":{\"5\":\"D0A97A\",\"4\":\"CFB46D\",\"12\":\"F5A06F\"}},\"ch\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"es\",\"fr\"],\"grapes\":{\"19\":\"2C3E80\",\"92\":\"2C3E80\",\"16\":\"2C3E80\"},\"wineStyleIds\":[248,180,292],\"regionIds\":[405,2753,394],\"pairings\":{\"4\":\"CFB46D\",\"20\":\"9DA486\",\"5\":\"D0A97A\"}},\"es\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"es\",\"fr\",\"it\"],\"grapes\":{\"19\":\"2C3E80\",\"118\":\"FBCF4E\",\"17\":\"FBCF4E\"},\"wineStyleIds\":[180,190,176],\"regionIds\":[405,492,1729],\"pairings\":{\"4\":\"CFB46D\",\"17\":\"F4C990\",\"5\":\"D0A97A\"}},\"fr\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"fr\",\"it\",\"es\"],\"grapes\":{\"5\":\"FBCF4E\",\"2\":\"2C3E80\",\"14\":\"B3261D\"},\"wineStyleIds\":[94,19,266],\"regionIds\":[827,401,3003],\"pairings\":{\"9\":\"9F5B43\",\"13\":\"EDAF95\",\"5\":\"D0A97A\"}},\"gb\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"fr\",\"es\"],\"grapes\":{\"92\":\"2C3E80\",\"5\":\"FBCF4E\",\"17\":\"FBCF4E\"},\"wineStyleIds\":[208,248,190],\"regionIds\":[548,492,2753],\"pairings\":{\"4\":\"CFB46D\",\"20\":\"9DA486\",\"13\":\"EDAF95\"}},\"ie\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"es\",\"fr\"],\"grapes\":{\"19\":\"2C3E80\",\"92\":\"2C3E80\",\"17\":\"FBCF4E\"},\"wineStyleIds\":[190,208,248],\"regionIds\":[492,548,2753],\"pairings\":{\"4\":\"CFB46D\",\"20\":\"9DA486\",\"15\":\"E05738\"}},\"nl\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"fr\",\"es\"],\"grapes\":{\"92\":\"2C3E80\",\"5\":\"FBCF4E\",\"17\":\"FBCF4E\"},\"wineStyleIds\":[248,208,96],\"regionIds\":[548,732,2753],\"pairings\":{\"5\":\"D0A97A\",\"4\":\"CFB46D\",\"13\":\"EDAF95\"}},\"it\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"fr\",\"nz\"],\"grapes\":{\"5\":\"FBCF4E\",\"92\":\"2C3E80\",\"16\":\"2C3E80\"},\"wineStyleIds\":[50,131,208],\"regionIds\":[409,661,394],\"pairings\":{\"4\":\"CFB46D\",\"5\":\"D0A97A\",\"11\":\"EF9E58\"}},\"jp\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"fr\",\"us\"],\"grapes\":{\"92\":\"2C3E80\",\"5\":\"FBCF4E\",\"2\":\"2C3E80\"},\"wineStyleIds\":[248,208,209],\"regionIds\":[2753,24,640],\"pairings\":{\"13\":\"EDAF95\",\"5\":\"D0A97A\",\"4\":\"CFB46D\"}},\"pt\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"pt\",\"fr\"],\"grapes\":{\"67\":\"2C3E80\",\"1\":\"2C3E80\"},\"wineStyleIds\":[81,2,133],\"regionIds\":[433,1394,1395],\"pairings\":{\"4\":\"CFB46D\",\"13\":\"EDAF95\",\"5\":\"D0A97A\"}},\"se\":{\"bestOffer\":-1,\"wineTypeIds\":[1,2,3],\"countries\":[\"it\",\"fr\",\"es\"],\"grapes\":{\"5\":\"FBCF4E\",\"92\":\"2C3E80\",\"16\":\"2C3E80\"},\"wineStyleIds\":[208,292,248],\"regionIds\":[394,548,24],\"pairings\":{\"13\":\"EDAF95\",\"4\":\"CFB46D\",\"12\":\"F5A06F\"}}}", type);
                                    // Same lookup as variant A, using the long variant map type
                                    // and PopularCategories.fromLongVariant.
                                    final PopularCategoryLongVariant popularCategoryLongVariant = (PopularCategoryLongVariant) ((Map) variantsByCountry).get(CountryCodeHelper.getCountryCode());
                                    if (popularCategoryLongVariant != null) {
                                        popularCategories = PopularCategories.fromLongVariant(popularCategoryLongVariant);
                                    }
                                }
                                catch (Exception ex) {}
                                searchAllFragment.searchResults = popularCategories;
                            }
                        }
                        // The UI update with action 28 is posted whether or not popular categories
                        // were found.
                        hostActivity.runOnUiThread(new g_2(searchAllFragment, 28));
                    }
                }
                return;
            }
            case 28: {
                final UserSignInFragment userSignInFragment = (UserSignInFragment) this.b;
                // Sign-in continues only while the fragment is both visible and resumed; otherwise
                // the action does nothing.
                if (userSignInFragment.isVisible() && userSignInFragment.isResumed()) {
                    userSignInFragment.continueSignIn();
                }
                return;
            }
            // Any number not listed above, negatives included, ends the refresh state on a
            // RefreshController's refresh view.
            default:
                ((RefreshController) this.b).refreshView.setInRefreshState(false);
                return;
        }
    }
}
