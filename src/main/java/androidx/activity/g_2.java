/*
 * Packs many unrelated deferred actions into one Runnable: the constructor stores a numeric tag
 * and an untyped target, and run() switches on the tag and casts the target to the type that case
 * expects. Callers must pair each tag with an object of the matching type, otherwise the cast in
 * run() throws ClassCastException. The class keeps no state of its own; each case reads or changes
 * fields of its target or of app-wide singletons such as preferences, analytics and the event bus.
 * Most cases are single UI calls, while the onboarding case builds a checklist, detects completion
 * and hands work on to further runnables.
 */
package androidx.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.p_2;

import bd.ProxyNotificationInitializer;

import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.google.firebase.FirebaseApp;
import com.soltator.CoreApplication;
import com.soltator.activities.ActivityHost;
import com.soltator.activities.BlurBackgroundActivity;
import com.soltator.activities.FadeInActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.activities.WelcomebackActivity;
import com.soltator.activities.WhyNotRegisterActivity;
import com.soltator.activities.WineListResultActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.CheckoutShippingActivity;
import com.soltator.fragments.ProfileOnboardingFragment;
import com.soltator.fragments.ProfileOnboardingPagerFragment;
import com.soltator.views.AnimationUtils;

import org.greenrobot.eventbus.EventBus;

import app.tasks.ChangeTracker;
import app.tasks.EmptyCallback;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.editor.EditorNoteRunContext;


import app.friends.ProfileOnboardingTask;
import app.friends.ProfileFragment2;
import app.friends.SearchAllFragment;
import app.friends.WineListFragment;

import jp.wasabeef.blurry.Blurry;


import androidx.core.content.ContextCompat;

import app.support.GuestSessionState;
import app.support.GuestSessionState.OnboardingType;
import app.support.GuestSessionState.ProfileStep;

import soltator.web.app.R;

import installations.DispatchRunnable;

import app.callbacks4.ButtonHost;

import app.dalrorel.ProfileAdapterState;

import yo.UploadFileJob;

import reporting.ErrorReporter;

import zo.OnboardingCompletedEvent;

public final class g_2 implements Runnable {
    /**
     * Selects the branch in run(); values without their own case fall through to the default,
     * which treats target as a View to hide.
     */
    public final int type;
    /**
     * The object acted on, cast in run() to the type the tag requires; the constructor does no
     * check, so a mismatch only shows up when the runnable executes.
     */
    public final Object target;

