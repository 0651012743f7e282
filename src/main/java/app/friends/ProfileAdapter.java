/*
 * Binds the single header row of a user profile screen: avatar, name, badge, counters, wine club
 * status, onboarding or register prompts, and a paged strip of following, followers, rank, bio and
 * website details. onBind first resets every optional view. It then splits into three cases: the
 * viewer's own profile, another user's profile, or no user at all. It reads counts and wine club
 * data from the listener cast to ProfileFragment2, and display choices from SharedPreferences and
 * the Analysis flags. The nested ProfileDetailsAdapter is rebuilt on every bind, and
 * extendedInfoPosition, written by the scroll listener in ProfileViewHolder, keeps the strip on
 * the same page across binds. The public setters store a value and then call refresh().
 */
package app.friends;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.soltator.SingleClickListener;
import com.soltator.activities.FollowersActivity;
import com.soltator.activities.FollowingsActivity;
import com.soltator.activities.FriendsListActivity;
import com.soltator.activities.GuestUserSiSuActivity;
import com.soltator.activities.MyWinesActivity;
import com.soltator.activities.RankActivity;
import com.soltator.activities.RegisterActivity;
import com.soltator.activities.StoriesActivity;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.StoryDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.views.OvalImageView;
import com.soltator.views.PicassoHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.account.UserSession;
import app.binders.BaseBinder;
import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;
import android.view.LayoutInflater;
import app.binders.ActionClickListener;
import app.binders.ClickDispatcher;
import callbacks.LinkClickListener;
import app.checkout.MultiClickListener;
import app.checkout.ViewClickListener;
import database.DatabaseHelper;
import app.locale.LocaleProvider;
import types.RegionRowType;
import app.support.Analysis;
import app.support.CountryMapper;
import app.dalrorel.AdapterHost;
import app.dalrorel.CircleIndicatorAdapter;
import app.ui2.ClickHandler;
import app.users.UserViewHolder;
import com.soltator.CoreApplication;
import org.greenrobot.greendao.query.WhereCondition;
import soltator.web.app.R;

/**
 * Holds display state that outlives any one view holder: the setters below write user,
 * backgroundImagePresent, loadingWinesVisible and privacyAuthorized, and onBind reads these fields
 * on every bind.
 */
public final class ProfileAdapter extends BaseBinder {
    /**
     * Page index the extended info strip falls back to when the saved index no longer fits the
     * current page count.
     */
    final static public int DEFAULT_POSITION = 0;
    public final Fragment fragment;
    /**
     * Both rotations are loaded once in the constructor from fragment.getActivity(), so the toggle
     * click can check whether either one is still running before it flips the strip.
     */
    public final Animation rotateOpenAnimation;
    public final Animation rotateCloseAnimation;
    /**
     * Holds the profile_modified flag and the saved strip visibility; onBind reads both keys and
     * the toggle click writes the visibility.
     */
    public final SharedPreferences preferences;
    public boolean backgroundImagePresent;

    public ProfileListener listener;
    public User user;
    public PagerSnapHelper snapHelper;
    /**
     * Page of the extended strip that was last settled on. The scroll listener writes it when
     * scrolling stops, and onBind scrolls back to it, resetting it when it is out of range.
     */
    public int extendedInfoPosition = DEFAULT_POSITION;
    public Analysis analysis;
    /**
     * When true, onBind shows both the loading divider and its container; otherwise it hides both.
     */
    public boolean loadingWinesVisible;
    /**
     * Consulted only when user is null, to choose between the privacy message and the ratings and
     * wishlist rows.
     */
    public boolean privacyAuthorized;

