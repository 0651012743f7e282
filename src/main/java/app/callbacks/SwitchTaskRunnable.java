/*
 * Runs one of thirteen small tasks selected by an integer id, casting one untyped target to the
 * type that id expects. Most cases are UI steps on an activity, fragment, dialog or adapter. Cases
 * 6 and 8 make synchronous Retrofit calls with execute(). Cases 3 and 4 fetch subscription info
 * and post the result back with runOnUiThread. A target of the wrong type for its id fails with
 * ClassCastException when run() executes.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.Corrections;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.marketsection.activities.DalroRelSearchSignalBaseActivity;
import com.soltator.marketsection.activities.DalroRelSearchSignalExplainerActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.MarketSectionActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.startup.AnalysisInitializer;
import com.soltator.usercorrections.fragments.SearchVintageResultsFragment;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.designcomponents.CustomGenericBannerDialog;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;
import com.soltator.workers.DownloadUserWineDataWorker;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import app.actions.IndexedRunnable;
import analytics.Analytics;
import android.view.View;
import app.analytics.LoginSource;
import app.auth.LoginHelper;
import app.binders.BaseBinder;
import org.greenrobot.eventbus.EventBus;
import androidx.core.app.ActivityOptionsCompat;
import app.core.LoginSession;
import app.di.SessionEntryPoint;
import app.di.TrackingEntryPoint;
import reporting.ErrorReporter;
import app.events.RegistrationFailedEvent;
import app.events.RegistrationSucceededEvent;
import app.market.FlurpFragment2;
import app.onboarding.BatteryOptimisationPageAdapter;
import api.CountryCodeHelper;
import roles.UserRoles;
import app.session.SessionCache;
import app.session.SessionTracker;
import app.sheets.ActionSheetFragment;
import app.support.UserStore;
import app.support.GuestSessionState;
import app.support.ImageUriHelper;
import app.tasks.DispatchRunnable;
import app.tasks3.TaskRunnable;
import app.tracking.NewUserEvent;
import app.di.DependencyInjectionExtensionsKt;
import checkout.ClubPriceHelper;
import retrofit2.Response;

public final class SwitchTaskRunnable implements Runnable {

    /**
     * Selects the branch in run(). Ids 0 to 11 each have their own case; every other value falls
     * through to the battery-optimisation adapter refresh.
     */
    public final int taskId;

    /**
     * Untyped receiver whose required class depends on taskId; for example, taskId 5 needs a
     * FlurpFragment2.
     */
    public final Object target;

    public SwitchTaskRunnable(final Object target, final int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                final MixedCaseActivity mixedCaseActivity = (MixedCaseActivity) this.target;
                mixedCaseActivity.loadingIndicator.hide();
                break;
            case 1:
                final DalroRelSearchSignalBaseActivity signalActivity = (DalroRelSearchSignalBaseActivity) this.target;
                signalActivity.getClass();
                // The options bundle is built from the source activity and passed to startActivity
                // so that the explainer opens with a scene-transition animation.
                final Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(signalActivity).toBundle();
                // The show and action tracking events, the tracking type name and the search type
                // are copied from the source activity into the extras.
                final Intent intent = new Intent(signalActivity, DalroRelSearchSignalExplainerActivity.class);
                intent.putExtra("TRACKING_EVENT_SHOW", signalActivity.getShowTrackingEvent());
                intent.putExtra("TRACKING_EVENT_ACTION", signalActivity.getActionTrackingEvent());
                intent.putExtra("TRACKING_TYPE_NAME", signalActivity.getTrackingTypeName());
                intent.putExtra("SEARCH_TYPE", signalActivity.searchType);
                signalActivity.startActivity(intent, options);
                break;
            case 2:
                final UserPreferenceActivity preferenceActivity = (UserPreferenceActivity) this.target;
                preferenceActivity.binding.inactiveSpinner.show();
                try {
                    // Schedules a repeating page-scroll task on the activity's timer: first after
                    // 4000 ms, then every 4000 ms.
                    preferenceActivity.inactivityTimer.schedule(new AutoPageScrollTask(preferenceActivity), 4000L, 4000L);
                }
                catch (final IllegalStateException ignored) {
                    // the timer was already cancelled or the task already scheduled
                }
                preferenceActivity.hideIntro();
                preferenceActivity.binding.toolbarStardust.shrink();
                // The main stardust moves to the first chip in the group, and 1000 ms later an
                // IndexedRunnable with index 29 runs for the activity.
                preferenceActivity.binding.mainStardust.moveTo(preferenceActivity.chipGroup.getChildAt(0));
                preferenceActivity.binding.mainStardust.postDelayed(new IndexedRunnable(preferenceActivity, 29), 1000L);
                preferenceActivity.binding.loadingMessage.setVisibility(View.GONE);
                preferenceActivity.enableChips();
                // Reports the tab for whichever chip is checked at this point, after the chips
                // have been enabled.
                preferenceActivity.trackTabShown(preferenceActivity.chipGroup.getCheckedChipId());
                break;
            case 3:
                final MarketSectionActivity marketActivity = (MarketSectionActivity) this.target;
                // The fetch runs on whatever thread calls run(); only its result is posted to the
                // UI thread. wineClub and subscriptionInfo must be non-null.
                final WineClubSubscriptionInfo fetchSubscriptionInfo = ClubPriceHelper.fetchSubscriptionInfo(marketActivity.wineClub.id, marketActivity.subscriptionInfo.id);
                // The result goes back to the same activity through a TaskRunnable with id 22.
                marketActivity.runOnUiThread(new TaskRunnable(22, marketActivity, fetchSubscriptionInfo));
                break;
            case 4:
                // Does the same fetch as case 3, but the target is a VoidCallbackCopy that wraps
                // the activity, and the result is delivered through a DispatchRunnable with id 28.
                final VoidCallbackCopy voidCallbackCopy = (VoidCallbackCopy) this.target;
                final MarketSectionActivity activity = voidCallbackCopy.activity;
                final WineClubSubscriptionInfo fetchSubscriptionInfo2 = ClubPriceHelper.fetchSubscriptionInfo(activity.wineClub.id, activity.subscriptionInfo.id);
                voidCallbackCopy.activity.runOnUiThread(new DispatchRunnable(28, voidCallbackCopy, fetchSubscriptionInfo2));
                break;
            case 5:
                final FlurpFragment2 flurpFragment = (FlurpFragment2) this.target;
                flurpFragment.reload();
                break;
            case 6:
                final Context context = (Context) this.target;
                final String tag = LoginHelper.LOG_TAG;
                final LoginSession loginSession = DependencyInjectionExtensionsKt.entryPoint(context, SessionEntryPoint.class).loginSession();
                try {
                    CountryCodeHelper.getInstance().getClass();
                    // Creates an unregistered account from an empty request map; execute() blocks,
                    // so this case must not run on the main thread. A failure at each stage posts
                    // a RegistrationFailedEvent. A failed create or credential update carries the
                    // create response; a failed settings update carries the settings response.
                    final Response response = CountryCodeHelper.getRestInterface().createUnregisteredUser(new HashMap<>()).execute();
                    if (response.isSuccessful()) {
                        final UserBackend user = (UserBackend) response.body();
                        if (CountryCodeHelper.updateCredentials(user.email, "").isSuccessful()) {
                            final JsonObject jsonObject = new JsonObject();
                            // The new user's visibility is set to none on the server before any
                            // session state is written locally.
                            jsonObject.addProperty("visibility", "none");
                            CountryCodeHelper.getInstance().getClass();
                            final Response settingsResponse = CountryCodeHelper.getRestInterface().updateUserSettings(user.getId(), jsonObject).execute();
                            if (settingsResponse.isSuccessful()) {
                                final UserBackend updatedUser = (UserBackend) settingsResponse.body();
                                UserStore.update(updatedUser);
                                CountryCodeHelper.setCurrentUser(updatedUser);
                                CountryCodeHelper.getInstance().getClass();
                                // Roles are requested for CoreApplication.getUserId(), which is
                                // read after setCurrentUser; a failed roles call is ignored and
                                // setup continues.
                                final Response rolesResponse = CountryCodeHelper.getRestInterface().getUserRoles(CoreApplication.getUserId()).execute();
                                if (rolesResponse.isSuccessful()) {
                                    UserRoles.setRoles((List) rolesResponse.body());
                                }
                                // The stored id comes from the user returned by the settings call.
                                final long longValue = (long) updatedUser.getId();
                                updatedUser.setVisibility(UserVisibility.none);
                                // Each preference is written and committed synchronously through
                                // its own editor. The my-wines flag is keyed per user, so id 123
                                // gives the key new_user_my_wines123.
                                CoreApplication.instance.getPreferences().edit().putLong("userId", longValue).commit();
                                CoreApplication.instance.getPreferences().edit().putBoolean("profile_modified", false).commit();
                                CoreApplication.instance.getPreferences().edit().putBoolean("new_user_my_wines" + longValue, true).commit();
                                CoreApplication.instance.getPreferences().edit().putBoolean("IS_NEWS_BADGE_TO_BE_SHOWED_FOR_NEW_USER", true).commit();
                                // Once local state is written, the session cache is cleared, a
                                // wine-data download is enqueued, a new-user event is logged and
                                // session tracking starts.
                                SessionCache.clear();
                                DownloadUserWineDataWorker.enqueue();
                                DependencyInjectionExtensionsKt.entryPoint(context.getApplicationContext(), TrackingEntryPoint.class).tracker().log(new NewUserEvent());
                                SessionTracker.getInstance().start();
                                loginSession.setUserId(updatedUser.getId());
                                loginSession.setAnalyticsId(updatedUser.getId());
                                loginSession.setAccountStatus(Analytics.AccountStatus.UNREGISTERED);
                                // Subscribers get the success event after the login session holds
                                // the new id and UNREGISTERED status, but before analysis
                                // initialisation, session start and the guest flag.
                                EventBus.getDefault().post(new RegistrationSucceededEvent());
                                new AnalysisInitializer().create(CoreApplication.instance);
                                CoreApplication.instance.onSessionStarted(LoginSource.REGISTRATION);
                                GuestSessionState.active = true;
                            }
                            else {
                                EventBus.getDefault().post(new RegistrationFailedEvent(settingsResponse));
                            }
                        }
                        else {
                            EventBus.getDefault().post(new RegistrationFailedEvent(response));
                        }
                    }
                    else {
                        EventBus.getDefault().post(new RegistrationFailedEvent(response));
                    }
                }
                catch (IOException e) {
                    // An IOException from any of the execute() calls posts a failure with no
                    // response.
                    EventBus.getDefault().post(new RegistrationFailedEvent(null));
                }
                break;
            case 7:
                final SearchVintageResultsFragment searchVintageResultsFragment = (SearchVintageResultsFragment) this.target;
                searchVintageResultsFragment.listener.setLoading(true);
                break;
            case 8:
                final VintageDetailsViewModel vintageDetailsViewModel = (VintageDetailsViewModel) this.target;
                final UserVintage userVintage = vintageDetailsViewModel.userVintage;
                try {
                    // Only a user vintage that has a server id is re-fetched. The response is
                    // saved locally, then userVintage.refresh() is called; refresh errors are
                    // reported and not rethrown.
                    if ((userVintage != null ? userVintage.getId() : null) != null) {
                        final SoltatorGoRestInterface api = vintageDetailsViewModel.getApi();
                        final Number id = userVintage.getId();
                        final Response response = api.getUserVintage(id.longValue(), Boolean.TRUE).execute();
                        if (response.isSuccessful()) {
                            ImageUriHelper.saveUserVintageBackend((UserVintageBackend) response.body());
                            try {
                                userVintage.refresh();
                            }
                            catch (Exception e) {
                                ErrorReporter.getInstance().report(e);
                            }
                        }
                    }
                }
                catch (IOException ignored) {
                    // continue with the locally stored data
                }
                // Runs whether or not the fetch succeeded, reading userVintage afresh. Vintage
                // details are refreshed only when a vintage id is present.
                final UserVintage userVintage2 = vintageDetailsViewModel.userVintage;
                if ((userVintage2 != null ? userVintage2.getVintage_id() : null) != null) {
                    final UserVintage currentUserVintage = vintageDetailsViewModel.userVintage;
                    if (currentUserVintage != null) {
                        final Number vintageId = currentUserVintage.getVintage_id();
                        if (vintageId != null) {
                            vintageDetailsViewModel.refreshVintageDetails(vintageId.longValue());
                        }
                    }
                }
                try {
                    final Resources resources = CoreApplication.instance.getResources();
                    final UserVintage userVintage3 = vintageDetailsViewModel.userVintage;
                    final Vintage localVintage = userVintage3 != null ? userVintage3.getLocal_vintage() : null;
                    final UserVintage userVintage4 = vintageDetailsViewModel.userVintage;
                    final Corrections localCorrections = userVintage4 != null ? userVintage4.getLocal_corrections() : null;
                    // The third argument is true when the user vintage has no local corrections,
                    // and also when userVintage itself is null.
                    vintageDetailsViewModel.loadVintageDetails(resources, localVintage, localCorrections == null);
                }
                catch (RejectedExecutionException e) {
                    // A rejected executor is logged as a warning rather than rethrown, so the task
                    // ends normally.
                    Log.w("VintageDetailsViewModel", "RejectedExecutionException", e);
                }
                break;
            case 9:
                CustomGenericBannerDialog.dismissBanner((CustomGenericBannerDialog) this.target);
                break;
            case 10:
                ((ActionSheetFragment) this.target).primaryButton.performClick();
                break;
            case 11:
                ((WineAdventureChapterFragment) this.target).recyclerView.getAdapter().notifyDataSetChanged();
                break;
            default:
                // The target is cast to BatteryOptimisationPageAdapter but refreshed through its
                // BaseBinder type.
                final BaseBinder adapter = (BatteryOptimisationPageAdapter) this.target;
                adapter.refresh();
                break;
        }
    }

}
