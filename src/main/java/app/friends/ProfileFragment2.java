/*
 * Shows a user's profile as one RecyclerView of stacked sections, either for the signed-in user or
 * for another user picked by the fragment arguments. onViewCreated builds the root adapter with
 * the header section first. bindUser then adds the wine list controller, and setupSections appends
 * the remaining sections: after the recent-scans query on the own profile, right away on other
 * profiles. loadUser fetches the user from the network and falls back to the local database, while
 * loadWineData recounts header totals on a background task. On the own profile a bottom sheet
 * hosts onboarding, whose mode is stored in shared preferences, and EventBus events trigger
 * reloads.
 */
package app.friends;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.soltator.CoreApplication;
import com.soltator.WineQueryBuilder;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserAdventureDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.fragments.ProfileOnboardingFragment;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.profile.UserProfileActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.ProfileViewModel;
import com.soltator.views.ViewUtils;
import com.soltator.workers.CheckQueuedPositionWorker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.WhereCondition;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;

import app.support.Analysis;
import app.support.CountryMapper;
import app.support.FeedSource;
import app.support.GuestSessionState;
import app.support.ImageUriHelper;
import app.support.ImageUrlUtils;
import app.support.ViewModelHolder;

import app.adventurelist.WineListController;
import app.adventures.AdventureManager;
import app.adventures.AdventuresCallback;
import app.adventures.events.AdventureChangedEvent;
import app.dispatch.CallbackDispatcher;
import analytics.Analytics;
import app.callbacks4.OnboardingPageTask;
import api.CountryCodeHelper;
import database.DatabaseHelper;
import app.decorations.ProfileItemDecoration;
import app.events.LabelScansEvent;
import app.events.OnboardingChangedEvent;
import app.events.OnboardingUpdatedEvent;
import app.events.DalroRelUpdatedEvent;
import app.events.UserChangedEvent;
import app.events.VintagesChangedEvent;
import app.events.WineClubChangedEvent;
import app.events.WineListChangedEvent;
import app.handlers.UiHandler;
import com.birbit.android.jobqueue.JobManager;
import app.jobs.requests.DataRequestEvent;
import app.jobs.requests.RefreshEvent;
import app.observer.LiveDataObserver;
import androidx.work.WorkInfo;
import app.dalrorel.WineListAdapter;
import app.dalrorel.OwnerBandSection;
import dalrorel.FooterSection;
import app.dalrorel.RecentlyScannedSection;
import app.dalrorel.DalroRelAdapter;
import app.dalrorel.WineStylesSection;
import app.core.LoginSession;
import app.ui2.ClickHandler;
import app.account.UserSession;
import account.UserHelper;
import app.work.BackgroundImageQueue;
import market.TastingAdapter;
import market.WorthTastingAgainAdapter;

import soltator.web.app.R;

/**
 * Acts as the listener of its ProfileAdapter and as the observer of WorkInfo from a
 * BackgroundImageQueue. State lives in public fields that the lifecycle callbacks and loaders
 * below set and read.
 */
public class ProfileFragment2 extends Fragment implements ProfileAdapter.ProfileListener, Observer<WorkInfo> {

    /**
     * Set in onAttach when the host context implements the interface. If it stays null, no touch
     * listener is added to the list.
     */
    public RecyclerView.OnItemTouchListener touchListener;
    /**
     * Root adapter for every section. The header goes in first in onViewCreated, and bindUser,
     * onRecentVintagesLoaded and setupSections append the rest.
     */
    public WineListAdapter sectionAdapter;
    public ProfileAdapter profileAdapter;
    /**
     * Its presence is the guard that keeps bindUser from adding sections a second time for the
     * same view. updateAdventures does nothing while it is null.
     */
    public WineListController wineListController;
    /**
     * Created only on the own profile. loadWineData and the label-scan handler skip it when it is
     * null.
     */
    public RecentlyScannedSection vintageSectionAdapter;
    public OwnerBandSection ownerBandSection;
    public FooterSection footerSection;
    /**
     * Created by setupSections. The two onboarding events reload and redraw it only once it
     * exists.
     */
    public DalroRelAdapter onboardingSection;
    public WineStylesSection wineStylesSection;
    /**
     * SEO slug from the arguments. When it is non-null, loadUser requests the user by slug instead
     * of by id.
     */
    public String userSlug;
    public View progressContainer;
    public View noWinesView;
    public RecyclerView recyclerView;
    /**
     * Id of the profile's owner. It is compared with CoreApplication.getUserId() throughout to
     * tell the own profile from someone else's.
     */
    public long userId;
    public boolean privateProfile;
    public boolean blocked;
    public SharedPreferences prefs;
    /**
     * Header totals, assigned in loadWineData's onPostExecute from the background results array.
     */
    public Integer wishlistCount;
    public Integer cellarCount;
    public Integer pendingCount;
    public Integer followerCount;
    public Integer scanCount;
    public User user;
    public SoltatorGoRestInterface api;
    /**
     * Non-null while a loadWineData task is in flight, which makes further loadWineData calls
     * return at once.
     */
    public AsyncTask<Void, Void, Integer[]> loadTask;
    /**
     * Recently scanned vintages last handed to the section. loadWineData replaces this list when
     * the fresh list differs in size or in local ids.
     */
    public List<UserVintage> vintages;

    /**
     * Receives every analytics track call made in this fragment.
     */
    public LoginSession analytics;
    public ProfileViewModel profileViewModel;

    /* Background image */
    public ImageView backgroundImage;

    /* Bottom sheet */
    public BottomSheetBehavior<?> bottomSheet;
    public View shadowView;
    public ImageView chevron;
    public Group dragHandleGroup;
    /**
     * Current chevron angle in degrees, always 0 or 180. rotateChevron animates only when the
     * target angle differs from it.
     */
    public int chevronRotation;
    public Group onboardingGroup;
    public View onboardingProgressBackground;
    public TextView onboardingPercent;
    public View onboardingProgressBar;
    /**
     * Whether onboarding content should show. collapseOnboarding reveals the onboarding group only
     * when this is set.
     */
    public boolean onboardingVisible;
    /**
     * BASIC or LEVEL_UP, as chosen by onCreateView or updateOnboardingState. It is also passed as
     * the argument of the onboarding child fragment.
     */
    public GuestSessionState.OnboardingType onboardingType;