    public ProfileAdapter(AdapterHost host, Fragment fragment, ProfileListener listener, Analysis analysis, SharedPreferences preferences) {
        super(host);
        this.rotateOpenAnimation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.rotate_open);
        this.rotateCloseAnimation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.rotate_close);

        this.fragment = fragment;
        // listener is stored as given, but every use of it in this file casts it to
        // ProfileFragment2, so passing any other ProfileListener fails with a ClassCastException
        // at bind or click time.
        this.listener = listener;
        this.analysis = analysis;
        this.preferences = preferences;
    }

    /**
     * Opens intent with a shared-element transition from the activity's fab view, under the name
     * FAB, when the fragment has an activity and that view exists there; otherwise the fragment
     * starts the intent without options. The method is static and takes the adapter, so the view
     * holder's click code can call it.
     */
    static public void startWithFabTransition(final ProfileAdapter profileAdapter, Intent intent){
        if (profileAdapter.fragment.getActivity() != null && profileAdapter.fragment.getActivity().findViewById(R.id.fab) != null) {
            androidx.core.app.ActivityOptionsCompat compat =
                    androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(profileAdapter.fragment.getActivity(),
                            profileAdapter.fragment.getActivity().findViewById(R.id.fab), "FAB");
            androidx.core.content.ContextCompat.startActivity(profileAdapter.fragment.getActivity(), intent, compat.toBundle());
        }
        else{
            profileAdapter.fragment.startActivity(intent);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Inflates the header layout with attachToRoot false, so RecyclerView attaches the view
        // itself.
        return new ProfileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_binder, parent, false));
    }

    @Override
    public int getItemCount() {
        // The binder always exposes exactly one row, the profile header, so onBind only ever
        // receives that holder.
        return 1;
    }

    @Override
    public void onBind(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The holder is reused across binds, so the block below first puts every optional view
        // back to its hidden or empty default. The branches after it only need to reveal what
        // applies.
        final ProfileViewHolder profileViewHolder = (ProfileViewHolder) holder;

        profileViewHolder.badge.setVisibility(View.GONE);
        profileViewHolder.userType.setText(null);
        profileViewHolder.userType.setVisibility(View.VISIBLE);
        profileViewHolder.backgroundNotPresent.setVisibility(View.GONE);
        profileViewHolder.followToggle.setVisibility(View.GONE);
        profileViewHolder.followRequestToggle.setVisibility(View.GONE);
        profileViewHolder.unregisteredUserView.setVisibility(View.GONE);
        profileViewHolder.onBoardingView.setVisibility(View.GONE);
        profileViewHolder.privacyAuthorizedView.setVisibility(View.GONE);
        // Stops any arrow rotation left over from the previous bind, because the branches below
        // may start a new one.
        profileViewHolder.toggleExtended.clearAnimation();
        if(loadingWinesVisible) {
            profileViewHolder.loadingWinesDivider.setVisibility(View.VISIBLE);
            profileViewHolder.loadingWinesContainer.setVisibility(View.VISIBLE);
        } else {
            profileViewHolder.loadingWinesDivider.setVisibility(View.GONE);
            profileViewHolder.loadingWinesContainer.setVisibility(View.GONE);
        }

        if (null != user) {
            // Refresh statistics; failures are ignored
            if(null != user.getUserStatistics()) {
                try {
                    // Refreshing first means the follower, following, ratings and stories counts
                    // read later in this bind come from the refreshed statistics object.
                    user.getUserStatistics().refresh();
                } catch (Exception e){}
            }

            // The placeholder background is shown only when setBackgroundImagePresent reported
            // that no background image exists.
            if (!backgroundImagePresent) {
                profileViewHolder.backgroundNotPresent.setVisibility(View.VISIBLE);
            }
            // The URL comes from the fragment and is loaded into the round profile image. Without
            // a URL the round placeholder drawable is used.
            String imageLink =((ProfileFragment2)listener).getBackgroundImageUrl();
            if (imageLink != null) {
                // The request is built step by step on one RequestCreator: a profile
                // transformation, then fit() to the target's size with centerCrop(), then a
                // bordered transformation. into() with a null callback starts the load.
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(imageLink);
                request.transform(PicassoHelper.profileImageTransformation);
                request.fit();
                request.centerCrop();
                request.transform(PicassoHelper.borderedProfileImageTransformation);
                request.into(profileViewHolder.profileImage, null);
            } else {
                profileViewHolder.profileImage.setImageResource(R.drawable.user_placeholder_round);
            }

            // Featured users get the badge and the featured label; for all other users both keep
            // their reset values, hidden and empty.
            if (user.getIs_featured()) {
                profileViewHolder.badge.setVisibility(View.VISIBLE);
                profileViewHolder.badge.setImageResource(R.drawable.badge_big_featured);
                profileViewHolder.userType.setText(R.string.featured_user);
            }

            // A new details adapter is built on every bind, so its page list always follows the
            // current user, bio and website.
            profileViewHolder.extendedInfoList.setAdapter(new ProfileDetailsAdapter());

            // With a user present, count is 1 or 2: the stats page always, plus the details page
            // when a bio or website exists.
            int count = profileViewHolder.extendedInfoList.getAdapter().getItemCount();
            profileViewHolder.circleIndicatorList.setAdapter(new CircleIndicatorAdapter(
                    R.layout.extended_info_circle_indicator_item,
                    R.drawable.extended_info_selected_circle_shape,
                    R.drawable.extended_info_default_circle_shape, count));

            // Keeps the saved page in range. Example: page 1 was showing, then bio and website
            // were cleared, so count drops to 1; extendedInfoPosition resets to 0 and the
            // indicator is re-selected before scrolling.
            if (count > 0) {
                if (extendedInfoPosition >= count) {
                    extendedInfoPosition = DEFAULT_POSITION;
                    CircleIndicatorAdapter indicatorAdapter =
                            (CircleIndicatorAdapter) profileViewHolder.circleIndicatorList.getAdapter();
                    indicatorAdapter.selectedPosition = extendedInfoPosition;
                    // After the reset the index is 0, so this check passes whenever the indicator
                    // adapter has at least one item.
                    if (extendedInfoPosition >= 0 && extendedInfoPosition < indicatorAdapter.itemCount) {
                        indicatorAdapter.notifyDataSetChanged();
                    }
                }
                profileViewHolder.extendedInfoList.scrollToPosition(extendedInfoPosition);
            }

            // Assumes the strip's layout manager is a LinearLayoutManager; each branch below sets
            // its orientation.
            final LinearLayoutManager llm = (LinearLayoutManager) profileViewHolder.extendedInfoList.getLayoutManager();

            // Own profile: counters come from the fragment's fields, and the register prompt,
            // onboarding and wine club status may appear.
            if (UserSession.isOwnProfile(user)) {

                Integer wishlistCount = ((ProfileFragment2) listener).wishlistCount;

                Integer purchaseOrderCount = user.getPurchase_order_count();

                // A null count means it is not loaded yet and leaves the view visible; only a
                // known zero hides it.
                if (wishlistCount != null && wishlistCount == 0) {
                    profileViewHolder.stardustView.setVisibility(View.GONE);
                } else {
                    profileViewHolder.stardustView.setVisibility(View.VISIBLE);
                }

                // Until profile_modified is set, the register prompt replaces the extended strip.
                // The text escalates with the wine count: 3 gives the first message, 10 the second
                // (covering 5 to 15 inclusive), and 16 or more, or a null count, gives the last.
                if (!preferences.getBoolean("profile_modified", false)) {
                    profileViewHolder.unregisteredUserView.setVisibility(View.VISIBLE);

                    if (wishlistCount != null && wishlistCount < 5) {
                        profileViewHolder.unregisteredUserView.setText(R.string.fond_of_your_soltator_wines_remember_to_create_and_account_so_that_you_never_lose_them_register_now);
                    } else if (wishlistCount != null && wishlistCount <= 15) {
                        profileViewHolder.unregisteredUserView.setText(R.string.remember_to_create_a_soltator_account_if_you_dont_want_to_lose_your_wines_should_you_change_or_lose_your_phone_register_now);
                    } else {
                        profileViewHolder.unregisteredUserView.setText(R.string.warning_without_a_soltator_account_you_have_no_way_to_access_your_wines_should_you_change_or_lose_your_phone_register_now);
                    }

                    profileViewHolder.userType.setVisibility(View.GONE);
                    profileViewHolder.toggleExtended.setVisibility(View.GONE);
                    profileViewHolder.extendedInfoList.setVisibility(View.GONE);
                    profileViewHolder.circleIndicatorList.setVisibility(View.GONE);
                } else if(preferences.contains("PREF_KEY_FOLLOWERS_FOLLOWING_VISIBILITY")) {
                    // Integer.MIN_VALUE is used as the default, so a stored value that is neither
                    // GONE nor VISIBLE fails the check and changes nothing.
                    int visibility = preferences.getInt("PREF_KEY_FOLLOWERS_FOLLOWING_VISIBILITY", Integer.MIN_VALUE);
                    if(visibility == View.GONE || visibility == View.VISIBLE) {
                        profileViewHolder.extendedInfoList.setVisibility(visibility);
                        profileViewHolder.circleIndicatorList.setVisibility(visibility);
                        profileViewHolder.toggleExtended.setVisibility(View.VISIBLE);
                        // Replays the rotation the toggle click plays to reach this state: open
                        // when collapsed, close when expanded. This keeps the arrow in line with
                        // the strip.
                        profileViewHolder.toggleExtended.startAnimation(
                                profileViewHolder.extendedInfoList.getVisibility() == View.GONE
                                        ? rotateOpenAnimation
                                        : rotateCloseAnimation);
                    }
                } else if(null == this.user.getUserStatistics() ||
                        (0 == this.user.getUserStatistics().getFollowers_count() &&
                         0 == this.user.getUserStatistics().getFollowings_count() )){
                    profileViewHolder.extendedInfoList.setVisibility(View.GONE);
                    profileViewHolder.circleIndicatorList.setVisibility(View.GONE);
                    profileViewHolder.toggleExtended.setVisibility(View.VISIBLE);
                    profileViewHolder.toggleExtended.startAnimation(
                            profileViewHolder.extendedInfoList.getVisibility() == View.GONE
                                    ? rotateOpenAnimation
                                    : rotateCloseAnimation);
                }

                // My Wines
                profileViewHolder.myWinesContainer.setVisibility(View.VISIBLE);

                // Ratings
                profileViewHolder.ratingsContainer.setVisibility(View.VISIBLE);

                // Wishlist
                profileViewHolder.wishlistContainer.setVisibility(View.VISIBLE);

                // Cellar
                profileViewHolder.cellarContainer.setVisibility(View.VISIBLE);

                // Wine Club
                profileViewHolder.wineClubContainer.setVisibility(View.GONE);
                // Every own-profile bind starts the wine club views hidden; the status checks
                // below reveal the container and then either an icon or a text pill.
                profileViewHolder.wineClubInfo.setVisibility(View.GONE);
                profileViewHolder.alreadyMemberIcon.setVisibility(View.GONE);
                final WineClub wineClub = ((ProfileFragment2)listener).wineClub;
                WineClubSubscriptionInfo wineClubSubInfo = ((ProfileFragment2)listener).subscriptionInfo;
                if(null != wineClub) {
                    // The remote value defaults to 0, so the join entry point is enabled only when
                    // it equals exactly 1.
                    boolean wineClubEntryPointSet = (analysis.getInteger(0, "wine_club_entry_points") == 1);
                    // With subscription info, the club is tracked as joined, the container shows,
                    // and at most one status icon or date pill is chosen below.
                    if(wineClubSubInfo != null) {
                        boolean showJoinButton = false;
                        Integer drawableResource = null;

                        ((ProfileFragment2)listener).trackWineClub(wineClub, true);
                        profileViewHolder.wineClubContainer.setVisibility(View.VISIBLE);

                        // Payment and shipping issues take the issue icon before any box state is
                        // looked at.
                        if(SubscriptionStatus.ISSUE_PAYMENT.equals(wineClubSubInfo.status) ||
                                SubscriptionStatus.ISSUE_SHIPPING.equals(wineClubSubInfo.status)) {
                            drawableResource = R.drawable.vwc_issue;
                        } else if(SubscriptionStatus.ACTIVE.equals(wineClubSubInfo.status)) {
                            // For an active subscription the previous box is checked first: a box
                            // that is building or ready gives the ready icon.
                            if(wineClubSubInfo.boxPrevious != null &&
                                    (BoxStatus.BUILDING.equals(wineClubSubInfo.boxPrevious.status) ||
                                            BoxStatus.READY.equals(wineClubSubInfo.boxPrevious.status))) {
                                drawableResource = R.drawable.ic_vwc_ready;
                            } else if((wineClubSubInfo.boxPrevious == null || BoxStatus.DELIVERED.equals(wineClubSubInfo.boxPrevious.status) ||
                                    BoxStatus.SKIPPED.equals(wineClubSubInfo.boxPrevious.status))
                                    && wineClubSubInfo.boxNext != null && BoxStatus.SCHEDULED.equals(wineClubSubInfo.boxNext.status) && wineClubSubInfo.boxNext.scheduledFor != null) {
                                // Reached when there is no previous box, or it was delivered or
                                // skipped, and the next box is scheduled with a date. Instead of
                                // an icon, the date shows as a pill: month abbreviation and day,
                                // in the order the app locale prefers.
                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        DateFormat.getBestDateTimePattern(
                                                LocaleProvider.getInstance().getLocale(), "MMM d"), LocaleProvider.getInstance().getLocale());

                                profileViewHolder.wineClubInfo.setVisibility(View.VISIBLE);
                                profileViewHolder.wineClubInfo.setText(sdf.format(wineClubSubInfo.boxNext.scheduledFor));
                                profileViewHolder.wineClubInfo.setTextColor(androidx.core.content.ContextCompat.getColor(profileViewHolder.itemView.getContext(), R.color.grapevine_bold));
                                profileViewHolder.wineClubInfo.setBackgroundResource(R.drawable.background_subscription_status_active);
                            } else if(wineClubSubInfo.boxPrevious != null && BoxStatus.SHIPPED.equals(wineClubSubInfo.boxPrevious.status)) {
                                // A previous box that has shipped gets the shipped icon.
                                drawableResource = R.drawable.vwc_shipped;
                            } else if((wineClubSubInfo.boxPrevious == null || BoxStatus.DELIVERED.equals(wineClubSubInfo.boxPrevious.status) ||
                                    BoxStatus.SKIPPED.equals(wineClubSubInfo.boxPrevious.status))
                                    && wineClubSubInfo.boxNext != null && BoxStatus.SKIPPED.equals(wineClubSubInfo.boxNext.status)) {
                                // Previous box absent, delivered or skipped, with the next box
                                // skipped, gets the skipped icon.
                                drawableResource = R.drawable.vwc_skipped;
                            } else if(wineClubSubInfo.boxPrevious != null &&
                                    (BoxStatus.ISSUE_GENERATION.equals(wineClubSubInfo.boxPrevious.status) ||
                                     BoxStatus.PREVIEW_ERROR.equals(wineClubSubInfo.boxPrevious.status))) {
                                        // Box generation or preview failures reuse the issue icon.
                                        // An active subscription that matches none of these cases
                                        // gets neither an icon nor a pill.
                                        drawableResource = R.drawable.vwc_issue;
                            }
                        } else {
                            // Not active and not in an issue state. A delivered previous box is
                            // checked before the inactive case, so an inactive member with a
                            // delivered box gets the delivered icon rather than the join button.
                            if(wineClubSubInfo.boxPrevious != null && BoxStatus.DELIVERED.equals(wineClubSubInfo.boxPrevious.status)) {
                                drawableResource = R.drawable.vwc_delivered;
                            } else if(SubscriptionStatus.INACTIVE.equals(wineClubSubInfo.status)) {
                                // Inactive without a delivered box: the join button shows when the
                                // entry point flag is on; otherwise the whole container is hidden
                                // again.
                                if(wineClubEntryPointSet) {
                                    showJoinButton(profileViewHolder, wineClub);
                                    showJoinButton = true;
                                } else {
                                    profileViewHolder.wineClubContainer.setVisibility(View.GONE);
                                }
                            }
                        }

                        // drawableResource stays null for the pill, join and unmatched cases, so
                        // the member icon stays hidden in those.
                        if(null != drawableResource) {
                            profileViewHolder.alreadyMemberIcon.setImageResource(drawableResource);
                            profileViewHolder.alreadyMemberIcon.setVisibility(View.VISIBLE);
                        }

                        // showJoinButton installs its own listener. The ActionClickListener must not
                        // overwrite it, so it is set only when the join button was not shown.
                        if(!showJoinButton) {
                            profileViewHolder.wineClubContainer.setOnClickListener(new ActionClickListener(3, this, wineClub, wineClubSubInfo));
                        }
                    } else if(wineClubEntryPointSet) {
                        // No subscription info, but a club exists: only the join entry point can
                        // appear, and only with the flag on.
                        showJoinButton(profileViewHolder, wineClub);
                    }
                }

                // Orders
                profileViewHolder.ordersContainer.setVisibility(View.GONE);
                // Orders appear when the market is available or the user already has at least one
                // order; a null order count is treated as none.
                if (CountryMapper.isMarketAvailable() || (purchaseOrderCount != null && purchaseOrderCount > 0)) {
                    profileViewHolder.ordersContainer.setVisibility(View.VISIBLE);
                }

                // The snap helpers are attached only while snapHelper is still null, because
                // attaching a PagerSnapHelper to a RecyclerView that already has a fling listener
                // throws IllegalStateException. The indicator's helper is not kept in a field.
                if (null == snapHelper) {
                    snapHelper = new PagerSnapHelper();
                    snapHelper.attachToRecyclerView(profileViewHolder.extendedInfoList);
                    new PagerSnapHelper().attachToRecyclerView(profileViewHolder.circleIndicatorList);
                }

                // The own profile pages the strip sideways, one page per snap; other profiles
                // stack the pages vertically.
                llm.setOrientation(LinearLayoutManager.HORIZONTAL);

                // Counts that are still unknown show a dash rather than zero.
                profileViewHolder.myWinesCount.setText(wishlistCount != null ? String.valueOf(wishlistCount) : "-");
                profileViewHolder.ratingsCount.setText(((ProfileFragment2) listener).cellarCount != null ? String.valueOf(((ProfileFragment2) listener).cellarCount) : "-");
                profileViewHolder.wishlistCount.setText(((ProfileFragment2) listener).followerCount != null ? String.valueOf(((ProfileFragment2) listener).followerCount) : "-");
                profileViewHolder.cellarCount.setText(((ProfileFragment2) listener).scanCount != null ? String.valueOf(((ProfileFragment2) listener).scanCount) : "-");
                // See showStoriesCount for how the locally stored story count is combined with the
                // statistics.
                showStoriesCount(user.getUserStatistics(), profileViewHolder.storiesCount, profileViewHolder.storiesContainer);
                profileViewHolder.ordersCount.setText(null);
                // An unknown order count shows 0 here, unlike the dashes used for the counters
                // above.
                profileViewHolder.ordersCount.setText(purchaseOrderCount != null ? Integer.toString(purchaseOrderCount) : "0");

                // No wines with no orders (null counts as none) switches to onboarding.
                // It hides the register prompt and the extended info, including the toggle.
                if ((null != wishlistCount && wishlistCount == 0)
                        && (purchaseOrderCount == null || purchaseOrderCount != null && purchaseOrderCount == 0)) {
                    profileViewHolder.userType.setVisibility(View.GONE);
                    profileViewHolder.toggleExtended.clearAnimation();
                    profileViewHolder.toggleExtended.setVisibility(View.GONE);
                    profileViewHolder.extendedInfoList.setVisibility(View.GONE);
                    profileViewHolder.circleIndicatorList.setVisibility(View.GONE);
                    profileViewHolder.unregisteredUserView.setVisibility(View.GONE);
                    profileViewHolder.onBoardingView.setVisibility(View.VISIBLE);
                    final ProfileFragment2 presenter = (ProfileFragment2) listener;
                    // The own profile greets by the stored first name and another user by alias.
                    // This reads presenter.user, not this adapter's user; with no presenter user
                    // the name is null.
                    final String userName = presenter.user != null ? UserSession.isOwnProfile(presenter.user)
                            ? presenter.prefs.getString("pref_key_first_name", null)
                            : presenter.user.getAlias() : null;
                    // An empty or missing name falls back to the plain welcome string, so no
                    // welcome with a blank name is shown.
                    if (TextUtils.isEmpty(userName)) {
                        profileViewHolder.userName.setText(R.string.welcome_to_soltator);
                    } else {
                        profileViewHolder.userName.setText(
                                profileViewHolder.itemView.getContext().getString(
                                        R.string.welcome_x, presenter.user != null ? UserSession.isOwnProfile(presenter.user)
                                        ? presenter.prefs.getString("pref_key_first_name", null)
                                        : presenter.user.getAlias() : null));
                    }

                    // Track the onboarding variant only once
                    if ((null == presenter.pendingCount || presenter.pendingCount != 1)) {
                        presenter.analytics.track(AnalyticsEvent.TAB_BAR_BUTTON_MY_WINES,
                                "Onboarding", Boolean.TRUE,
                                "Variant", 1);
                    }
                    // Setting pendingCount on the fragment after tracking is what makes the check
                    // above skip the event on every later bind.
                    presenter.pendingCount = 1;
                } else {
                    // Outside onboarding, the alias is shown even on the own profile.
                    profileViewHolder.userName.setText(user.getAlias());
                }
            } else {
                // Another user's profile: the follow toggles may show, while the own-profile
                // containers and the expand arrow are hidden.
                profileViewHolder.userName.setText(user.getAlias());
                profileViewHolder.stardustView.setVisibility(View.GONE);
                profileViewHolder.toggleExtended.setVisibility(View.GONE);
                // The follow and follow-request toggles are bound from the user's visibility,
                // relationship and id.
                UserViewHolder.bindFollowStatus(profileViewHolder.followToggle, profileViewHolder.followRequestToggle,
                        null != user ? UserViewHolder.getVisibility(user) : null, null != user ? user.getUserRelationship() : null, null != user ? user.getId() : null);

                profileViewHolder.myWinesContainer.setVisibility(View.GONE);
                profileViewHolder.cellarContainer.setVisibility(View.GONE);
                profileViewHolder.ordersContainer.setVisibility(View.GONE);
                profileViewHolder.wineClubContainer.setVisibility(View.GONE);

                llm.setOrientation(LinearLayoutManager.VERTICAL);
                // INVISIBLE rather than GONE hides the dots but keeps the indicator's space in the
                // layout.
                profileViewHolder.circleIndicatorList.setVisibility(View.INVISIBLE);

                // Wishlist
                profileViewHolder.wishlistCount.setText(null);

                // Ratings
                profileViewHolder.ratingsCount.setText(null);

                if (null != this.user.getUserStatistics() && null != this.user.getUserStatistics().getRatings_count()) {
                    profileViewHolder.ratingsCount.setText(String.valueOf(user.getUserStatistics().getRatings_count()));
                }
                if (null != this.user.getUserStatistics() && null != this.user.getUserStatistics().getWishlist_count()) {
                    profileViewHolder.wishlistCount.setText(String.valueOf(user.getUserStatistics().getWishlist_count()));
                }

                // Show stats or "authorized" text
                final UserVisibility userVisibility = UserViewHolder.getVisibility(user);
                // Restricted means visibility is authorized or unknown and the viewer does not
                // follow this user. The privacy message then replaces ratings and wishlist, and
                // the stories count is not updated.
                if (isFollowRestricted(userVisibility)) {
                    profileViewHolder.privacyAuthorizedView.setVisibility(View.VISIBLE);
                    profileViewHolder.ratingsContainer.setVisibility(View.GONE);
                    profileViewHolder.wishlistContainer.setVisibility(View.GONE);
                } else {
                    profileViewHolder.privacyAuthorizedView.setVisibility(View.GONE);
                    profileViewHolder.ratingsContainer.setVisibility(View.VISIBLE);
                    profileViewHolder.wishlistContainer.setVisibility(View.VISIBLE);
                    showStoriesCount(user.getUserStatistics(), profileViewHolder.storiesCount, profileViewHolder.storiesContainer);
                }
            }

            // Runs for own and other profiles alike, with the same two toggles.
            UserViewHolder.bindFollowActions(new s2.b_2(this, 20), user, profileViewHolder.followToggle, profileViewHolder.followRequestToggle, fragment.getActivity());
        } else {
            // No user loaded yet: only the privacyAuthorized flag decides between the privacy
            // message and the ratings and wishlist rows. Name, image and counters keep what the
            // reset and earlier binds left.
            if (privacyAuthorized) {
                profileViewHolder.privacyAuthorizedView.setVisibility(View.VISIBLE);
                profileViewHolder.ratingsContainer.setVisibility(View.GONE);
                profileViewHolder.wishlistContainer.setVisibility(View.GONE);
            } else {
                profileViewHolder.privacyAuthorizedView.setVisibility(View.GONE);
                profileViewHolder.ratingsContainer.setVisibility(View.VISIBLE);
                profileViewHolder.wishlistContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the larger of the statistics' story count and the number of stories stored locally for
     * CoreApplication.getUserId(). Example: statistics report 3 and 5 are stored, so 5 shows. When
     * both are 0, or the statistics are null, neither the text nor the container visibility
     * changes, so a container shown earlier stays visible.
     */
    static public void showStoriesCount(UserStatistics userStatistics, TextView storiesCount, View storiesContainer) {
        if (userStatistics != null) {
            org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getStoryDao().queryBuilder();
            // The empty WhereCondition array passes no extra conditions to the varargs where call.
            queryBuilder.where(StoryDao.Properties.UserId.eq(CoreApplication.getUserId()), new org.greenrobot.greendao.query.WhereCondition[0]);
            long loadedStories = queryBuilder.count();
            int storyCount = userStatistics.getActivity_stories_count();

            if(storyCount > 0 || loadedStories > 0) {
                // Math.max of an int and a long yields a long, so the count prints as a whole
                // number.
                storiesCount.setText(String.valueOf(Math.max(storyCount, loadedStories)));
                storiesContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True only when visibility is null or authorized, a user and a relationship exist, and the
     * viewer does not follow the user. Visibility none never counts as restricted here; the stats
     * page handles that case on its own.
     */
    public boolean isFollowRestricted(final UserVisibility userVisibility) {
        return (userVisibility == null || userVisibility.equals(UserVisibility.authorized)) && null != user && null != user.getUserRelationship() && !user.getUserRelationship().getIs_followed_by_me();
    }

    /**
     * Turns the wine club entry into a join prompt. It tracks the club as not joined, shows the
     * join pill, hides the member icon and installs its own click handler, which onBind then
     * leaves in place.
     */
    public void showJoinButton(final ProfileViewHolder profileViewHolder, final WineClub wineClub) {
        ((ProfileFragment2)listener).trackWineClub(wineClub, false);

        profileViewHolder.wineClubContainer.setVisibility(View.VISIBLE);
        profileViewHolder.wineClubInfo.setVisibility(View.VISIBLE);
        profileViewHolder.wineClubInfo.setText(R.string.join);
        profileViewHolder.wineClubInfo.setTextColor(androidx.core.content.ContextCompat.getColor(profileViewHolder.itemView.getContext(), R.color.smoke));
        profileViewHolder.wineClubInfo.setBackgroundResource(R.drawable.background_join);

        profileViewHolder.alreadyMemberIcon.setVisibility(View.GONE);

        profileViewHolder.wineClubContainer.setOnClickListener(new app.callbacks4.ClickHandler(11, this, wineClub));
    }

    /** Shows the profile again after its data changed. */
    public void reload() {
        refresh();
    }

    /** Redraws the header with the data it holds now. */
    public void refreshHeader() {
        refresh();
    }

    /**
     * These setters change fields that onBind reads instead of arguments, so a value must be set
     * before the bind that should reflect it; each one calls refresh() right after storing.
     */
    public void setUserInfo(User user) {
        this.user = user;
        refresh();
    }

    public void setLoadingWinesVisible(boolean visible) {
        this.loadingWinesVisible = visible;
        refresh();
    }

    public void setPrivacyAuthorized(boolean authorized) {
        this.privacyAuthorized = authorized;
        refresh();
    }

    public void setBackgroundImagePresent(boolean present) {
        this.backgroundImagePresent = present;
        refresh();
    }

    /**
     * Empty marker type; every use of listener in this file casts it to ProfileFragment2.
     */
    public interface ProfileListener {}

    /**
     * Inner class, so its click code reads the adapter's current user, listener and preferences at
     * tap time, not values captured when the holder was created.
     */
    public final class ProfileViewHolder extends RecyclerView.ViewHolder {
        /**
         * Compared with the scroll state; 0 is RecyclerView.SCROLL_STATE_IDLE.
         */
        public static final int DEFAULT_FLAG = 0;
        /**
         * Exposes the enclosing adapter to code that holds only the view holder.
         */
        public final ProfileAdapter adapter = ProfileAdapter.this;
        public final View backgroundNotPresent;
        public final ToggleButton followToggle;
        public final ToggleButton followRequestToggle;
        public final View privacyAuthorizedView;
        public final TextView unregisteredUserView;
        public final TextView userName;
        public final TextView userType;
        public final OvalImageView profileImage;
        public final View stardustView;
        public final ImageView badge;
        public final View myWinesContainer;
        public final View ordersContainer;
        public final View storiesContainer;
        public final TextView storiesCount;
        public final View ratingsContainer;
        public final View wishlistContainer;
        public final View cellarContainer;
        public final View wineClubContainer;
        public final View onBoardingView;
        public final TextView ordersCount;
        public final ImageView toggleExtended;
        public final RecyclerView extendedInfoList;
        public final RecyclerView circleIndicatorList;
        public final TextView wishlistCount;
        public final TextView cellarCount;
        public final TextView ratingsCount;
        public final TextView wineClubInfo;
        public final ImageView alreadyMemberIcon;
        public final View loadingWinesDivider;
        public final View loadingWinesContainer;
        public final TextView myWinesCount;

        public ProfileViewHolder(View itemView) {
            super(itemView);

            backgroundNotPresent = itemView.findViewById(R.id.user_background_image_not_present);
            extendedInfoList = (RecyclerView) itemView.findViewById(R.id.recycler_view_extended_info);
            // Nested scrolling is turned off for both inner lists, so their scrolling does not
            // drive the outer scrolling parent.
            extendedInfoList.setNestedScrollingEnabled(false);
            circleIndicatorList = (RecyclerView) itemView.findViewById(R.id.recycler_view_extended_info_circle_indicator);
            circleIndicatorList.setNestedScrollingEnabled(false);
            storiesContainer = itemView.findViewById(R.id.stories_container);
            storiesCount = (TextView) itemView.findViewById(R.id.stories_count);

            // When scrolling stops, the last visible page becomes extendedInfoPosition and the
            // selected dot. The range check skips the redraw for RecyclerView.NO_POSITION (-1),
            // which an empty strip returns.
            extendedInfoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    RecyclerView.Adapter adapter = circleIndicatorList.getAdapter();

                    if (adapter instanceof CircleIndicatorAdapter && newState == DEFAULT_FLAG) {
                        extendedInfoPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        CircleIndicatorAdapter indicatorAdapter = (CircleIndicatorAdapter) adapter;
                        indicatorAdapter.selectedPosition = extendedInfoPosition;
                        if (extendedInfoPosition >= 0 && extendedInfoPosition < indicatorAdapter.itemCount) {
                            indicatorAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });

            followToggle = (ToggleButton) itemView.findViewById(R.id.follow_status);

            followRequestToggle = (ToggleButton) itemView.findViewById(R.id.follow_request_status);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            userType = (TextView) itemView.findViewById(R.id.user_type);
            profileImage = (OvalImageView) itemView.findViewById(R.id.profile_image);

            stardustView = itemView.findViewById(R.id.stardust);
            badge = (ImageView) itemView.findViewById(R.id.badge);
            toggleExtended = (ImageView) itemView.findViewById(R.id.toggle_extended);
            myWinesContainer = itemView.findViewById(R.id.my_wines_container);
            myWinesCount = (TextView) itemView.findViewById(R.id.my_wines_count);
            ratingsContainer = itemView.findViewById(R.id.ratings_container);
            ratingsCount = (TextView) itemView.findViewById(R.id.ratings_count);
            wishlistContainer = itemView.findViewById(R.id.wishlist_container);
            wishlistCount = (TextView) itemView.findViewById(R.id.wishlist_count);
            cellarContainer = itemView.findViewById(R.id.cellar_container);
            cellarCount = (TextView) itemView.findViewById(R.id.cellar_count);
            ordersContainer = itemView.findViewById(R.id.orders_container);
            ordersCount = (TextView) itemView.findViewById(R.id.orders_count);
            wineClubContainer = itemView.findViewById(R.id.wine_club_container);
            wineClubInfo = (TextView) itemView.findViewById(R.id.wine_club_info);
            alreadyMemberIcon = (ImageView) itemView.findViewById(R.id.already_a_member_icon);
            unregisteredUserView = (TextView) itemView.findViewById(R.id.unregistered_user_view);
            onBoardingView = itemView.findViewById(R.id.on_boarding_view);
            privacyAuthorizedView = itemView.findViewById(R.id.privacy_authorized);
            loadingWinesDivider = itemView.findViewById(R.id.loading_wines_divider);
            loadingWinesContainer = itemView.findViewById(R.id.loading_wines_container);

            profileImage.setOnClickListener(new ClickDispatcher(this, 16));

            storiesContainer.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View view) {

                    // Reads user when tapped and opens stories for that user's id.
                    Intent storiesIntent = new Intent(fragment.getContext(), StoriesActivity.class);
                    storiesIntent.putExtra("arg_user_id", user.getId());

                    fragment.startActivity(storiesIntent);
                }
            });

            /*
             * Click Methods
             */

            // My Wines
            myWinesContainer.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Taps are ignored until a user is bound; the tracked wine count may still be
                    // null.
                    if (user != null) {
                        Analytics.getInstance().track(AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List",
                                "My wines", "Number of wines", ((ProfileFragment2) listener).wishlistCount);
                        final Intent myWinesIntent = new Intent(fragment.getActivity(), MyWinesActivity.class);
                        startWithFabTransition(ProfileAdapter.this, myWinesIntent);
                    }
                }
            });

            // Ratings
            ratingsContainer.setOnClickListener(new ViewClickListener(this, 11));

            // Wishlist
            wishlistContainer.setOnClickListener(new ClickHandler(this, 2));

            // Cellar
            cellarContainer.setOnClickListener(new MultiClickListener(this, 8));

            // Orders
            ordersContainer.setOnClickListener(new io.ActionClickListener(this, 6));

            // Toggle Extended
            toggleExtended.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Taps during either rotation are ignored, so the strip cannot flip while the
                    // arrow is still turning.
                    if (rotateOpenAnimation.hasStarted() && !rotateOpenAnimation.hasEnded() ||
                            rotateCloseAnimation.hasStarted() && !rotateCloseAnimation.hasEnded()) {
                        return;
                    }

                    // The label comes from the state before the toggle: a collapsed strip logs
                    // Expand.
                    Analytics.getInstance().track(AnalyticsEvent.PROFILE_BUTTON_SOCIAL, "Button",
                            extendedInfoList.getVisibility() == View.GONE ? "Expand" : "Collapse");

                    // The animation is chosen before the visibility changes: expanding plays the
                    // close rotation and collapsing the open one, matching what onBind replays.
                    view.startAnimation(extendedInfoList.getVisibility() == View.GONE
                            ? rotateCloseAnimation
                            : rotateOpenAnimation);
                    // The indicator list always follows the strip's visibility.
                    if (extendedInfoList.getVisibility() == View.GONE) {
                        extendedInfoList.setVisibility(View.VISIBLE);
                        circleIndicatorList.setVisibility(View.VISIBLE);
                    } else {
                        extendedInfoList.setVisibility(View.GONE);
                        circleIndicatorList.setVisibility(View.GONE);
                    }

                    // Only the own profile saves the choice, under the key that onBind restores it
                    // from.
                    if(UserSession.isOwnProfile(user)) {
                        preferences.edit().putInt("PREF_KEY_FOLLOWERS_FOLLOWING_VISIBILITY",
                                extendedInfoList.getVisibility()).apply();
                    }
                }
            });

            // Unregistered
            unregisteredUserView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Analytics.getInstance().track(AnalyticsEvent.PROFILE_BUTTON_REGISTER_NOW, "Number of wines",
                            ((ProfileFragment2) listener).wishlistCount);

                    Intent signupIntent;
                    // The remote string must be exactly on to route to the guest sign-up screen
                    // with the anonymous flag. Any other value, or none, opens registration with
                    // the calling activity's simple class name as from.
                    if("on".equals(analysis.getString("unverified_users_alert"))) {
                        signupIntent = new Intent(fragment.getActivity(), GuestUserSiSuActivity.class);
                        signupIntent.putExtra("IS_ANONYMOUS_USER_SISU", true);
                    } else {
                        signupIntent = new Intent(fragment.getActivity(), RegisterActivity.class);
                        signupIntent.putExtra("from", fragment.getActivity().getClass().getSimpleName());
                    }
                    fragment.startActivity(signupIntent);
                }
            });
            // onBind replaces this listener only in the wine club branches that show the
            // container.
            wineClubContainer.setOnClickListener(new EmptyClickListener());
        }
    }

    /**
     * Pages of the extended strip: a stats page (type 1) whenever a user is bound, and a details
     * page (type 2) when a bio or website is non-empty. Its holders read the outer adapter's user
     * and listener.
     */
    public final class ProfileDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Raw list of ListItem; getItemViewType casts each entry back.
         */
        public final ArrayList items = new ArrayList<ListItem>();
        /**
         * One optional decimal digit: 1.5 formats as 1.5 and 1.0 as 1.
         */
        public final DecimalFormat decimalFormat = new DecimalFormat("#.#");

        public final class StatsViewHolder extends RecyclerView.ViewHolder {
            public final View followingRow;
            public final View followersRow;
            public final View rankRow;
            public final TextView followingCount;
            public final TextView followersCount;
            public final TextView rankCount;
            public final TextView rankIn;

            public StatsViewHolder(View itemView) {
                super(itemView);
                followingCount = (TextView) itemView.findViewById(R.id.following_count);
                followersCount = (TextView) itemView.findViewById(R.id.followers_count);
                rankCount = (TextView) itemView.findViewById(R.id.rank_count);
                rankIn = (TextView) itemView.findViewById(R.id.rank_in);
                followersRow = itemView.findViewById(R.id.followers);
                followingRow = itemView.findViewById(R.id.following);
                rankRow = itemView.findViewById(R.id.rank);
            }
        }

        public final class DetailsViewHolder extends RecyclerView.ViewHolder {
            public final TextView bio;
            public final TextView website;

            public DetailsViewHolder(@NonNull View itemView) {
                super(itemView);
                bio = (TextView) itemView.findViewById(R.id.user_bio);
                website = (TextView) itemView.findViewById(R.id.user_website);
            }
        }

        public final class ListItem {
            public int type;

            public ListItem(int type) {
                this.type = type;
            }
        }

        /**
         * The constructor fixes the page list for the life of this adapter, and onBind builds a
         * fresh one on every header bind. For the own profile, bio and website come from
         * preferences; otherwise they come from the fragment's user.
         */
        public ProfileDetailsAdapter() {
            if(null != user) {
                items.add(new ListItem(1));

                final ProfileFragment2 presenter = (ProfileFragment2) listener;

                if (!TextUtils.isEmpty(presenter.user != null ? UserSession.isOwnProfile(presenter.user)
                        ? presenter.prefs.getString("pref_key_bio", null)
                        : presenter.user.getBio() : null) || !TextUtils.isEmpty(presenter.user != null ? UserSession.isOwnProfile(presenter.user)
                        ? presenter.prefs.getString("pref_key_website", null)
                        : presenter.user.getWebsite() : null)) {
                    items.add(new ListItem(2));
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The stored type goes through RegionRowType.ordinal, and onCreateViewHolder builds
            // the stats page only for 0 and the details page for any other value. That mapping
            // decides which layout each page gets.
            return RegionRowType.ordinal(((ListItem) items.get(position)).type);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new StatsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.extended_info_stats_layout, parent, false));
            } else {
                return new DetailsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.extended_info_details_layout, parent, false));
            }
        }

        @NonNull
        public String formatCount(long count) {
            if (count > 999) {
                // Counts above 999 are divided by 1000 and suffixed with k: 1500 gives 1.5k and
                // 1000 gives 1k. Values 1 to 999 print as they are; 0 and negatives give a dash.
                return decimalFormat.format(count / 1000f) + "k";
            } else if (count > 0) {
                return String.valueOf(count);
            } else {
                return "-";
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

            // With no user nothing is bound, so a page keeps whatever it showed before.
            if (null != user) {
                if (holder instanceof StatsViewHolder) {
                    final StatsViewHolder statsViewHolder = (StatsViewHolder) holder;
                    final UserVisibility visibility = user.getVisibility();
                    // Counts show for the own profile, or for another user who is not restricted;
                    // otherwise all three show dashes.
                    if (!isFollowRestricted(visibility) || UserSession.isOwnProfile(user)) {
                        // Visibility none, or a known count of 0 or less, shows 0. Missing
                        // statistics show a dash, and positive counts go through formatCount.
                        if ((null != visibility && visibility.equals(UserVisibility.none)) || (null != user.getUserStatistics() && user.getUserStatistics().getFollowings_count() <= 0)) {
                            statsViewHolder.followingCount.setText("0");
                        } else {
                            statsViewHolder.followingCount.setText(null != user.getUserStatistics() ? formatCount(user.getUserStatistics().getFollowings_count()) : "-");
                        }
                        if ((null != visibility && visibility.equals(UserVisibility.none)) || null != user.getUserStatistics() && user.getUserStatistics().getFollowers_count() <= 0) {
                            statsViewHolder.followersCount.setText("0");
                        } else {
                            statsViewHolder.followersCount.setText(null != user.getUserStatistics() ? formatCount(user.getUserStatistics().getFollowers_count()) : "-");
                        }
                        // Rank uses a dash rather than 0 for visibility none, or for a rank of 0
                        // or less.
                        if ((null != visibility && visibility.equals(UserVisibility.none)) || (null != user.getRanking() && user.getRanking().rank <= 0)) {
                            statsViewHolder.rankCount.setText("-");
                        } else {
                            statsViewHolder.rankCount.setText(null != user.getRanking() ? formatCount(user.getRanking().rank) : "-");
                        }
                    } else {
                        statsViewHolder.followingCount.setText("-");
                        statsViewHolder.followersCount.setText("-");
                        statsViewHolder.rankCount.setText("-");
                    }

                    final ProfileFragment2 presenter = (ProfileFragment2) listener;

                    // The own profile uses the stored country preference; others use the address
                    // country. A missing value becomes an empty string, so the format never
                    // receives null.
                    String country = presenter.user != null ? UserSession.isOwnProfile(presenter.user)
                            ? presenter.prefs.getString("pref_key_country", null) : presenter.user.getAddress() != null ? presenter.user.getAddress().country : null : null;

                    if (country == null) {
                        country = "";
                    }
                    // The country fills two format arguments, once upper-cased and once as stored.
                    statsViewHolder.rankIn.setText(statsViewHolder.rankIn.getContext().getString(R.string.rank_in_, country.toUpperCase(), country));

                    // Listeners are set again on each bind and capture this bind's visibility. A
                    // restricted user's rank does not open, except on the own profile.
                    statsViewHolder.rankRow.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {

                            if (!UserSession.isOwnProfile(user) && isFollowRestricted(visibility)) {
                                return;
                            }

                            Analytics.getInstance().track(AnalyticsEvent.PROFILE_BUTTON_SOCIAL, "Button", "Rank");

                            Intent intent = new Intent(fragment.getActivity(), RankActivity.class);
                            intent.putExtra("arg_user_id", user.getId());
                            statsViewHolder.rankRow.getContext().startActivity(intent);
                        }
                    });

                    statsViewHolder.followingRow.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {

                            if (!UserSession.isOwnProfile(user) && isFollowRestricted(visibility)) {
                                return;
                            }

                            // Following and followers also need a known visibility other than
                            // none, so a null visibility blocks these taps even on the own
                            // profile.
                            if (null != visibility && !visibility.equals(UserVisibility.none)) {

                                Analytics.getInstance().track(AnalyticsEvent.PROFILE_BUTTON_SOCIAL, "Button", "Following");

                                Intent intent;
                                // The own profile opens its dedicated followings screen. Other
                                // users go to the shared friends list, with a task name that
                                // selects following people.
                                if (UserSession.isOwnProfile(user)) {
                                    intent = new Intent(holder.itemView.getContext(), FollowingsActivity.class);
                                } else {
                                    intent = new Intent(holder.itemView.getContext(), FriendsListActivity.class);
                                    intent.putExtra("task_name", "get_following_people");
                                }

                                final ProfileFragment2 presenter = (ProfileFragment2) listener;
                                // The name extra is the stored alias for the own profile, and
                                // presenter.user's alias otherwise.
                                intent.putExtra("user_name", presenter.user != null ? UserSession.isOwnProfile(presenter.user)
                                        ? presenter.prefs.getString("pref_key_alias", null) : presenter.user.getAlias() : null);

                                intent.putExtra("userId", user.getId());
                                // The count extra falls back to 0 when there are no statistics.
                                intent.putExtra("followings", user.getUserStatistics() != null ? user.getUserStatistics().getFollowings_count() : 0);

                                fragment.startActivity(intent);
                            }
                        }
                    });

                    statsViewHolder.followersRow.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {

                            if (!UserSession.isOwnProfile(user) && isFollowRestricted(visibility)) {
                                return;
                            }

                            if (null != visibility && !visibility.equals(UserVisibility.none)) {

                                Analytics.getInstance().track(AnalyticsEvent.PROFILE_BUTTON_SOCIAL, "Button", "Followers");

                                Intent intent;
                                // Same routing as following, with the followers screen or the
                                // followers task name, and the followers count as the extra.
                                if (UserSession.isOwnProfile(user)) {
                                    intent = new Intent(holder.itemView.getContext(), FollowersActivity.class);
                                } else {
                                    intent = new Intent(holder.itemView.getContext(), FriendsListActivity.class);
                                    intent.putExtra("task_name", "get_followers_people");
                                }

                                final ProfileFragment2 presenter = (ProfileFragment2) listener;
                                intent.putExtra("user_name", presenter.user != null ? UserSession.isOwnProfile(presenter.user)
                                        ? presenter.prefs.getString("pref_key_alias", null) : presenter.user.getAlias() : null);

                                intent.putExtra("userId", user.getId());
                                intent.putExtra("followers", user.getUserStatistics() != null ? user.getUserStatistics().getFollowers_count() : 0);

                                fragment.startActivity(intent);
                            }
                        }
                    });
                } else if (holder instanceof DetailsViewHolder) {
                    DetailsViewHolder detailsViewHolder = (DetailsViewHolder) holder;
                    // Both fields start hidden on every bind. Each shows only when its text, from
                    // the same sources the constructor checked, is non-empty.
                    detailsViewHolder.bio.setVisibility(View.GONE);

                    final ProfileFragment2 presenter = (ProfileFragment2) listener;
                    final String bio = presenter.user != null ? UserSession.isOwnProfile(presenter.user)
                            ? presenter.prefs.getString("pref_key_bio", null) : presenter.user.getBio() : null;

                    if (!TextUtils.isEmpty(bio)) {
                        detailsViewHolder.bio.setVisibility(View.VISIBLE);
                        detailsViewHolder.bio.setText(bio);
                    }

                    detailsViewHolder.website.setVisibility(View.GONE);

                    final ProfileFragment2 presenter1 = (ProfileFragment2) listener;
                    final String website = presenter1.user != null ? UserSession.isOwnProfile(presenter1.user)
                            ? presenter1.prefs.getString("pref_key_website", null) : presenter1.user.getWebsite() : null;

                    if (!TextUtils.isEmpty(website)) {
                        detailsViewHolder.website.setVisibility(View.VISIBLE);
                        // The website gets a link listener and its text only when present.
                        detailsViewHolder.website.setOnClickListener(new LinkClickListener(4, this, holder, website));
                        detailsViewHolder.website.setText(website);
                    }
                }
            }
        }
    }

}
