/*
 * Runs one of twenty-three deferred actions on a stored target with one stored argument, chosen by
 * an integer kind. Cases 0 to 21 each cover one action, and any other kind falls to the default
 * branch. Both target and arg are held as Object and cast inside run, so the caller must pair each
 * kind with the target and argument types its branch expects; a mismatch surfaces only when run
 * executes, as a ClassCastException. The three fields are final, so the action picked at
 * construction is fixed for the life of the instance.
 */
package app.callbacks3;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.p_2;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.layout.SidecarWindowBackend;
import androidx.lifecycle.DispatchQueue;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.window.layout.WindowLayoutInfo;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.R;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.bolts.TaskCompletionSource;
import com.google.firebase.perf.util.Timer;
import com.google.gson.Gson;
import com.soltator.activities.BaseWineListActivity;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.EditorNoteActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.databasemanager.othermodels.RankingItem;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.WebSocketSearchResponse;
import com.soltator.jsonModels.WebSocketSearchResponsePayload;
import com.soltator.marketsection.ShoppingCartEmptyFragment;
import com.soltator.marketsection.ShoppingCartsOverviewFragment;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.AnimationUtils;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;
import com.soltator.views.WineRankingStatsCard;
import com.soltator.workers.LoadUserSettingsWorker;

import api.CountryCodeHelper;
import app.dalrorel.SuggestionsAdapter;
import analytics.Analytics;
import app.callbacks.CartsOverviewActivity;
import app.checkout.CartAddressHandler;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import app.editor.EditorNoteRunContext;
import app.suggestions.SuggestionType;
import app.friends.SearchAllFragment;
import app.friends.WineListFragment;
import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import fragments.FragmentTransactionHelper;
import retrofit2.Response;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;
import converters.GsonProvider;
import app.payment.ListenerDispatcher;
import loaders.VintageLoadTask;
import app.market.ViewEventListener;
import app.profile.UserProfilePresenter;
import app.binders.RankingStatsCardPresenter;
import app.binders.WineRankingPresenter;
import reporting.ErrorReporter;
import adapter.ScheduledTaskManager;
import app.support.AddressFormatRegistry;
import app.support.CartErrorNotifier;
import app.support.ImageUrlHelper;
import app.support.MentionHelper;
import app.support.SearchResultsHandler;
import app.tasks.EmptyCallback;
import com.soltator.activities.TranslationActivity;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;

/**
 * Runs one of several deferred actions, selected by {@code kind}, on a target object with one argument.
 */
public final class RunnableDispatcher implements Runnable {

    /**
     * Selects the branch in run. Values 0 to 21 pick their own case, and every other value,
     * negative ones included, runs the default branch that loads a vintage.
     */
    public final int kind;
    /**
     * Receiver of the action, whose required class depends on kind: for example, kind 8 needs a
     * BaseWineListActivity and kind 19 a CartOverviewCallback.
     */
    public final Object target;
    /**
     * Second input to the action. Kinds 2, 5 and 18 never read it, so any value, null included,
     * works for them.
     */
    public final Object arg;