    /**
     * Bound to the main looper, so work posted from the worker threads below runs on the UI
     * thread.
     */
    public final UiHandler handler = new UiHandler(Looper.getMainLooper());
    /**
     * Delayed header refresh posted by scheduleRefresh. The null check covers a run before
     * onViewCreated has created the adapter.
     */
    public final Runnable refreshRunnable = () -> {
        if (profileAdapter != null) {
            profileAdapter.refreshHeader();
        }
    };
    /**
     * Job manager that queues the DataRequestEvent and RefreshEvent jobs.
     */
    public JobManager eventBus;
    public Analysis sessionHelper;
    public static boolean debugProfileEnabled = false;
    /**
     * Each band-show flag lets its analytics event fire at most once per fragment instance.
     */
    public boolean bottomBandShown;
    public boolean profileBandShown;
    /**
     * Set by trackWineClub so the wine club band event is logged once per instance.
     */
    public boolean wineClubTracked;
    public WineClub wineClub;
    public WineClubSubscriptionInfo subscriptionInfo;
    public View rootView;

    /**
     * Result handler for the recent-scans query in bindUser. It is static and receives the
     * fragment as a parameter. It does nothing once the activity is gone or finishing, because the
     * bands need the activity and its fragment manager. The list is null when the query failed,
     * since the query chain maps errors to null. In that case only the queued-position check is
     * skipped; bands and sections are still set up.
     */
    public static void onRecentVintagesLoaded(ProfileFragment2 fragment, List<UserVintage> list) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (list != null) {
                // Collects the label scan ids of vintages that have no vintage id but do have a
                // scan with an id. For example, three vintages of which only one meets both
                // conditions yield one id.
                ArrayList<Long> labelScanIds = new ArrayList<>();
                for (UserVintage vintage : list) {
                    if (vintage.getVintage_id() == null && vintage.getLabelScan() != null
                            && vintage.getLabelScan().getId() != null) {
                        labelScanIds.add(vintage.getLabelScan().getId());
                    }
                }
                // All ids go to the worker in one batch, and nothing is enqueued when none
                // qualify.
                if (!labelScanIds.isEmpty()) {
                    CheckQueuedPositionWorker.enqueue(null, labelScanIds);
                }
            }
            // Both market bands start hidden and are added to the adapter before the threads that
            // receive them are started.
            if (CountryMapper.isMarketAvailable()) {
                TastingAdapter wishlistBand = new TastingAdapter(fragment.sectionAdapter, fragment.getActivity(),
                        fragment.getActivity().getSupportFragmentManager());
                wishlistBand.titleRes = R.string.your_wishlisted_wines_ready_to_buy;
                wishlistBand.showEvent = Analytics.AnalyticsEvent.PROFILE_BAND_SHOW;
                wishlistBand.actionEvent = Analytics.AnalyticsEvent.PROFILE_BAND_ACTION;
                wishlistBand.source = FeedSource.PROFILE;
                wishlistBand.visible = false;
                fragment.sectionAdapter.addSection(wishlistBand);
                new Thread(new UiRunnable(fragment, wishlistBand)).start();
                WorthTastingAgainAdapter restockBand = new WorthTastingAgainAdapter(fragment.sectionAdapter,
                        fragment.getActivity(), fragment.getActivity().getSupportFragmentManager());
                restockBand.titleRes = R.string.restock_your_favorites;
                restockBand.showType = Analytics.AnalyticsEvent.PROFILE_BAND_SHOW;
                restockBand.actionType = Analytics.AnalyticsEvent.PROFILE_BAND_ACTION;
                restockBand.tastingBand = FeedSource.PROFILE;
                restockBand.visible = false;
                fragment.sectionAdapter.addSection(restockBand);
                new Thread(new ConnectRunnable(fragment, restockBand)).start();
            }
            // Called after the bands were added, so the remaining sections are added after them.
            fragment.setupSections();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails for hosts that do not implement OnItemTouchListener. That exception is
        // swallowed, and the field keeps its earlier value, which starts as null.
        try {
            touchListener = (RecyclerView.OnItemTouchListener) context;
        } catch (ClassCastException ignored) {}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageUriHelper.getInstance();
        // Scoped to this fragment, so the model survives configuration changes along with it.
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);

        final ProfileViewModel viewModel = profileViewModel;
        // The id is read into a primitive before the lambda runs. The load itself runs on a new
        // single-thread executor, off the main thread.
        if (viewModel.getUserId() != null) {
            long userId = viewModel.getUserId();
            Executors.newSingleThreadExecutor().execute(() -> {
                viewModel.loadUser(userId);
            });
        }
        // Paired with the unregister call in onDestroy, so events can arrive while no view exists.
        // Each handler first checks userId, a list or a section before acting.
        EventBus.getDefault().register(this);
        Context context = getContext();
        if (context != null) {
            // This fragment is its own Observer<WorkInfo>, so queue updates arrive in onChanged
            // while the fragment's lifecycle is active.
            new BackgroundImageQueue(context).observe(this, this);
        }
    }

    @Override
    public void onDestroy() {
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so a finished count
        // never reaches a destroyed fragment.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);

        View contentView = rootView.findViewById(R.id.onboarding_messages_fragment_container_view);
        // Posted so the margin update runs after the view is laid out and has real dimensions.
        contentView.post(() -> {
            ViewExtensions.updateViewHeightBottomMargin(contentView);
        });


        Bundle arguments = getArguments();
        // Without arguments the fragment shows the signed-in user. The slug, private and blocked
        // fields then keep their current values, which start as null and false.
        if (arguments != null) {
            userId = arguments.getLong("arg_user_id");
            userSlug = arguments.getString("arg_user_seo");
            privateProfile = arguments.getBoolean("ARG_USER_PRIVATE");
            blocked = arguments.getBoolean("blocked");
        } else {
            userId = CoreApplication.getUserId();
        }

        if (blocked) {
            rootView.findViewById(R.id.blocked).setVisibility(View.VISIBLE);
        }
        progressContainer = rootView.findViewById(R.id.progressBarContainer);
        noWinesView = rootView.findViewById(R.id.no_wines);
        TextView textView = noWinesView.findViewById(R.id.nothing_to_scan_txt);
        // The string resource is parsed as HTML in legacy mode (flag 0).
        textView.setText(Html.fromHtml(getString(R.string.nothing_to_scan_use_search_instead), 0));
        ImageView imgDashedLineView = noWinesView.findViewById(R.id.img_line_dashed);
        // Flip the dashed line vertically
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_dashed_upwards);
        // preScale(1, -1) mirrors the image across its horizontal axis. The source bitmap is
        // recycled once the flipped copy exists, since only the copy is displayed.
        Matrix matrix = new Matrix();
        matrix.preScale(1.0F, -1.0F);
        Bitmap flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        imgDashedLineView.setImageBitmap(flippedBitmap);

        recyclerView = rootView.findViewById(R.id.profile_cards);
        backgroundImage = rootView.findViewById(R.id.user_background_image);
        bottomSheet = BottomSheetBehavior.from(rootView.findViewById(R.id.bottom_sheet_container));
        // The sheet callback, chevron, drag handle and onboarding views are set up only on the own
        // profile. On other profiles those fields stay null, and collapseOnboarding(false) just
        // expands the sheet and stops it from being dragged.
        if (CoreApplication.getUserId() == userId) {
            shadowView = rootView.findViewById(R.id.shadow);
            chevron = rootView.findViewById(R.id.chevron);
            chevronRotation = 0;
            bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Expanding runs collapseOnboarding, which also logs the action, and points
                    // the chevron down at 0 degrees. Collapsing turns the chevron up to 180
                    // degrees.
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        collapseOnboarding(true);
                        rotateChevron(false);
                    } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        rotateChevron(true);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    // Shadow opacity follows the slide offset, which is 0 when collapsed and 1
                    // when expanded.
                    shadowView.setAlpha(slideOffset);
                }
            });
            dragHandleGroup = rootView.findViewById(R.id.drag_handle_group);

            onboardingGroup = rootView.findViewById(R.id.profile_onboarding_group);
            onboardingProgressBackground = rootView.findViewById(R.id.profile_onboarding_progress_bar_background);
            onboardingPercent = rootView.findViewById(R.id.profile_onboarding_percent);
            onboardingProgressBar = rootView.findViewById(R.id.profile_onboarding_percent_bar);
            onboardingProgressBackground.setOnClickListener(new ClickHandler(this, 3));

            // On a guest's first visit with onboarding enabled, the key is still absent.
            // Onboarding then shows in the collapsed sheet and the key is stored as true, so later
            // views take the else branch.
            if (!CountryCodeHelper.isLoggedIn() && GuestSessionState.onboardingEnabled && !prefs.contains("display onboarding progress")) {
                onboardingType = GuestSessionState.OnboardingType.BASIC;

                showOnboarding();

                prefs.edit().putBoolean("display onboarding progress", true).apply();
                rotateChevron(true);
            } else {
                collapseOnboarding(false);
            }
        } else {
            collapseOnboarding(false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh adapter is built for each view. wineListController is cleared with it, so
        // bindUser adds the list section to this adapter instead of returning early.
        sectionAdapter = new WineListAdapter();
        wineListController = null;
        // The header section goes in first and receives this fragment in two of its parameters.
        profileAdapter = new ProfileAdapter(sectionAdapter, this, this, sessionHelper, prefs);
        sectionAdapter.addSection(profileAdapter);
        recyclerView.addItemDecoration(new ProfileItemDecoration(getContext()));
        recyclerView.setAdapter(sectionAdapter);
        if (null != touchListener) {
            recyclerView.addOnItemTouchListener(touchListener);
        }
        // The event for viewing someone else's profile fires once per view creation.
        if (CoreApplication.getUserId() != userId) {
            analytics.track(Analytics.AnalyticsEvent.ANOTHER_PROFILE_SCREEN_SHOW);
        }

        // The own profile binds straight from the local user row when one exists. If the row is
        // missing, the spinner shows until loadUser's callbacks hide it again.
        if (CoreApplication.getUserId() == userId) {
            user = DatabaseHelper.getUserDao().load(userId);
            if (user == null) {
                progressContainer.setVisibility(View.VISIBLE);
                loadUser(true);
            } else {
                bindUser();
            }
            vintageSectionAdapter = new RecentlyScannedSection(sectionAdapter, getActivity(), analytics);
            sectionAdapter.addSection(vintageSectionAdapter);
        } else {
            // Other users always come from the network. For a private profile, the header is told
            // that privacy is authorized before loading.
            if (privateProfile) {
                profileAdapter.setPrivacyAuthorized(true);
            }
            loadUser(true);
        }
    }

    /* Onboarding */
    public final void updateOnboardingState() {
        // Decides the onboarding mode once. A current user whose statistics show zero ratings gets
        // the progress display; anyone else, including a missing user or missing statistics, has
        // the key stored as false.
        if (!prefs.contains("display onboarding progress")) {
            final User userDefault = UserSession.getCurrentUser();
            if (userDefault != null &&
                    userDefault.getUserStatistics() != null &&
                    userDefault.getUserStatistics().getRatings_count() != null &&
                    userDefault.getUserStatistics().getRatings_count() == 0) {
                prefs.edit().putBoolean("display onboarding progress", true).apply();
            } else {
                prefs.edit().putBoolean("display onboarding progress", false).apply();
            }
        }

        // Progress mode computes the percentage on a new thread and posts it back through the
        // handler. The group and bar show only while the sheet is expanded, the same state in
        // which collapseOnboarding reveals them.
        if (prefs.getBoolean("display onboarding progress", false)) {
            new Thread(() -> updateOnboardingProgress()).start();

            if (bottomSheet != null && BottomSheetBehavior.STATE_EXPANDED == bottomSheet.getState()) {
                onboardingGroup.setVisibility(View.VISIBLE);
                onboardingProgressBar.setVisibility(View.VISIBLE);
            } else {
                onboardingGroup.setVisibility(View.GONE);
                onboardingProgressBar.setVisibility(View.GONE);
            }
            onboardingType = GuestSessionState.OnboardingType.BASIC;
            onboardingVisible = true;
        } else {
            onboardingProgressBar.setVisibility(View.GONE);

            // The level-up key is written true when onboarding is enabled, the user has ratings,
            // and either the wishlist count is zero or the followings count is zero. Because &&
            // binds tighter than ||, a null wishlist count still lets a zero followings count
            // decide. The key is written false only in the disabled case with the opposite counts;
            // otherwise it stays unset and is checked again next time.
            if (!prefs.contains("display onboarding level up")) {
                if (GuestSessionState.onboardingEnabled &&
                        UserSession.getCurrentUser() != null &&
                        UserSession.getCurrentUser().getUserStatistics() != null &&
                        UserSession.getCurrentUser().getUserStatistics().getRatings_count() != null &&
                        UserSession.getCurrentUser().getUserStatistics().getRatings_count() != 0 &&
                        (UserSession.getCurrentUser().getUserStatistics().getWishlist_count() != null &&
                                UserSession.getCurrentUser().getUserStatistics().getWishlist_count() == 0 ||
                                UserSession.getCurrentUser().getUserStatistics().getFollowings_count() == 0)) {
                    prefs.edit().putBoolean("display onboarding level up", true).apply();
                } else if (!GuestSessionState.onboardingEnabled &&
                        UserSession.getCurrentUser() != null &&
                        UserSession.getCurrentUser().getUserStatistics() != null &&
                        UserSession.getCurrentUser().getUserStatistics().getRatings_count() != null &&
                        UserSession.getCurrentUser().getUserStatistics().getRatings_count() != 0 &&
                        (UserSession.getCurrentUser().getUserStatistics().getWishlist_count() != null &&
                                UserSession.getCurrentUser().getUserStatistics().getWishlist_count() != 0 ||
                                UserSession.getCurrentUser().getUserStatistics().getFollowings_count() != 0)) {
                    prefs.edit().putBoolean("display onboarding level up", false).apply();
                }
            }

            // Level-up mode replaces the percentage text with a fixed label and logs a show event
            // carrying the completed item count. With neither mode active, the group hides and
            // onboardingVisible is cleared.
            if (prefs.getBoolean("display onboarding level up", false)) {
                onboardingPercent.setText(R.string.profile_onboarding_level_up);

                if (bottomSheet != null && BottomSheetBehavior.STATE_EXPANDED == bottomSheet.getState()) {
                    onboardingGroup.setVisibility(View.VISIBLE);
                } else {
                    onboardingGroup.setVisibility(View.GONE);
                }
                onboardingType = GuestSessionState.OnboardingType.LEVEL_UP;
                onboardingVisible = true;
                analytics.track(Analytics.AnalyticsEvent.PROFILE_ONBOARDING_SHOW, "Type", "Level up", "Completed items", GuestSessionState.countCompleted(onboardingType));
            } else {
                onboardingGroup.setVisibility(View.GONE);
                onboardingVisible = false;
            }
        }
    }

    /**
     * Moves the sheet to STATE_EXPANDED, disables dragging and hides the drag handle. If
     * onboarding is meant to show, it reveals the inline group, and for BASIC it also recomputes
     * and shows the progress bar. A null sheet skips all view changes, but the action is still
     * logged when trackEvent is set.
     */
    public final void collapseOnboarding(boolean trackEvent) {
        if (null != bottomSheet) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheet.setDraggable(false);
            if (null != dragHandleGroup) {
                dragHandleGroup.setVisibility(View.GONE);
            }

            if (onboardingVisible) {
                onboardingGroup.setVisibility(View.VISIBLE);
                if (GuestSessionState.OnboardingType.BASIC.equals(onboardingType)) {
                    new Thread(() -> updateOnboardingProgress()).start();
                    onboardingProgressBar.setVisibility(View.VISIBLE);
                }
            }
        }
        if (trackEvent) {
            // The logged type is the onboarding type's label followed by " expanded", or an empty
            // string when no type has been chosen yet.
            analytics.track(Analytics.AnalyticsEvent.PROFILE_ONBOARDING_ACTION, "Type", (onboardingType != null ? onboardingType.label + " expanded" : ""), "Action", "Collapse");
        }
    }

    public final void showOnboarding() {
        // Returns early while the fragment is being removed.
        if (isRemoving()) {
            return;
        }
        if (null != bottomSheet) {
            // Adds the onboarding child fragment, with the current type as its argument. An
            // IllegalStateException from commit, such as one thrown after state was saved, is
            // swallowed, and the sheet is still set up below.
            try {
                GuestSessionState.OnboardingType newInstanceOnboardingType = onboardingType;
                final ProfileOnboardingFragment newInstanceFragment = new ProfileOnboardingFragment();
                final Bundle arguments = new Bundle();
                arguments.putSerializable("onboarding type", newInstanceOnboardingType);
                newInstanceFragment.setArguments(arguments);
                FragmentManager supportFragmentManager = getChildFragmentManager();
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                beginTransaction.add(R.id.onboarding_messages_fragment_container_view, newInstanceFragment, null);
                beginTransaction.commit();
            } catch (IllegalStateException ignored) {
            }
            // Leaves the sheet collapsed and draggable, with the handle visible. The inline group
            // and bar are hidden while onboardingVisible is set.
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheet.setDraggable(true);
            dragHandleGroup.setVisibility(View.VISIBLE);
            onboardingGroup.setVisibility(View.GONE);
            onboardingProgressBar.setVisibility(View.GONE);
            onboardingVisible = true;
        } else {
            collapseOnboarding(false);
        }
    }

    /**
     * Runs on the worker threads started by updateOnboardingState and collapseOnboarding, so it
     * only computes the value and posts the UI work to the main-looper handler. For example, 3 of
     * 4 BASIC items completed gives round(0.75 × 100) = 75. With an empty item list and none
     * completed, 0/0f is NaN, which Math.round turns into 0.
     */
    public final void updateOnboardingProgress() {
        if (isAdded()) {
            final List<?> onboardingValues = GuestSessionState.OnboardingItems.itemsFor(GuestSessionState.OnboardingType.BASIC);
            final int progress = Math.round(GuestSessionState.countCompleted(GuestSessionState.OnboardingType.BASIC) / (float) onboardingValues.size() * 100);

            handler.post(new OnboardingPageTask(progress, this));
        }
    }

    /**
     * Rotates the chevron about its centre over 250 ms, and fillAfter keeps the final angle.
     * Calling with the current direction does nothing. For up=true starting from 0, the view turns
     * from 0 to 180 and chevronRotation becomes 180.
     */
    public final void rotateChevron(boolean up) {
        if (chevronRotation != (up ? 180 : 0)) {
            Animation rotateAnimation = new RotateAnimation(up ? 0 : 180, up ? 180 : 0, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnimation.setDuration(250);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setFillAfter(true);
            chevron.startAnimation(rotateAnimation);
            chevronRotation = up ? 180 : 0;
        }
    }

    /**
     * Applies the loaded user to the view: title, background and header. On the first bind of a
     * view it also adds the list sections. Without a user or a user id it returns before touching
     * anything.
     */
    public final void bindUser() {
        if (user == null || user.getId() == null) {
            return;
        }

        // The alias becomes the title only inside UserProfileActivity, and only when that
        // activity's action bar exists.
        if (getActivity() instanceof UserProfileActivity && !TextUtils.isEmpty(user.getAlias())) {
            UserProfileActivity activity = (UserProfileActivity) getActivity();
            String alias = user.getAlias();
            ActionBar actionBar = activity.actionBar;
            if (actionBar != null) {
                actionBar.setTitle(alias);
                ViewUtils.setActionBarTypeface(activity);
            }
        }

        // The own profile takes its background URL from preferences. Another user's image location
        // is normalized, except for one fixed default location, which counts as no image.
        final String backgroundImageUrl;
        if (user != null) {
            if (UserSession.isOwnProfile(user)) {
                backgroundImageUrl = prefs.getString("preference_profile_background", null);
            } else if (user.getBackgroundImage() != null
                    && !"//images.example/users/backgrounds/default_1.jpg".equals(user.getBackgroundImage().getLocation())) {
                backgroundImageUrl = ImageUrlUtils.normalizeUrl(user.getBackgroundImage().getLocation());
            } else {
                backgroundImageUrl = null;
            }
        } else {
            backgroundImageUrl = null;
        }

        boolean hasBackgroundImage = false;
        // With a background, the list is pushed down by profile_top_margin so the image shows
        // above it. Without one, the top padding goes back to 0 and any earlier image is cleared.
        if (!TextUtils.isEmpty(backgroundImageUrl)) {
            final RequestCreator requestCreator = Picasso.get().load(backgroundImageUrl);
            requestCreator.fit();
            requestCreator.centerCrop();
            requestCreator.into(backgroundImage, null);
            recyclerView.setPadding(recyclerView.getPaddingLeft(), (int) getActivity().getResources().getDimension(R.dimen.profile_top_margin), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
            recyclerView.invalidate();
            hasBackgroundImage = true;
        } else {
            backgroundImage.setImageDrawable(null);
            recyclerView.setPadding(recyclerView.getPaddingLeft(), 0, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
            recyclerView.invalidate();
        }

        // Tells the header which of the two layouts is in effect.
        profileAdapter.setBackgroundImagePresent(hasBackgroundImage);

        scheduleRefresh();

        // Everything after this runs once per view. wineListController is reset to null only in
        // onViewCreated, so later binds stop here after refreshing the header.
        if (wineListController != null) {
            return;
        }
        wineListController = new WineListController(sectionAdapter, getActivity(), user.getId());
        sectionAdapter.addSection(wineListController);

        // Own profile: queries up to 50 of the user's vintages that have a scan time, newest by
        // creation first. The query runs through greenDAO's Rx support, results arrive on the main
        // thread, and a query error becomes a null list.
        if (CoreApplication.getUserId() == user.getId()) {
            DatabaseHelper.getUserVintageDao()
                    .queryBuilder()
                    .where(
                            UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                            UserVintageDao.Properties.Scanned_at.isNotNull()
                    )
                    .orderDesc(UserVintageDao.Properties.Created_at)
                    .limit(50)
                    .rx()
                    .list()
                    .observeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(error -> null)
                    .subscribe(vintageList -> onRecentVintagesLoaded(this, vintageList));
        } else {
            // Other users: cached adventures from the database go to the dispatcher at once, and
            // then a network call for the same user is queued. Both steps run under the manager's
            // lock.
            if (AdventureManager.isEnabled()) {
                final AdventureManager adventureManager = AdventureManager.getInstance();
                final long userId = user.getId();
                final CallbackDispatcher callback = new CallbackDispatcher(this, 22);
                synchronized (adventureManager) {
                    final List<UserAdventure> allUserAdventures = DatabaseHelper.getUserAdventureDao()
                            .queryBuilder()
                            .where(UserAdventureDao.Properties.UserId.eq(userId))
                            .list();
                    // Copies each resolved adventure relation into the public adventure field
                    // before the list is handed on.
                    for (UserAdventure userAdventure : allUserAdventures) {
                        userAdventure.adventure = userAdventure.getAdventure();
                    }
                    callback.updateFilters(allUserAdventures);

                    CountryCodeHelper.getInstance().getRestInterface().getUserAdventures(userId).enqueue(new AdventuresCallback(adventureManager, callback));
                }
            }

            // Unlike the own profile, sections are set up right away instead of after a query
            // returns.
            setupSections();
        }
    }

    /**
     * The own profile reads a logo URL from preferences. Other users use the large variation of
     * their wine image, and any missing piece gives null.
     */
    public final String getBackgroundImageUrl() {
        if (user != null) {
            if (UserSession.isOwnProfile(user)) {
                return prefs.getString("pref_key_logo", null);
            } else {
                WineImage wineImage = user.getWineImage();
                if (wineImage != null && wineImage.getVariation_large() != null) {
                    return wineImage.getVariation_large().toString();
                }
            }
        }

        return null;
    }

    /**
     * Pushes the current user into the header. It then drops pending work tied to refreshRunnable
     * on the inner main handler and posts the runnable again 500 ms later. Nothing happens before
     * onViewCreated has created the header.
     */
    public final void scheduleRefresh() {
        if (profileAdapter != null) {
            profileAdapter.setUserInfo(user);

            handler.mainHandler.removeCallbacksAndMessages(refreshRunnable);
            handler.postDelayed(refreshRunnable, 500);
        }
    }

    /**
     * Appends the onboarding, wine styles and owner sections after the ones bindUser added. It
     * unboxes user.getId(), so it needs a user with an id, which bindUser checks before any path
     * that leads here.
     */
    private void setupSections() {
        onboardingSection = new DalroRelAdapter(user, sectionAdapter, getActivity(), this);
        sectionAdapter.addSection(onboardingSection);
        long userId = user.getId();
        // The wine styles section shows only while the user has no style row with a level. A user
        // with zero such rows gets the section.
        if (DatabaseHelper.getUserWineStyleDao().queryBuilder().where(UserWineStyleDao.Properties.Level_id.isNotNull(), new WhereCondition[]{UserWineStyleDao.Properties.User_id.eq(userId)}).count() == 0) {
            wineStylesSection = new WineStylesSection(sectionAdapter);
            sectionAdapter.addSection(wineStylesSection);
        }
        if (CoreApplication.getUserId() == user.getId()) {
            ownerBandSection = new OwnerBandSection(user, sectionAdapter, getActivity());
            sectionAdapter.addSection(ownerBandSection);
        }

        // Observed with this fragment as the lifecycle owner, so updates stop once the fragment is
        // destroyed.
        profileViewModel.getCancelResult().observe(this, new LiveDataObserver(this, 18));

        eventBus.addJobInBackground(new DataRequestEvent(user.getId()));
    }

    /** Loads the user anew, as after a change elsewhere. */
    public final void reload() {
        // Passes false, so the result refreshes the header instead of rebinding.
        loadUser(false);
    }

    /** The stored user from a successful load: a first load binds the profile, a later one refreshes the header. */
    public final void onUserLoaded(boolean initialLoad, User loadedUser) {
        user = loadedUser;
        if (initialLoad) {
            bindUser();
        } else {
            scheduleRefresh();
        }
    }

    /**
     * Requests the profile by slug when one was given, otherwise by id. Both callbacks return
     * early once the fragment is detached, because they touch views. A non-success status, an
     * empty body or a network failure all fall back to the local user row. In every branch,
     * initialLoad chooses between a full bind and a header refresh.
     */
    public final void loadUser(boolean initialLoad) {
        Call<UserBackend> userInfoCall = userSlug == null ?
                api.getUserInfo(userId, true, true) :
                api.getUserInfo(userSlug, true, true);


        userInfoCall.enqueue(new Callback<UserBackend>() {
            @Override
            public void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
                if (!isAdded()) {
                    return;
                }
                progressContainer.setVisibility(View.GONE);
                UserBackend responseBody = response.body();
                if (response.isSuccessful() && responseBody != null) {
                    // A successful body goes through UserHelper.UserLiveData to a UserObserver
                    // tied to this fragment's lifecycle, carrying the same initialLoad flag.
                    new UserHelper.UserLiveData(responseBody).observe(ProfileFragment2.this, new UserObserver(ProfileFragment2.this, initialLoad));
                } else {
                    user = DatabaseHelper.getUserDao().load(userId);
                    if (initialLoad) {
                        bindUser();
                    } else {
                        scheduleRefresh();
                    }
                    // A 403 keeps the cached data and shows a snackbar saying that access is
                    // limited.
                    if (response.code() == 403) {
                        Snackbar.make(recyclerView, R.string.access_to_user_profile_is_limited, Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBackend> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                progressContainer.setVisibility(View.GONE);
                user = DatabaseHelper.getUserDao().load(userId);
                if (initialLoad) {
                    bindUser();
                } else {
                    scheduleRefresh();
                }
            }
        });
    }

    /**
     * Recounts the header totals and reloads the recent vintages off the main thread. Only one
     * task runs at a time: loadTask is set here, cleared first thing in onPostExecute, and
     * cancelled in onDestroy.
     */
    public final void loadWineData() {
        if (loadTask != null) {
            return;
        }

        loadTask = new AsyncTask<Void, Void, Integer[]>() {
            private List<UserVintage> lightVintages;
            final List<Long> ids = new ArrayList<>();
            boolean hasToUpdate = false;

            @Override
            protected Integer[] doInBackground(Void... params) {
                // The results array is indexed as 0 my wines, 1 ratings, 2 wishlist and 3 cellar.
                // onPostExecute reads the same indices on the main thread.
                int[] scanAndTodrink = WineQueryBuilder.getScanCounts(DatabaseHelper.getDaoSession().getDatabase(), CoreApplication.getUserId());
                // Slots as filled here: 0 is the wishlist count, 1 the cellar count, 2 the
                // follower count, and 3 the second value from getScanCounts. onPostExecute reads
                // these same indices.
                Integer[] results = new Integer[5];
                results[0] = ViewModelHolder.wishlistCount(CoreApplication.getUserId());
                results[1] = WineQueryBuilder.getCellarCount();
                results[2] = WineQueryBuilder.getFollowerCount();
                results[3] = scanAndTodrink[1];

                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, -1);

                // These two fields are also written here on the worker thread. onPostExecute later
                // overwrites them with results[2] and results[3].
                followerCount = WineQueryBuilder.getFollowerCount();
                scanCount = scanAndTodrink[1];
                lightVintages = WineQueryBuilder.getRecentVintages();

                // Local ids of the fresh list, used below to find shown vintages that are no
                // longer among the recent ones.
                if (lightVintages != null) {
                    for (UserVintage uv : lightVintages) {
                        if (uv.getLocal_id() != null) {
                            ids.add(uv.getLocal_id());
                        }
                    }
                }

                // Each shown vintage and its review are refreshed from the database, and a
                // DaoException from a refresh is ignored. Any shown vintage whose local id is
                // missing from the fresh ids flags an update.
                if (vintages != null) {
                    for (UserVintage uv : vintages) {
                        try {
                            uv.refresh();
                            if (uv.getLocal_review() != null)
                                uv.getLocal_review().refresh();
                        } catch (DaoException ignored) {
                        }
                        if (uv.getLocal_id() != null && !ids.contains(uv.getLocal_id())) {
                            hasToUpdate = true;
                        }
                    }
                }

                return results;
            }

            @Override
            protected void onPostExecute(Integer[] result) {
                // Cleared before the isAdded check, so a detached fragment does not block the next
                // load.
                loadTask = null;
                if (!isAdded()) {
                    return;
                }
                wishlistCount = result[0];
                cellarCount = result[1];
                followerCount = result[2];
                scanCount = result[3];

                profileAdapter.refreshHeader();

                // The loading indicator shows only for the signed-in user while the download flag
                // is set. An absent flag counts as still downloading.
                if (UserSession.isCurrentUser(userId) && prefs.getBoolean("downloading_user_wine_data", true)) {
                    profileAdapter.setLoadingWinesVisible(true);
                } else {
                    profileAdapter.setLoadingWinesVisible(false);
                }

                scheduleRefresh();

                // The shown list is replaced when the sizes differ or a local id vanished. For
                // example, 3 shown and 4 fresh sets hasToUpdate and resets the section's items,
                // while equal sizes with matching ids only redraw the existing section.
                if ((lightVintages != null ? lightVintages.size() : 0) != (vintages != null ? vintages.size() : 0) || hasToUpdate) {
                    vintages = lightVintages;
                    hasToUpdate = true;
                }
                if (vintageSectionAdapter != null) {
                    if (hasToUpdate) {
                        vintageSectionAdapter.setItems(vintages);
                        sectionAdapter.notifyDataSetChanged();
                    } else {
                        vintageSectionAdapter.notifyDataSetChanged();
                    }
                }
                if (user != null && CoreApplication.getUserId() == user.getId()) {
                    // Each band event is sent at most once per instance, the first time the
                    // wishlist count is above zero. The bottom band asks ViewModelHolder for the
                    // count again instead of using the stored one.
                    if (!profileBandShown) {
                        if (wishlistCount != null && wishlistCount > 0) {
                            profileBandShown = true;
                            analytics.track(Analytics.AnalyticsEvent.PROFILE_BAND_SHOW, "Band type", "Taste Profile", "Entry point", "Avatar");
                        }
                    }
                    if (!bottomBandShown) {
                        if (ViewModelHolder.wishlistCount(CoreApplication.getUserId()) > 0) {
                            bottomBandShown = true;
                            analytics.track(Analytics.AnalyticsEvent.PROFILE_BAND_SHOW, "Band type", "Taste Profile", "Entry point", "Bottom");
                        }
                    }
                }

                // The empty-state view is hidden after every completed load.
                noWinesView.setVisibility(View.GONE);
            }
        }.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 3001 carries the local id of a user vintage, whose adventure progress is then
        // updated on a background executor. Any exception, including one from a null intent or
        // null extras, is ignored and the result is dropped.
        if (requestCode == 3001) {
            long localUserVintageId = 0L;
            try {
                localUserVintageId = intent.getExtras().getLong("LOCAL_USER_VINTAGE_ID");
                final UserVintage wineUserVintage = DatabaseHelper.getUserVintageDao().load(localUserVintageId);
                if (AdventureManager.isEnabled()) {
                    Executors.newSingleThreadExecutor().execute(() -> {
                        AdventureManager.getInstance().updateProgress(wineUserVintage);
                    });
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onChanged(WorkInfo result) {
        // Reached through the BackgroundImageQueue observer registered in onCreate. On the own
        // profile it rebinds, so the background URL is read again.
        if (CoreApplication.getUserId() == userId) {
            bindUser();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only on the own profile. Counts and the user are refreshed, a refresh job is
        // queued, the user is requested again, adventures are redrawn and wine club data is
        // loaded. Logged-in users then get the onboarding views hidden, while guests have the
        // onboarding state recomputed.
        if (CoreApplication.getUserId() == userId) {
            loadWineData();
            loadUser(false);

            eventBus.addJobInBackground(new RefreshEvent());

            // Reads the user field into a local under this fragment's lock, so the id comes from
            // one reference.
            synchronized (this) {
                final User currentUser = this.user;
                if (null != currentUser) {
                    api.getUser(String.valueOf(currentUser.getId()))
                            .enqueue(new UserCallback(ProfileFragment2.this));
                }
            }

            synchronized (this) {
                final AdventureManager manager = AdventureManager.getInstance();
                updateAdventures(manager.getActiveAdventures(manager.adventures), manager.getCompletedAdventures(manager.adventures));
            }

            // Both observers only store the latest value for trackWineClub to read. loadWineClubs
            // is then called on the model.
            profileViewModel.getWineClub().observe(this, value -> wineClub = value);
            profileViewModel.getSubscriptionInfo().observe(this, value -> subscriptionInfo = value);
            profileViewModel.loadWineClubs();
            if (!CountryCodeHelper.isLoggedIn()) {
                updateOnboardingState();
            } else {
                onboardingGroup.setVisibility(View.GONE);
                onboardingProgressBar.setVisibility(View.GONE);
                onboardingVisible = false;
            }
        }
    }

    /**
     * Logs the wine club band once per instance, with values alternating key and value. For club 7
     * and a member without subscription info, the array is Band type, Wine Club, Club ID, 7,
     * Membership, Active. With subscription info, three status pairs follow, and each value is
     * null when its part is missing.
     */
    public final void trackWineClub(WineClub wineClub, boolean member) {
        if (!wineClubTracked) {
            wineClubTracked = true;
            final List<Serializable> values = new ArrayList<>();
            values.add("Band type");
            values.add("Wine Club");
            values.add("Club ID");
            values.add(wineClub.id);
            values.add("Membership");
            if (member) {
                values.add("Active");
            } else {
                values.add("Inactive");
            }
            if (subscriptionInfo != null) {
                values.add("Subscription status");
                values.add(subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null);
                values.add("Previous box status");
                values.add(subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null ? subscriptionInfo.boxPrevious.status.getTrackingName() : null);
                values.add("Next box status");
                values.add(subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null ? subscriptionInfo.boxNext.status.getTrackingName() : null);
            }
            analytics.track(Analytics.AnalyticsEvent.PROFILE_BAND_SHOW, values.toArray(new Serializable[0]));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdventureChangedEvent adventureChanged) {
        // Adventure changes matter only on the own profile. The manager's adventures are split
        // into active and completed lists and handed to updateAdventures.
        if (CoreApplication.getUserId() == userId) {
            synchronized (this) {
                final AdventureManager manager2 = AdventureManager.getInstance();
                updateAdventures(manager2.getActiveAdventures(manager2.adventures), manager2.getCompletedAdventures(manager2.adventures));
            }
        }
    }

    /**
     * Fills the wine list controller with adventures, returning early while the controller is
     * missing or the activity is finishing. Adventures show only when the manager holds at least
     * one started or completed adventure; otherwise both lists are emptied.
     */
    public final void updateAdventures(ArrayList<UserAdventure> activeAdventures, ArrayList<UserAdventure> completedAdventures) {
        if (wineListController == null) {
            return;
        }

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        boolean adventuresExist = false;
        final AdventureManager manager = AdventureManager.getInstance();

        synchronized (manager) {
            for (UserAdventure adventure : manager.adventures) {
                if (Progress.ProgressStatus.STARTED.equals(adventure.progress.status) || AdventureManager.isCompleted(adventure)) {
                    adventuresExist = true;
                    break;
                }
            }
        }
        if (adventuresExist) {
            // Another user's profile gets one combined list, completed first and then active. The
            // own profile keeps completed adventures as the main list and active ones as extras.
            if (CoreApplication.getUserId() != userId) {
                final int completedAdventuresCount = completedAdventures.size();
                final int activeAdventuresCount = activeAdventures.size();
                final List<Object> adventures = new ArrayList<>(activeAdventuresCount + completedAdventuresCount);

                adventures.addAll(completedAdventures);
                adventures.addAll(activeAdventures);

                wineListController.setWines(adventures);
            } else {
                wineListController.setWines(completedAdventures);
                wineListController.setExtraWines(activeAdventures);
            }
        } else {
            List<UserAdventure> list = Collections.emptyList();
            wineListController.setWines(list);
            wineListController.setExtraWines(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VintagesChangedEvent o) {
        // Vintage changes recount the totals and recent scans on the own profile. loadWineData
        // ignores the call while a load is in flight.
        if (CoreApplication.getUserId() == userId) {
            loadWineData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserChangedEvent o) {
        // A user change elsewhere reloads the profile as a header refresh, not a full bind.
        if (CoreApplication.getUserId() == userId) {
            loadUser(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelScansEvent o) {
        // Refreshes the shown vintages whose label scan appears in the event, then redraws the
        // recent section. A missing or empty list on either side ends the handler early, and
        // refresh errors on single rows are ignored so the rest still update.
        if (vintages == null || vintages.isEmpty()) {
            return;
        }

        final List<LabelScan> scans = o.scans;
        if (scans == null || scans.isEmpty()) {
            return;
        }

        for (UserVintage uv : vintages) {
            for (LabelScan ls : o.scans) {
                if (uv.getLocal_label_id() == ls.getLocal_id()) {
                    try {
                        uv.refresh();
                        if (uv.getLabelScan() != null) {
                            uv.getLabelScan().refresh();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        if (vintageSectionAdapter != null) {
            vintageSectionAdapter.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WineListChangedEvent o) {
        // Wine list changes trigger the same recount as vintage changes, on the own profile only.
        if (CoreApplication.getUserId() == userId) {
            loadWineData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WineClubChangedEvent o) {
        // Wine club changes also rerun loadWineData on the own profile.
        if (CoreApplication.getUserId() == userId) {
            loadWineData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DalroRelUpdatedEvent o) {
        // Reloads and redraws the onboarding section once setupSections has created it.
        if (null != onboardingSection) {
            onboardingSection.loadData();
            onboardingSection.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnboardingUpdatedEvent o) {
        // Same handling as the relation update above, for onboarding updates.
        if (null != onboardingSection) {
            onboardingSection.loadData();
            onboardingSection.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnboardingChangedEvent o) {
        // The onboarding state is recomputed only on the own profile, where its views exist.
        if (CoreApplication.getUserId() == userId) {
            updateOnboardingState();
        }
    }
}