    public g_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // the served androidx.activity runs this lambda itself; nothing in the app builds this case
                return;
            case 1:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 2:
                Function0 function = (Function0) this.target;
                // Fails at once with the captured parameter name if the wrapped function is null,
                // rather than at the invoke call.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke();
                return;
            case 3:
                ChangeTracker changeTracker = (ChangeTracker) this.target;
                // Takes the tracker's monitor before the flags' monitor; other code that locks
                // both must use the same order or two threads can deadlock.
                synchronized (changeTracker) {
                    changeTracker.pendingRefresh = false;
                    ChangeTracker.TableFlags tableFlags = changeTracker.tableFlags;
                    synchronized (tableFlags) {
                        // Every table flag is cleared and needsSync is raised under the flags'
                        // lock, so a reader holding that lock never sees the cleared flags without
                        // the sync request.
                        Arrays.fill(tableFlags.flags, false);
                        tableFlags.needsSync = true;
                    }
                }
                return;
            case 4:
                ((EmptyCallback) this.target).getClass();
                Collections.emptyList();
                throw null;
            case 5:
                AppEventQueue.flushAndWait((FlushReason) this.target);
                return;
            case 6:
                ((ViewObserver) this.target).onGlobalLayout();
                return;
            case 7:
                ((FetchedAppGateKeepersManager.Callback) this.target).onCompleted();
                return;
            case 8:
                // the served Facebook SDK runs this lambda itself; nothing in the app builds this case
                return;
            case 9:
                // Resolves the context through the default FirebaseApp, which must already be
                // initialized or getInstance throws.
                Context context = FirebaseApp.getInstance().getApplicationContext();
                Context applicationContext = context.getApplicationContext();
                boolean supportsProxy = false;
                // Falls back to the raw context when getApplicationContext returns null; a stored
                // true under the messaging preferences means initialization already happened, so
                // the case ends early.
                if ((applicationContext != null ? applicationContext : context).getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    return;
                }
                // Defaults to true; only a manifest meta-data entry with this exact key can turn
                // delegation off, and a missing package, missing meta-data or missing key keeps
                // the default.
                boolean delegationEnabled = true;
                try {
                    Context appContext = context.getApplicationContext();
                    PackageManager packageManager = appContext.getPackageManager();
                    if (packageManager != null) {
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                        if (applicationInfo != null) {
                            Bundle bundle = applicationInfo.metaData;
                            if (bundle != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                // supportsProxy becomes true only on Android 10 (API 29) and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    supportsProxy = true;
                }
                if (!supportsProxy) {
                    // On older releases a finished task is created and discarded, and the case
                    // returns without touching preferences or the initializer.
                    Tasks.forResult(null);
                    return;
                }
                TaskCompletionSource taskSource = new TaskCompletionSource();
                // The initializer runs synchronously on the current thread with the resolved
                // delegation flag; the completion source is not kept, so its outcome is not
                // observed here.
                new ProxyNotificationInitializer(context, delegationEnabled, taskSource).run();
                return;
            case 10:
                // the served Firebase Performance runs this lambda itself; nothing in the app builds this case
                return;
            case 11:
                String message = (String) this.target;
                // Built from the application instance rather than an activity; the static
                // CoreApplication.toast field is overwritten with the new toast before it is
                // shown.
                Toast toast = Toast.makeText(CoreApplication.instance, message, Toast.LENGTH_SHORT);
                CoreApplication.toast = toast;
                toast.show();
                return;
            case 12:
                BlurBackgroundActivity blurActivity = (BlurBackgroundActivity) this.target;
                AtomicBoolean inProgress = BlurBackgroundActivity.IN_PROGRESS;
                blurActivity.getClass();
                try {
                    int color = ContextCompat.getColor(blurActivity, com.soltator.android.R.color.glass_bright_40);
                    // Blurs asynchronously with radius 20 and sampling 3, tinted with the glass
                    // color, and draws the result into blurContainer; the call returns before the
                    // blur finishes.
                    Blurry.with(blurActivity).color(color).radius(20).sampling(3).async().onto(blurActivity.blurContainer);
                    return;
                } catch (Exception ignored) {
                    return;
                } catch (Error e) {
                    ErrorReporter.getInstance().report(e);
                    return;
                }
            case 13:
                AnimationUtils.showView(((ButtonHost) this.target).binding.button);
                return;
            case 14:
                ((FadeInActivity) this.target).binding.container.setAlpha(1.0f);
                return;
            case 15:
                EditorNoteRunContext editorNoteRunContext = (EditorNoteRunContext) this.target;
                // Fails at once with the captured parameter name if the run context is null.
                Intrinsics.checkNotNullParameter(editorNoteRunContext, "$this_run");
                AnimationUtils.showView(editorNoteRunContext.binding.progressBarContainer);
                return;
            case 16:
                ActivityHost activityHost = (ActivityHost) this.target;
                // The job is built from the host's current file, key and metadata fields, so those
                // must be set before this runs; jobQueued is set only after addJob returns
                // normally.
                activityHost.jobManager.addJob(new UploadFileJob(activityHost.outputFile, activityHost.fileKey, activityHost.fileMeta));
                activityHost.jobQueued = true;
                return;
            case 17:
                SearchWineActivity searchWineActivity = (SearchWineActivity) this.target;
                int[] location = new int[2];
                // Fills location with the switcher's on-screen x and y; only the y value is used
                // below.
                searchWineActivity.basicSwitcher.getLocationOnScreen(location);
                PopupWindow popupWindow = searchWineActivity.guidePopup;
                View view = searchWineActivity.basicSwitcher;
                // Puts the guide popup one switcher-height above the switcher's top edge, e.g. a
                // switcher at y 400 with height 120 gives y 280; the gravity constant decides
                // which screen edges the offsets are measured from.
                popupWindow.showAtLocation(view, 8388661, 0, location[1] - view.getHeight());
                return;
            case 18:
                SplashActivity splashActivity = (SplashActivity) this.target;
                splashActivity.continueLaunch();
                return;
            case 19:
                WelcomebackActivity welcomebackActivity = (WelcomebackActivity) this.target;
                welcomebackActivity.attemptSignIn();
                return;
            case 20:
                ScrollView scrollView = ((WhyNotRegisterActivity) this.target).scrollView;
                // Targets a y equal to the view's own measured height, and ScrollView clamps that
                // to its scroll range; e.g. view 800 and content 1200 give a maximum of 400, so
                // the requested 800 is clamped to 400, the bottom.
                scrollView.smoothScrollTo(0, scrollView.getMeasuredHeight());
                return;
            case 21:
                ((WineListResultActivity) this.target).actionButton.performClick();
                return;
            case 22:
                ((AddressFinderActivity) this.target).binding.statusView.setVisibility(View.GONE);
                return;
            case 23:
                ((CheckoutShippingActivity) this.target).scroller.fullScroll(130);
                return;
            case 24:
                WineListFragment wineListFragment = (WineListFragment) this.target;
                // Replays a scroll-state change with state 0 to the fragment's own listener
                // without any real scrolling, so its state-change logic runs for the current list
                // position.
                wineListFragment.scrollListener.onScrollStateChanged(wineListFragment.recyclerView, 0);
                return;
            case 25:
                ProfileFragment2 profilePresenter = (ProfileFragment2) this.target;
                // Type is the onboarding label plus " expanded", e.g. label Basic gives "Basic
                // expanded", or empty when no type is set; the completed count uses the same type,
                // and Action is always "Collapse".
                profilePresenter.analytics.track(AnalyticsEvent.PROFILE_ONBOARDING_ACTION, "Type", profilePresenter.onboardingType != null ? profilePresenter.onboardingType.label + " expanded" : "", "Completed items", GuestSessionState.countCompleted(profilePresenter.onboardingType), "Action", "Collapse");
                return;
            case 26:
                ProfileOnboardingFragment profileOnboardingFragment = (ProfileOnboardingFragment) this.target;
                profileOnboardingFragment.getClass();
                ProfileStep scanListStep = ProfileStep.SCAN_LIST;
                // The capacity matches the branch below: five steps for BASIC, four otherwise.
                ArrayList items = new ArrayList(!OnboardingType.BASIC.equals(profileOnboardingFragment.onboardingType) ? 4 : 5);
                if (OnboardingType.BASIC.equals(profileOnboardingFragment.onboardingType)) {
                    ProfileStep createProfileStep = ProfileStep.CREATE_PROFILE;
                    boolean createProfileDone = GuestSessionState.isCompleted(createProfileStep);
                    String createProfileKey = GuestSessionState.stepKey(createProfileStep);
                    // Each item pairs the step's key, a label resource and whether the guest
                    // session marks that step as done.
                    items.add(new ProfileAdapterState.Item(createProfileKey, R.string.profile_onboarding_create_profile, createProfileDone));
                    ProfileStep scanLabelStep = ProfileStep.SCAN_LABEL;
                    boolean scanLabelDone = GuestSessionState.isCompleted(scanLabelStep);
                    String scanLabelKey = GuestSessionState.stepKey(scanLabelStep);
                    items.add(new ProfileAdapterState.Item(scanLabelKey, R.string.profile_onboarding_scan_label, scanLabelDone));
                    boolean searchWineDone = GuestSessionState.isCompleted(ProfileStep.SEARCH_WINE);
                    String searchWineKey = GuestSessionState.stepKey(ProfileStep.SEARCH_WINE);
                    items.add(new ProfileAdapterState.Item(searchWineKey, R.string.profile_onboarding_search_wine, searchWineDone));
                    ProfileStep rateWineStep = ProfileStep.RATE_WINE;
                    boolean rateWineDone = GuestSessionState.isCompleted(rateWineStep);
                    String rateWineKey = GuestSessionState.stepKey(rateWineStep);
                    items.add(new ProfileAdapterState.Item(rateWineKey, R.string.profile_onboarding_rate_wine, rateWineDone));
                    ProfileStep setPrefStep = ProfileStep.SET_PREF;
                    boolean setPrefDone = GuestSessionState.isCompleted(setPrefStep);
                    String setPrefKey = GuestSessionState.stepKey(setPrefStep);
                    items.add(new ProfileAdapterState.Item(setPrefKey, R.string.profile_onboarding_set_pref, setPrefDone));
                } else {
                    // Every non-BASIC type gets this four-step list; a null onboardingType is not
                    // BASIC, so it lands here too.
                    boolean scanListDone = GuestSessionState.isCompleted(scanListStep);
                    String scanListKey = GuestSessionState.stepKey(scanListStep);
                    items.add(new ProfileAdapterState.Item(scanListKey, R.string.profile_onboarding_scan_list, scanListDone));
                    ProfileStep compareWinesStep = ProfileStep.COMPARE_WINES;
                    boolean compareWinesDone = GuestSessionState.isCompleted(compareWinesStep);
                    String compareWinesKey = GuestSessionState.stepKey(compareWinesStep);
                    items.add(new ProfileAdapterState.Item(compareWinesKey, R.string.profile_onboarding_compare_wines, compareWinesDone));
                    ProfileStep followUserStep = ProfileStep.FOLLOW_USER;
                    boolean followUserDone = GuestSessionState.isCompleted(followUserStep);
                    String followUserKey = GuestSessionState.stepKey(followUserStep);
                    items.add(new ProfileAdapterState.Item(followUserKey, R.string.profile_onboarding_follow_user, followUserDone));
                    ProfileStep wishlistWineStep = ProfileStep.WISHLIST_WINE;
                    boolean wishlistWineDone = GuestSessionState.isCompleted(wishlistWineStep);
                    String wishlistWineKey = GuestSessionState.stepKey(wishlistWineStep);
                    items.add(new ProfileAdapterState.Item(wishlistWineKey, R.string.profile_onboarding_wishlist_wine, wishlistWineDone));
                }
                // Counts the done items, e.g. 3 of 4 done gives 3, which is below items.size(), so
                // the completion block is skipped.
                int completedCount = 0;
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    if (((ProfileAdapterState.Item) iterator.next()).completed) {
                        completedCount++;
                    }
                }
                if (completedCount == items.size()) {
                    // The activity check avoids posting for a detached or finishing fragment;
                    // runOnUiThread runs at once when already on the UI thread and otherwise
                    // queues the work.
                    if (!(profileOnboardingFragment.getActivity() == null || profileOnboardingFragment.getActivity().isFinishing())) {
                        profileOnboardingFragment.getActivity().runOnUiThread(new p_2(profileOnboardingFragment, 19));
                    }
                    // Completing BASIC hides the progress display and raises the level-up flag;
                    // other types only clear the level-up flag.
                    if (OnboardingType.BASIC.equals(profileOnboardingFragment.onboardingType)) {
                        SharedPreferences.Editor editor = CoreApplication.instance.getPreferences().edit();
                        boolean defaultFlag = ProfileFragment2.debugProfileEnabled;
                        // apply() updates the in-memory preferences at once and persists in the
                        // background; the two keys are written through two separate editors.
                        editor.putBoolean("display onboarding progress", false).apply();
                        CoreApplication.instance.getPreferences().edit().putBoolean("display onboarding level up", true).apply();
                    } else {
                        SharedPreferences.Editor editor = CoreApplication.instance.getPreferences().edit();
                        boolean defaultFlag = ProfileFragment2.debugProfileEnabled;
                        editor.putBoolean("display onboarding level up", false).apply();
                    }
                    // The posted step runs later on the view's UI thread, or once the view
                    // attaches if it is detached now.
                    profileOnboardingFragment.contentView.post(new b_2(profileOnboardingFragment, 26));
                    // Subscribers on the default EventBus hear of completion only after the
                    // preferences have been updated.
                    EventBus.getDefault().post(new OnboardingCompletedEvent());
                }
                // Runs whether or not the list is complete, handing the count and the item list to
                // the checklist task.
                if (!(profileOnboardingFragment.getActivity() == null || profileOnboardingFragment.getActivity().isFinishing())) {
                    profileOnboardingFragment.getActivity().runOnUiThread(new ProfileOnboardingTask(profileOnboardingFragment, completedCount, 0, items));
                }
                // Uses the same Type format as the collapse event, but through the analytics
                // singleton rather than a fragment field.
                Analytics.getInstance().track(AnalyticsEvent.PROFILE_ONBOARDING_SHOW, "Type", profileOnboardingFragment.onboardingType != null ? profileOnboardingFragment.onboardingType.label + " expanded" : "", "Completed items", completedCount);
                return;
            case 27:
                ProfileOnboardingPagerFragment profileOnboardingPagerFragment = (ProfileOnboardingPagerFragment) this.target;
                // Completion is read when this case runs and passed by value, so the posted
                // runnable with tag 3 sees that snapshot even if the step finishes before it
                // executes.
                profileOnboardingPagerFragment.contentView.post(new DispatchRunnable(3, profileOnboardingPagerFragment, GuestSessionState.isCompleted(profileOnboardingPagerFragment.step)));
                return;
            case 28:
                SearchAllFragment.refreshSearch((SearchAllFragment) this.target);
                return;
            default:
                // Catch-all for every tag without its own case; the target must then be a View or
                // the cast throws.
                AnimationUtils.hideView((View) this.target);
                return;
        }
    }
}