    /**
     * Stores the values without checking them against kind; type or null problems appear only when
     * run is called.
     */
    public RunnableDispatcher(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 passes the Typeface held in arg to the font callback held in target.
            case 0:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.arg);
                break;
            case 1:
                DispatchQueue dispatchQueue = (DispatchQueue) target;
                Runnable runnable = (Runnable) arg;
                // Kotlin's parameter checks throw at once with the quoted name if target or arg is
                // null, before anything is dispatched.
                Intrinsics.checkNotNullParameter(dispatchQueue, "this$0");
                Intrinsics.checkNotNullParameter(runnable, "$runnable");
                // On the main thread the runnable is queued at once and the queue drained; a full
                // queue throws IllegalStateException.
                dispatchQueue.dispatchAndEnqueue(EmptyCoroutineContext.INSTANCE, runnable);
                break;
            case 2:
                ((EmptyCallback) target).getClass();
                new ArrayList<>(0);
                throw null;
            case 3:
                // Kind 3 forwards the new window layout info to the callback wrapped by target,
                // after both values pass the null checks.
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper callbackWrapper = (SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.target;
                WindowLayoutInfo newLayoutInfo = (WindowLayoutInfo) this.arg;
                Intrinsics.checkNotNullParameter(callbackWrapper, "this$0");
                Intrinsics.checkNotNullParameter(newLayoutInfo, "$newLayoutInfo");
                callbackWrapper.getCallback().accept(newLayoutInfo);
                break;
            case 4:
                ((AccessTokenManager) this.target).refreshCurrentAccessToken((AccessToken.AccessTokenRefreshCallback) this.arg);
                break;
            case 5:
                ((ViewIndexer) this.target).schedule();
                break;
            // Kind 6 cancels the scheduled future, interrupting it if it is running, then marks
            // the Bolts task cancelled. The try variant leaves a task that has already finished as
            // it is instead of throwing.
            case 6:
                ((ScheduledFuture) this.target).cancel(true);
                ((TaskCompletionSource) this.arg).trySetCancelled();
                break;
            case 7:
                CpuGaugeCollector timerTracker = (CpuGaugeCollector) this.target;
                Timer timer = (Timer) this.arg;
                // One reading is taken; a failed one is never added.
                timerTracker.collectOnce(timer);
                break;
            case 8:
                // Kind 8 copies the query to both the activity and its fragment before filtering,
                // so both keep the same text. For example, with arg "red" both fields hold "red"
                // and the adapter filter runs on "red".
                BaseWineListActivity wineListActivity = (BaseWineListActivity) this.target;
                String query = (String) this.arg;
                wineListActivity.searchQuery = query;
                WineListFragment wineListFragment = wineListActivity.fragment;
                wineListFragment.queryText = query;
                wineListFragment.adapter.searchFilter.filter(query);
                break;
            case 9:
                // Kind 9 shows the suggestion message from the check result and enables the
                // continue button again. The getClass call acts only as a null check on the
                // activity.
                CreateNewAccountActivity createAccountActivity = (CreateNewAccountActivity) this.target;
                EmailValidityCheckModel emailValidityCheckModel = (EmailValidityCheckModel) this.arg;
                createAccountActivity.getClass();
                createAccountActivity.showEmailWarning(emailValidityCheckModel.suggestionModel.message);
                createAccountActivity.continueButton.setEnabled(true);
                break;
            case 10:
                // Kind 10 sets the toolbar elevation to zero and makes the status bar transparent,
                // using the activity passed in arg for the color lookup and window access.
                EditorNoteRunContext editorNoteRunContext = (EditorNoteRunContext) this.target;
                EditorNoteActivity editorNoteActivity = (EditorNoteActivity) this.arg;
                Intrinsics.checkNotNullParameter(editorNoteRunContext, "$this_run");
                Intrinsics.checkNotNullParameter(editorNoteActivity, "this$0");
                Toolbar toolbar = editorNoteRunContext.toolbar;
                ViewCompat.setElevation(toolbar, 0.0f);
                int color = ContextCompat.getColor(editorNoteActivity, android.R.color.transparent);
                editorNoteActivity.getWindow().setStatusBarColor(color);
                break;
            case 11:
                // Kind 11 tries a one-time session recovery for the given email. execute is a
                // blocking Retrofit call, so running this kind on the main thread would trip
                // Android's network-on-main-thread check; UI follow-up work goes through
                // runOnUiThread.
                SplashActivity splashActivity = (SplashActivity) this.target;
                String email = (String) this.arg;
                splashActivity.getClass();
                try {
                    ErrorReporter.getInstance().log("Identify registered users that was logged out and haven't logged back in yet and recover there previous session - one time only!");
                    SoltatorGoRestInterface restInterface = splashActivity.restInterface;
                    Gson gson = GsonProvider.gson;
                    Response response = restInterface.requestOAuthTokenLogin("session_recovery", email, "", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").execute();
                    // A non-2xx response does not throw. Like an exception, it skips the success
                    // block and ends in the failure tracking below.
                    if (response.isSuccessful()) {
                        splashActivity.analytics.track(Analytics.AnalyticsEvent.APP_LOGIN_FIX, "Flow", "Registered", "result", "Success", "email", email, "grantType", "session_recovery");
                        // On success the flag is written false and the old session is cleared
                        // before the new token is saved, then a settings load is queued. The break
                        // skips the failure tracking and continueLaunch below.
                        splashActivity.preferences.edit().putBoolean("check_oauth_chaos_registered", false).apply();
                        CountryCodeHelper.clearSession();
                        CountryCodeHelper.saveOAuth((OAuth) response.body());
                        LoadUserSettingsWorker.enqueueLoad(splashActivity.getApplicationContext());
                        // The success path ends here and never reaches continueLaunch. Anything it
                        // needs on the UI thread is posted through runOnUiThread.
                        splashActivity.runOnUiThread(new androidx.activity.g_2(splashActivity, 18));
                        break;
                    }
                } catch (Exception e) {
                    // Any exception from the request or from saving the token is logged and
                    // reported, then handled as a failed recovery.
                    Log.e("SplashActivity", "Exception: " + e);
                    ErrorReporter.getInstance().report(e);
                }
                // Reached only after a non-2xx response or an exception, because a success breaks
                // out before this point.
                splashActivity.analytics.track(Analytics.AnalyticsEvent.APP_LOGIN_FIX, "Flow", "Registered", "result", "Failure", "email", email, "grantType", "session_recovery");
                // Cleared before continueLaunch so startup resumes with recovery no longer
                // pending.
                splashActivity.isRecoveringLogin = false;
                splashActivity.continueLaunch();
                break;
            case 12:
                // Kind 12 hides the progress bar, shows the translated text and credits the source
                // language.
                TranslationActivity translatedActivity = (TranslationActivity) this.target;
                String translation = (String) this.arg;
                translatedActivity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                translatedActivity.translatedText.setText(translation);
                String stringExtra = translatedActivity.getIntent().getStringExtra("BUNDLE_KEY_FROM");
                // A missing or empty BUNDLE_KEY_FROM extra falls back to English. For example,
                // "fr" renders as French when the device locale is English, since
                // getDisplayLanguage uses the default locale.
                if (TextUtils.isEmpty(stringExtra)) {
                    stringExtra = Locale.ENGLISH.getLanguage();
                }
                translatedActivity.translatedByText.setText(String.format(translatedActivity.getResources().getString(soltator.web.app.R.string.translated_from_language_by), new Locale(stringExtra).getDisplayLanguage()));
                break;
            case 13:
                // Kind 13 loads the image at arg into the preview with the shared Picasso
                // transformation. The PreviewCallback receives both the activity and the uri so it
                // can act on the load result.
                UnmatchedPreviewActivity previewActivity = (UnmatchedPreviewActivity) this.target;
                Uri uri = (Uri) this.arg;
                previewActivity.getClass();
                RequestCreator previewRequest = Picasso.get().load(uri);
                Transformation imageTransformation = PicassoHelper.transformationCornerRadiusFive;
                previewRequest.transform(imageTransformation);
                previewRequest.into(previewActivity.previewImage, new UnmatchedPreviewActivity.PreviewCallback(previewActivity, uri));
                break;
            case 14:
                // Kind 14 fills the stats card from the presenter's rankings. Each rank is set
                // only when its RankingItem is non-null, so a missing ranking leaves that field of
                // the card as it was.
                RankingStatsCardPresenter rankingPresenter = (RankingStatsCardPresenter) this.target;
                RankingStatsCardPresenter.RankingStatsCardHolder rankingStatsCardHolder = (RankingStatsCardPresenter.RankingStatsCardHolder) this.arg;
                rankingPresenter.getClass();
                WineRankingStatsCard statsCard = rankingStatsCardHolder.statsCard;
                RankingItem rankingItem = rankingPresenter.worldRanking;
                if (rankingItem != null) {
                    statsCard.setValueWorldRank(RankingStatsCardPresenter.formatRank(rankingItem));
                }
                RankingItem rankingItem2 = rankingPresenter.regionRanking;
                if (rankingItem2 != null) {
                    statsCard.setValueRegionRank(RankingStatsCardPresenter.formatRank(rankingItem2));
                    break;
                }
                break;
            case 15:
                // Kind 15 sets scrollRequested before posting, so the flag is already true when
                // the posted runnable runs on a later pass of the UI message loop.
                WineRankingPresenter wineRankingPresenter = (WineRankingPresenter) this.target;
                WineRankingPresenter.WineRankingHolder wineRankingHolder = (WineRankingPresenter.WineRankingHolder) this.arg;
                wineRankingPresenter.scrollRequested = true;
                ((RecyclerView) wineRankingHolder.binding.recyclerView).post(new p_2(wineRankingPresenter, 14));
                break;
            case 16:
                // Kind 16 does nothing when resultsAdapter is null. Otherwise it dispatches the
                // item while holding the manager's monitor, so the call cannot interleave with
                // other code synchronized on the same manager.
                SearchAllFragment searchAllFragment = (SearchAllFragment) this.target;
                ScheduledTaskManager.ScheduledTaskItem scheduledTaskItem = (ScheduledTaskManager.ScheduledTaskItem) this.arg;
                ScheduledTaskManager taskManager = searchAllFragment.resultsAdapter;
                if (taskManager != null) {
                    synchronized (taskManager) {
                        taskManager.dispatch(scheduledTaskItem, false);
                    }
                    break;
                }
                break;
            case 17:
                // Kind 17 handles a mention search result. A response counts only if it is
                // non-null and its payload has a non-empty user list; every other case goes to the
                // clearing code at the end of this branch.
                SearchResultsHandler searchResultsHandler = (SearchResultsHandler) this.target;
                WebSocketSearchResponse searchResponse = (WebSocketSearchResponse) this.arg;
                if (searchResponse != null) {
                    WebSocketSearchResponsePayload payload = searchResponse.payload;
                    if (payload != null) {
                        List<BasicUser> users = payload.users;
                        if (users != null && !users.isEmpty()) {
                            MentionHelper mentionHelper = searchResultsHandler.mentionHelper;
                            MentionHelper.SuggestionsCallback suggestionsCallback = mentionHelper.callback;
                            // Without a callback, the users are shown in a popup under the edit
                            // text. With a callback, they go to the review fragment further down.
                            if (suggestionsCallback == null) {
                                List<BasicUser> suggestedUsers = searchResponse.payload.users;
                                // The popup is created on first use only. Its width comes from a
                                // dimension resource, or the full screen width in pixels if that
                                // resource is missing.
                                if (mentionHelper.popup == null) {
                                    mentionHelper.popup = new ListPopupWindow(mentionHelper.context);
                                    try {
                                        mentionHelper.popupWidth = (int) mentionHelper.context.getResources().getDimension(com.soltator.views.R.dimen.scrollview_width);
                                    } catch (Resources.NotFoundException e2) {
                                        mentionHelper.popupWidth = mentionHelper.context.getResources().getDisplayMetrics().widthPixels;
                                    }
                                }
                                if (suggestedUsers != null) {
                                    int selectionStart = mentionHelper.editText.getSelectionStart();
                                    Layout layout = mentionHelper.editText.getLayout();
                                    // The layout is null before the edit text has been laid out.
                                    // In that case nothing is shown and the current adapter is
                                    // left in place.
                                    if (layout != null) {
                                        int lineForOffset = layout.getLineForOffset(selectionStart);
                                        int lineBaseline = layout.getLineBaseline(lineForOffset);
                                        int lineAscent = layout.getLineAscent(lineForOffset);
                                        ArrayAdapter currentAdapter = mentionHelper.adapter;
                                        // A showing popup is only laid out again when the list crosses the three-row limit
                                        boolean resizePopup = !mentionHelper.popup.isShowing()
                                                || (currentAdapter != null && currentAdapter.getCount() < 3 && suggestedUsers.size() >= 3)
                                                || (currentAdapter != null && currentAdapter.getCount() >= 3 && suggestedUsers.size() < 3);
                                        // For example, if the adapter holds 2 rows and 4 users
                                        // arrive, the popup is sized and shown again. If it holds
                                        // 4 rows and 5 users arrive, only the adapter is replaced
                                        // below.
                                        if (resizePopup) {
                                            ListPopupWindow listPopupWindow = mentionHelper.popup;
                                            listPopupWindow.setAnchorView(mentionHelper.anchorView);
                                            // Layout ascent is negative, so ascent plus baseline
                                            // gives the top of the cursor's line. For example,
                                            // baseline 120 and ascent -30 give an offset of 90
                                            // pixels. A fixed position uses 0.
                                            listPopupWindow.setVerticalOffset(!mentionHelper.fixedPosition ? lineAscent + lineBaseline : 0);
                                            // The popup is made 30 dp narrower than the measured
                                            // or screen width.
                                            mentionHelper.popup.setWidth(mentionHelper.popupWidth - (int) ViewUtils.dipToPixelNew(mentionHelper.context, 30.0f));
                                            ListPopupWindow listPopupWindow2 = mentionHelper.popup;
                                            // The height allows 50 dp per row, capped at three
                                            // rows. For example, 1 user gives 50 dp and 7 users
                                            // give 150 dp, converted to pixels.
                                            int popupHeight = (int) ViewUtils.dipToPixelNew(mentionHelper.context, Math.min(Math.min(suggestedUsers.size(), 3), 3) * 50);
                                            if (popupHeight < 0 && -2 != popupHeight && -1 != popupHeight) {
                                                listPopupWindow2.getClass();
                                                throw new IllegalArgumentException("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.");
                                            }
                                            listPopupWindow2.setHeight(popupHeight);
                                            try {
                                                // A BadTokenException means the window token was not
                                                // valid. It is swallowed, so the popup stays hidden
                                                // while the adapter is still replaced below.
                                                mentionHelper.popup.show();
                                            } catch (WindowManager.BadTokenException e3) {
                                            }
                                        }
                                        // A new adapter is built for every accepted response, so
                                        // the popup always lists exactly the users from the latest
                                        // result.
                                        SuggestionsAdapter suggestionsAdapter = new SuggestionsAdapter(mentionHelper.context, new ListenerDispatcher(mentionHelper, 23), suggestedUsers);
                                        mentionHelper.adapter = suggestionsAdapter;
                                        mentionHelper.popup.setAdapter(suggestionsAdapter);
                                    }
                                }
                                break;
                            }
                            // With a callback set, users are shown only while both the review
                            // fragment and its mentions fragment are added. The cast requires the
                            // callback to be a MentionCallback.
                            List<BasicUser> mentionedUsers = searchResponse.payload.users;
                            DecimalReviewFragment.MentionCallback mentionCallback = (DecimalReviewFragment.MentionCallback) suggestionsCallback;
                            if (mentionCallback.fragment.isAdded() && mentionCallback.fragment.mentionsFragment.isAdded()) {
                                mentionCallback.fragment.mentionsFragment.showUsers(mentionedUsers);
                            }
                            break;
                        }
                    }
                }
                // Reached for a null response, a null payload, or a null or empty user list. The
                // popup is dismissed, or, with a callback, the mention list is cleared and the
                // hint shown when the query is exactly "@".
                MentionHelper fallbackHelper = searchResultsHandler.mentionHelper;
                MentionHelper.SuggestionsCallback fallbackCallback = fallbackHelper.callback;
                if (fallbackCallback == null) {
                    fallbackHelper.dismiss();
                } else {
                    DecimalReviewFragment.MentionCallback clearCallback = (DecimalReviewFragment.MentionCallback) fallbackCallback;
                    if (clearCallback.fragment.isAdded()) {
                        clearCallback.fragment.mentionsFragment.showUsers(null);
                        if ("@".equals(clearCallback.fragment.mentionState.query)) {
                            clearCallback.fragment.mentionsFragment.showHint(true);
                        }
                    }
                }
                break;
            case 18:
                // Kind 18 does not read arg. It hides the address activity's progress indicator
                // and shows a cart update error through CartErrorNotifier.
                AddressFormatRegistry.AddressResolvedListener cartUpdateCallback = (AddressFormatRegistry.AddressResolvedListener) this.target;
                ArrayList<CartBackend> cachedCarts = AddressFormatRegistry.cachedCarts;
                CartAddressHandler cartAddressHandler = (CartAddressHandler) cartUpdateCallback;
                AddressFinderActivity addressFinderActivity = cartAddressHandler.activity;
                addressFinderActivity.showProgress(false);
                CartErrorNotifier.show(cartAddressHandler.activity, TextUtils.isEmpty("update cart failed") ? cartAddressHandler.activity.getString(com.soltator.checkout.R.string.error) : "update cart failed");
                break;
            case 19:
                // Kind 19 picks one of three screens from the cart count. With one cart it uses
                // the singular title and validates shipping for that cart, looked up by id. With
                // several it shows the overview fragment and refreshes the loader. With none it
                // shows the empty-cart fragment.
                CartsOverviewActivity.CartOverviewCallback cartOverviewCallback = (CartsOverviewActivity.CartOverviewCallback) this.target;
                ArrayList<CartBackend> carts = (ArrayList) this.arg;
                cartOverviewCallback.activity.showProgress(false);
                String title;
                if (carts.size() == 1) {
                    CartBackend cartBackend = AddressFormatRegistry.getCart(carts.get(0).id);
                    title = cartOverviewCallback.activity.getString(com.soltator.marketsection.R.string.shopping_cart);
                    cartOverviewCallback.activity.validateShipping(cartBackend, false);
                } else {
                    if (carts.size() > 1) {
                        // The close icon is set only when there are several carts or none; a
                        // single cart leaves the home indicator unchanged.
                        ActionBar actionBar = cartOverviewCallback.activity.actionBar;
                        if (actionBar != null) {
                            actionBar.setHomeAsUpIndicator(com.soltator.marketsection.R.drawable.ic_close_white_24dp);
                        }
                        title = cartOverviewCallback.activity.getString(com.soltator.marketsection.R.string.shopping_carts);
                        FragmentManager supportFragmentManager = cartOverviewCallback.activity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = FragmentTransactionHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
                        transaction.replace(com.soltator.marketsection.R.id.fragment_container, new ShoppingCartsOverviewFragment(), null);
                        transaction.commit();
                        cartOverviewCallback.activity.cartLoader.refresh(cartOverviewCallback.activity);
                    } else {
                        ActionBar actionBar2 = cartOverviewCallback.activity.actionBar;
                        if (actionBar2 != null) {
                            actionBar2.setHomeAsUpIndicator(com.soltator.marketsection.R.drawable.ic_close_white_24dp);
                        }
                        title = cartOverviewCallback.activity.getString(com.soltator.marketsection.R.string.shopping_carts);
                        FragmentManager supportFragmentManager2 = cartOverviewCallback.activity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction2 = FragmentTransactionHelper.beginTransaction(supportFragmentManager2, supportFragmentManager2);
                        transaction2.replace(com.soltator.marketsection.R.id.fragment_container, new ShoppingCartEmptyFragment(), null);
                        transaction2.commit();
                    }
                }
                // The title chosen in any of the three branches is applied once here, together
                // with the typeface, and only when the activity has an action bar.
                ActionBar actionBar3 = cartOverviewCallback.activity.actionBar;
                if (actionBar3 != null) {
                    actionBar3.setTitle(title);
                    ViewUtils.setActionBarTypeface(cartOverviewCallback.activity);
                    break;
                }
                break;
            case 20:
                // Kind 20 fills the profile header from the user in arg. The avatar is loaded and
                // made visible only when the user has an image with a variations URI; otherwise
                // its visibility is left as it was.
                UserProfilePresenter userProfilePresenter = (UserProfilePresenter) this.target;
                CountryManager countryManager = (CountryManager) this.arg;
                userProfilePresenter.aliasText.setText(countryManager.user.getAlias());
                WineImageBackend image = countryManager.user.image;
                if (image != null && ImageUrlHelper.getVariationsUri(image.variations) != null) {
                    RequestCreator profileRequest = Picasso.get().load(ImageUrlHelper.getVariationsUri(countryManager.user.image.variations));
                    profileRequest.noFade();
                    FragmentTransactionHelper.configureRequest(profileRequest);
                    Transformation imageTransformation2 = PicassoHelper.profileImageTransformation;
                    profileRequest.transform(imageTransformation2);
                    profileRequest.placeholder(PicassoHelper.getUserPlaceholderImage());
                    profileRequest.into(userProfilePresenter.avatarImage, null);
                    userProfilePresenter.avatarImage.setVisibility(View.VISIBLE);
                }
                // These three view changes run whether or not an avatar was found, so the content
                // replaces the loading and empty states in every case.
                AnimationUtils.showView(userProfilePresenter.contentView);
                userProfilePresenter.progressView.setVisibility(View.GONE);
                userProfilePresenter.emptyView.setVisibility(View.GONE);
                break;
            case 21:
                // Kind 21 uses only the first event argument and ignores an empty array. It
                // inserts the item at position 0, notifies the adapter and then scrolls, so the
                // list knows about the new row before the scroll targets it.
                ViewEventListener viewEventListener = (ViewEventListener) this.target;
                Object[] eventArgs = (Object[]) this.arg;
                viewEventListener.getClass();
                if (eventArgs.length > 0) {
                    viewEventListener.owner.insertItem(0, SuggestionType.TAKE_OVER_EXPLORE, eventArgs[0]);
                    viewEventListener.owner.notifyItemInserted(0);
                    viewEventListener.owner.recyclerView.smoothScrollToPosition(0);
                    break;
                }
                break;
            default:
                // Every kind outside 0 to 21 lands here. Catching Throwable means errors as well
                // as exceptions are logged, and countDown still runs, so a thread waiting on the
                // latch is released even when the load fails.
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel) this.target;
                Vintage vintage = (Vintage) this.arg;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                long vintageId = vintage.getId();
                try {
                    new VintageLoadTask(vintageId).load();
                } catch (Throwable e4) {
                    Log.e("VintageDetailsViewModel", "Throwable", e4);
                }
                viewModel.loadLatch.countDown();
                break;
        }
    }
}
