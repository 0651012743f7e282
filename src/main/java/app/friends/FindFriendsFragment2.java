/*
 * Drives a find-friends screen that either searches users by name or lists a user's friends from
 * Facebook, Google or Twitter, picked through a row of source pills. onCreateView builds the views
 * and adapters and starts the initial rankings and featured-user requests; most other methods rely
 * on the friendsAdapter and buttons it creates. Query changes and pill selections both lead into
 * applySearchQuery. There, a cached friend list for the selected source is re-filtered, that
 * source's sign-in or friends request is started, or a paged name search is sent. Friend replies
 * pass through handleFriendsResult, which sorts and caches them per source and shows them only if
 * their source is still selected. pendingRequests counts requests in flight, so the shared loading
 * indicator hides only when the last counted one finishes.
 */
package app.friends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.fragments.BaseFragment;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.jsonModels.WebSocketSearchRequest;
import com.soltator.jsonModels.WebSocketSearchRequestPayload;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.AnimationUtils;
import com.soltator.views.PaginatedRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import app.checkout.ViewClickListener;
import app.listeners.GmailAuthListener;
import app.listeners.GooglePlusFriendsLoader;
import app.listeners.SearchQueryProvider;
import app.listeners.SourceLabelProvider;
import account.UserHelper;
import app.sections.FriendSourceHost;
import app.sections.PagingHost;
import app.sorting.UserComparator;
import app.support.CartErrorNotifier;
import app.support.DateFormats;
import app.support.GoogleAuthManager;
import app.support.GooglePlusApi;
import app.support.RequestGate;
import app.support.UserSearchPresenter;
import app.dalrorel.FriendItem;
import app.dalrorel.FriendsAdapter;
import app.dalrorel.PillsAdapter;
import app.ui2.ClickHandler;
import app.users.UserViewHolder;
import app.wine.helpers.AppHelpers;
import lm.n_2;
import app.auth2.TwitterSession;
import app.support.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

import soltator.web.app.R;

/**
 * Implements several listener interfaces, so the adapters and auth helpers it hands itself to call
 * back into the methods below.
 */
public class FindFriendsFragment2 extends BaseFragment implements SearchQueryProvider, GooglePlusFriendsLoader, FriendSourceHost.SourceListener, PagingHost.SourceSelectionListener, SourceLabelProvider, GmailAuthListener {
    public static final int INITIAL_STATE = 0;

    public SoltatorGoRestInterface restService = null;

    /**
     * Selected friend source; null means the list shows name-search results rather than a
     * network's friends.
     */
    public PillsAdapter.Source source;
    public PillsAdapter pillsAdapter;

    public View followAllContainer;
    public TextView followAllButton;
    public TextView unfollowAllButton;

    public RecyclerView pillsRecyclerView;
    public PaginatedRecyclerView recyclerView;

    /**
     * Paging offset sent with each name search; onQueryTextChange resets it to 0 so every new
     * query starts at the first page.
     */
    public int offset = 0;
    public FriendsAdapter friendsAdapter;

    /**
     * Per-source friend caches, null until that source's first non-empty reply; applySearchQuery
     * re-filters a non-null cache instead of requesting again, and falls back to it when offline.
     */
    public List<User> gmailFriends;
    public List<User> twitterFriends;
    public List<User> facebookFriends;

    /**
     * Created only in the TWITTER branch of applySearchQuery when no Twitter session exists; while
     * set, onActivityResult forwards request code 140 results to it.
     */
    public mm.e_2 gmailAuthHelper;

    /**
     * Set whenever the FACEBOOK branch of applySearchQuery starts a login or token refresh.
     */
    public boolean awaitingFacebookLogin;

    /**
     * While true, searchUsers sends nothing; onQueryTextChange clears it for every new query.
     */
    public boolean searchPending = false;
    /**
     * Requests in flight that share the loading indicator: incremented before each counted
     * request, decremented in finishLoading, which hides the indicator at zero or below.
     */
    public int pendingRequests = 0;
    public UserSearchPresenter searchClient;
    public String searchQuery;
    public AccessToken facebookAccessToken;

    /**
     * searchUsers sends only when tryAcquire succeeds; the offline branch of applySearchQuery
     * calls release.
     */
    public final RequestGate rateLimiter = new RequestGate();

    @Override
    public void onQueryTextChange(String query) {
        // Query changes can arrive before onCreateView has built the adapter and are ignored until
        // then.
        if (friendsAdapter == null) {
            return;
        }
        // Restart the search from the first page
        this.searchQuery = query;
        offset = 0;
        searchPending = false;

        // Reset loading indicators
        if (!TextUtils.isEmpty(query)) {
            hideStatusViews();
        } else {
            // With an empty query, a logged-out user sees the loading state, and with no source
            // selected the empty and error states are also set.
            if (!AppHelpers.isLoggedIn()) {
                friendsAdapter.setLoading(true);
            }
            if (source == null) {
                friendsAdapter.setEmpty(true);
                friendsAdapter.setError(true);
            }
        }

        friendsAdapter.setPaginationEnabled(false);

        // Clear the list if the query is empty and no source is selected
        if (source == null && TextUtils.isEmpty(query)) {
            friendsAdapter.clear();
        }

        // Apply search query filter or start adapter search
        if (!TextUtils.isEmpty(query) || source != null) {
            // An empty query with no source stops here with the list cleared; every other case
            // re-filters the source's friends or starts a new search.
            applySearchQuery(query);
        }
    }

    @Override
    public String getSearchQuery() {
        // Never returns null, so callers can split or test the result directly.
        return searchQuery != null ? searchQuery : "";
    }

    @Override
    public void fetchGooglePlusFriends(String nextPageToken, String query) {
        // A page is requested only when a Google Plus user id has been stored; with none, nothing
        // is sent and no callback runs.
        String userName = CoreApplication.instance.getPreferences().getString("googleplus_user_id", "");

        if (!TextUtils.isEmpty(userName)) {
            GooglePlusApi service = new GooglePlusApi();
            service.fetchFriends(userName, nextPageToken, new com.facebook.appevents.codeless.a_2(8, this, nextPageToken));
        }
    }

    @Override
    public void onRefreshComplete() {

    }

    /**
     * Used when a friends request fails or returns nothing: shows the adapter's pagination view
     * and sets its error flag.
     */
    public static void showEmptyState(FindFriendsFragment2 fragment) {
        fragment.friendsAdapter.pagination.show();
        fragment.friendsAdapter.setError(true);
    }

    /**
     * onCreateView starts two counted requests, taking the count 0→1→2; the first finishLoading
     * drops it to 1 and the indicator stays, the second drops it to 0 and hides it.
     */
    public static void finishLoading(FindFriendsFragment2 fragment) {
        fragment.pendingRequests--;
        if (fragment.pendingRequests <= 0) {
            fragment.friendsAdapter.loadingIndicator.hide();
        }
    }

    /**
     * Caches the sorted list under the source it was loaded for, and shows it only if that source
     * is still the selected one when the response arrives.
     */
    public static void handleFriendsResult(FindFriendsFragment2 fragment, PillsAdapter.Source loadedSource, List<UserBackend> data) {
        final List<User> result = new ArrayList();
        if (!data.isEmpty()) {
            for (UserBackend dto : data) {
                // Each user is saved through UserHelper.saveUser, and the User it returns is what
                // gets listed.
                User user = UserHelper.saveUser(dto);
                result.add(user);
            }
        }

        Collections.sort(result, new UserComparator(3));
        // Caching happens whatever is selected. If the user switches from FACEBOOK to TWITTER
        // before the Facebook reply lands, facebookFriends is filled but not shown. Reselecting
        // FACEBOOK later shows it from the cache without a new request.
        switch (loadedSource) {
            case FACEBOOK:
                fragment.facebookFriends = result;
                break;
            case GOOGLE:
                fragment.gmailFriends = result;
                break;
            case TWITTER:
                fragment.twitterFriends = result;
                break;
        }

        if (fragment.source == loadedSource) {
            fragment.filterAndShowFriends(result);
        }
    }

    public void filterAndShowFriends(List<User> users) {
        if (this.friendsAdapter != null) {
            // With no source selected the list is shown unfiltered and the follow-all controls are
            // left as they are.
            if (this.source != null) {
                this.friendsAdapter.setPaginationEnabled(false);
                List<User> filteredFriends = new LinkedList(users);

                if (!TextUtils.isEmpty(this.getSearchQuery())) {
                    // Terms come from splitting on single spaces, and each is quoted so it matches
                    // literally; flag 2, Pattern.CASE_INSENSITIVE, ignores case. For query "an
                    // bo", alias "Bob" stays because of "bo" and alias "Carl" is removed. An empty
                    // term left by doubled spaces matches every alias.
                    String[] terms = this.getSearchQuery().split(" ");

                    // Keep users whose alias contains any of the terms
                    for (Iterator i = filteredFriends.iterator(); i.hasNext(); ) {
                        User result = (User) i.next();
                        boolean match = false;

                        for (String term : terms) {
                            Pattern filterPattern = Pattern.compile(Pattern.quote(term), 2);
                            if (filterPattern.matcher(result.getAlias()).find()) {
                                match = true;
                                break;
                            }
                        }

                        if (!match) {
                            // Removal goes through the iterator so the LinkedList can shrink while
                            // it is being walked.
                            i.remove();
                        }
                    }
                }

                // An empty filtered list turns pagination back on.
                if (filteredFriends.isEmpty()) {
                    this.friendsAdapter.setPaginationEnabled(true);
                }

                // The follow-all strip appears only for three or more matches and is hidden
                // otherwise if showing. Both buttons get the count in their text, the unfollow
                // button is always hidden on this path, and the follow button is shown only if
                // some listed user is actionable.
                if (filteredFriends.size() >= 3) {
                    this.followAllButton.setText(getString(R.string.follow_all_x_friends, filteredFriends.size()));
                    this.unfollowAllButton.setText(getString(R.string.unfollow_all_x_friends, filteredFriends.size()));
                    this.followAllButton.setVisibility(View.GONE);
                    this.unfollowAllButton.setVisibility(View.GONE);
                    boolean allVisiblesFollowed = true;
                    // Any user that is neither followed nor requested can still be followed
                    for (User user : filteredFriends) {
                        UserVisibility visibility = UserViewHolder.getVisibility(user);
                        UserRelationship relationship = user.getUserRelationship();
                        boolean followRequested = relationship != null ? relationship.getFollow_requested() : false;
                        boolean followedByMe = relationship != null ? relationship.getIs_followed_by_me() : false;
                        boolean canFollow;
                        boolean canRequest;
                        // A user already followed or requested is not actionable. Any other user
                        // counts as actionable through canRequest, when the visibility is non-null
                        // and not authorized, or through canFollow, and that ends the loop. With
                        // four users, three followed and one private and unrequested, the private
                        // one gives canRequest and the follow button is shown.
                        if (followRequested || followedByMe) {
                            canFollow = false;
                            canRequest = false;
                        } else if (visibility != null && !visibility.equals(UserVisibility.authorized)) {
                            canFollow = false;
                            canRequest = true;
                        } else {
                            canRequest = false;
                            canFollow = true;
                        }
                        if (canFollow || canRequest) {
                            allVisiblesFollowed = false;
                            break;
                        }
                    }
                    if (!allVisiblesFollowed) {
                        this.followAllButton.setVisibility(View.VISIBLE);
                    }

                    // The strip is animated in only from GONE, so a strip that is already visible
                    // is not re-animated on every filter pass.
                    if (View.GONE == this.followAllContainer.getVisibility()) {
                        AnimationUtils.showView(this.followAllContainer);
                    }
                } else if (this.followAllContainer.getVisibility() == View.VISIBLE) {
                    AnimationUtils.hideView(this.followAllContainer);
                }

                users = filteredFriends;
            }

            // Each remaining user is wrapped in a FriendItem; an empty list still replaces the
            // adapter's items with an empty list.
            List<FriendItem> items = new ArrayList<>();
            if (!users.isEmpty()) {
                for (User user : users) {
                    items.add(new FriendItem(user));
                }
            }
            this.friendsAdapter.setItems(items, true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row on return to the screen; depends on friendsAdapter having been created
        // in onCreateView.
        this.friendsAdapter.notifyDataSetChanged();
    }

    @Override
    public String getSourceLabel() {
        // Empty when no source is selected, otherwise the text of the selected source's label
        // resource.
        return source != null ? getString(source.labelRes) : "";
    }

    @Override
    public void onGmailAuthFailed() {
        // Clearing the stored token makes the next startGmailSignIn take the signUp path instead
        // of the sign-in client path.
        if (!TextUtils.isEmpty(CoreApplication.instance.getPreferences().getString("gmail_access_token", ""))) {
            CoreApplication.instance.getPreferences().edit().putString("gmail_access_token", "").apply();
        }
        CoreApplication.showToast(getString(R.string.gmail_auth_fail));
        // Deselecting falls back to name search with the current query.
        selectSource(null);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_find_friends, container, false);
        this.followAllContainer = layout.findViewById(R.id.follow_all);
        this.followAllButton = (TextView) layout.findViewById(R.id.follow_all_button);
        this.unfollowAllButton = (TextView) layout.findViewById(R.id.unfollow_all_button);
        this.pillsRecyclerView = (RecyclerView) layout.findViewById(R.id.pills_recycler_view);
        this.recyclerView = (PaginatedRecyclerView) layout.findViewById(R.id.recycler_view);
        this.unfollowAllButton.setOnClickListener(new ViewClickListener(this, 10));
        this.followAllButton.setOnClickListener(new ClickHandler(this, 1));
        this.pillsAdapter = new PillsAdapter(this);
        this.pillsRecyclerView.setAdapter(this.pillsAdapter);
        // The friends adapter gets this fragment as its callback and must exist before the
        // listener wiring and source selection below.
        this.friendsAdapter = new FriendsAdapter(this.getActivity(), this);

        try {
            // If the activity does not implement SourceListener the cast throws; the error is
            // logged and the adapter's source host listener is not set here.
            FriendSourceHost.SourceListener activity = (FriendSourceHost.SourceListener) this.getActivity();
            this.friendsAdapter.sourceHost.listener = activity;
        } catch (Exception e) {
            Log.e("FindFriendsFragment", "Exception", e);
        }

        this.friendsAdapter.pagination.callback = this;
        // Pills show at once when a launch extra is present, a Facebook or Twitter name is stored,
        // or the user is logged in. Otherwise the adapter shows its loading state until
        // selectSource reveals the pills.
        if (this.hasLaunchExtra() || CoreApplication.instance.getPreferences().getString("facebook_user_name", null) != null || CoreApplication.instance.getPreferences().getString("twitter_user_name", null) != null || AppHelpers.isLoggedIn()) {
            this.pillsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            this.friendsAdapter.setLoading(true);
        }

        recyclerView.setAdapter(this.friendsAdapter);
        this.recyclerView.addOnLoadMoreListener(new com.facebook.e_2(this, 27));
        if (this.hasLaunchExtra()) {
            // Each true extra calls selectSource in turn, and each call runs applySearchQuery.
            // With several set, the last one checked (TWITTER after GOOGLE after FACEBOOK) stays
            // selected.
            if (this.getActivity().getIntent().getBooleanExtra("LAUNCH_FACEBOOK_FRIENDS", false)) {
                this.selectSource(PillsAdapter.Source.FACEBOOK);
            }

            if (this.getActivity().getIntent().getBooleanExtra("LAUNCH_GMAIL_CONTACTS", false)) {
                this.selectSource(PillsAdapter.Source.GOOGLE);
            }

            if (this.getActivity().getIntent().getBooleanExtra("LAUNCH_TWITTER_FRIENDS", false)) {
                this.selectSource(PillsAdapter.Source.TWITTER);
            }
        }

        // Launch initial rankings request
        this.pendingRequests++;
        if (this.pendingRequests > 0) {
            this.friendsAdapter.loadingIndicator.show();
        }
        String country = CoreApplication.instance.getPreferences().getString("pref_key_country", "");
        // The stored country preference goes both into the request and into RankingsCallback,
        // which puts it on the rankings binder.
        this.restService.topUsers(country, 0, 10).enqueue(new RankingsCallback(this, country));

        // Launch featured users request
        this.pendingRequests++;
        if (this.pendingRequests > 0) {
            this.friendsAdapter.loadingIndicator.show();
        }
        this.restService.getFeaturedUsers(0, 10).enqueue(new FriendsListCallback(this));

        // Search client; its callback switches back to the UI thread
        this.searchClient = new UserSearchPresenter(new UsersCallback() {
            @Override
            public void onResultsChanged() {
                // Results are dropped once the activity is gone or finishing, so nothing is posted
                // to a closing screen.
                if (FindFriendsFragment2.this.getActivity() != null && !FindFriendsFragment2.this.getActivity().isFinishing()) {
                    FindFriendsFragment2.this.getActivity().runOnUiThread(new RunnableDispatcher(this, 2));
                }

            }
        }, this.getViewLifecycleOwner());

        return layout;
    }

    /**
     * Offline, it shows the selected source's cached list or an online-required message. Online
     * with a source, it re-filters that source's cache or starts its sign-in or request. With no
     * source, it clears the list and searches by name.
     */
    public void applySearchQuery(String query) {
        // Stored first so getSearchQuery, which filterAndShowFriends reads, sees this query.
        searchQuery = query;

        if (!AppUtils.isNetworkConnected()) {
            // Offline: show the cached friends of the selected source, if any
            rateLimiter.release();
            if (source != null) {
                hideStatusViews();
                List<User> previousItems = null;
                switch (source) {
                    case FACEBOOK:
                        previousItems = facebookFriends;
                        break;
                    case GOOGLE:
                        previousItems = gmailFriends;
                        break;
                    case TWITTER:
                        previousItems = twitterFriends;
                        break;
                }
                if (previousItems != null) {
                    filterAndShowFriends(previousItems);
                    return;
                }
            }

            // Reached offline either with no source or with a source whose cache is still null.
            CartErrorNotifier.show(getActivity(), R.string.please_make_sure_you_are_online);
        } else if (source != null) {
            // Start retrieving friends if not cached
            hideStatusViews();
            List<User> previousItems = null;
            switch (source) {
                case FACEBOOK:
                    previousItems = facebookFriends;
                    break;
                case GOOGLE:
                    previousItems = gmailFriends;
                    break;
                case TWITTER:
                    previousItems = twitterFriends;
                    break;
            }
            if (previousItems != null) {
                filterAndShowFriends(previousItems);
            } else {
                // Cleared so the previous source's rows are not shown while the new source loads.
                friendsAdapter.clear();
                switch (source) {
                    case FACEBOOK:
                        awaitingFacebookLogin = true;
                        // user_friends is always requested. With no stored access token the
                        // READ_PERMISSIONS list is added and a full login starts; otherwise the
                        // current token is refreshed with just user_friends.
                        ArrayList<String> facebookPermissions = new ArrayList(Collections.singletonList("user_friends"));
                        if (this.facebookAccessToken != null) {
                            AccessToken.refreshCurrentAccessTokenAsync(new FacebookTokenCallback(this, facebookPermissions));
                        } else {
                            facebookPermissions.addAll(Arrays.asList(DateFormats.READ_PERMISSIONS));
                            LoginManager.getInstance().logInWithReadPermissions(this.getActivity(), facebookPermissions);
                        }
                        break;
                    case GOOGLE:
                        startGmailSignIn();
                        break;
                    case TWITTER:
                        // Without a Twitter session, login is started first and
                        // TwitterLoginCallback continues from there; with one, friends are
                        // requested at once.
                        if (!app.support.TwitterSession.isLoggedIn()) {
                            gmailAuthHelper = new mm.e_2();
                            gmailAuthHelper.a(FindFriendsFragment2.this.getActivity(), new TwitterLoginCallback(this));
                        } else {
                            loadTwitterFriends();
                        }
                        break;
                }
            }
        } else {
            // Start user search
            friendsAdapter.clear();
            // Without a source, an empty query sends no search; the adapter shows its empty and
            // error states.
            if (!TextUtils.isEmpty(query)) {
                searchUsers(query);
            } else {
                friendsAdapter.setEmpty(true);
                friendsAdapter.setError(true);
            }
        }
    }

    /**
     * Does nothing if the activity is gone or finishing. With a stored Gmail token, it registers
     * this fragment as the auth listener and launches the sign-in client's intent with
     * GoogleAuthManager.REQUEST_CODE, whose result comes back through onActivityResult. With no
     * token, it hands over to signUp.
     */
    public void startGmailSignIn() {
        Activity activity = this.getActivity();
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }

            boolean hasToken = !TextUtils.isEmpty(CoreApplication.instance.getPreferences().getString("gmail_access_token", ""));
            if (hasToken) {
                GoogleAuthManager authManager = GoogleAuthManager.getInstance();
                ComponentActivity signInActivity = getActivity();
                // Set before the intent starts so the manager has this fragment to report back to
                // when the result is handled.
                authManager.authListener = this;
                // Default sign-in options extended with the contacts scope and a server auth code
                GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestScopes(new Scope("https://www.googleapis.com/auth/contacts.readonly"))
                        .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", true)
                        .build();
                authManager.signInClient = GoogleSignIn.getClient(signInActivity, signInOptions);
                signInActivity.startActivityForResult(authManager.signInClient.getSignInIntent(), GoogleAuthManager.REQUEST_CODE);
            } else {
                GoogleAuthManager.getInstance().signUp(this.getActivity(), this);
            }
        }
    }

    public void searchUsers(String query) {
        // Skipped while searchPending is set or when the rate limiter refuses; then no counter
        // changes and no request is sent.
        if (!searchPending && rateLimiter.tryAcquire()) {
            // Load-more scrolling is switched off while this page is requested.
            recyclerView.disableOnScrollListener();
            pendingRequests++;
            if (pendingRequests > 0) {
                friendsAdapter.loadingIndicator.show();
            }
            UserSearchPresenter client = searchClient;
            int searchOffset = offset;
            try {
                WebSocketSearchRequest request = new WebSocketSearchRequest();
                request.id = "1";
                request.payload = new WebSocketSearchRequestPayload();
                request.payload.search = "@" + query;
                WebSocketSearchRequestPayload payload = request.payload;
                payload.limit = 20;
                payload.offset = searchOffset;
                client.repository.send(request);
            } catch (Exception e) {
                // If building or sending throws, the results callback still runs, so the screen
                // goes through its usual results update instead of waiting for a reply.
                client.callback.onResultsChanged();
            }
        }
    }

    @Override
    public void selectSource(PillsAdapter.Source source) {
        Objects.toString(source);
        this.source = source;
        friendsAdapter.setError(false);
        friendsAdapter.pagination.hide();
        friendsAdapter.setPaginationEnabled(false);
        // The first selection reveals a hidden pill row and ends the loading state set in
        // onCreateView.
        if (pillsRecyclerView.getVisibility() == View.GONE) {
            AnimationUtils.showView(pillsRecyclerView);
            friendsAdapter.setLoading(false);
        }

        if (PillsAdapter.Source.TWITTER.equals(source)) {
            // Selecting TWITTER brings pill position 2 into view.
            pillsRecyclerView.scrollToPosition(2);
        }

        pillsAdapter.selectedSource = source;
        pillsAdapter.notifyDataSetChanged();

        if (source == null) {
            // With no source the follow-all strip is hidden, since filterAndShowFriends only
            // manages it for a source's friend list.
            AnimationUtils.hideView(this.followAllContainer);
        }
        applySearchQuery(getSearchQuery());
    }

    public void hideStatusViews() {
        friendsAdapter.setLoading(false);
        friendsAdapter.setEmpty(false);
        friendsAdapter.setError(false);
    }

    /**
     * True only when the activity is alive, has an intent, and one of LAUNCH_FACEBOOK_FRIENDS,
     * LAUNCH_GMAIL_CONTACTS or LAUNCH_TWITTER_FRIENDS is true.
     */
    public boolean hasLaunchExtra() {
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            if (this.getActivity().getIntent() == null) {
                return false;
            } else if (this.getActivity().getIntent().getBooleanExtra("LAUNCH_FACEBOOK_FRIENDS", false)) {
                return true;
            } else if (this.getActivity().getIntent().getBooleanExtra("LAUNCH_GMAIL_CONTACTS", false)) {
                return true;
            } else {
                return this.getActivity().getIntent().getBooleanExtra("LAUNCH_TWITTER_FRIENDS", false);
            }
        } else {
            return false;
        }
    }

    /**
     * Proceeds only if the caller reports a Facebook sign-in and the current token is non-empty
     * and grants user_friends; otherwise the source is deselected. Even then nothing is sent
     * unless a Facebook user id is stored, and the reply goes to UsersLoadCallback.
     */
    public void loadFacebookFriends(JSONObject object, boolean signedInWithFacebook) {
        if (signedInWithFacebook && AccessToken.getCurrentAccessToken() != null && !TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken()) && AccessToken.getCurrentAccessToken().getPermissions() != null && AccessToken.getCurrentAccessToken().getPermissions().contains("user_friends")) {
            String userName = CoreApplication.instance.getPreferences().getString("facebook_user_id", "");
            String token = AccessToken.getCurrentAccessToken() != null ? AccessToken.getCurrentAccessToken().getToken() : null;
            if (!TextUtils.isEmpty(userName)) {
                this.restService.getSocialFriends(SocialNetwork.facebook, userName, token).enqueue(new UsersLoadCallback(this));
            }
        } else {
            selectSource(null);
        }

    }

    /**
     * Requests Twitter friends for the current session's user id, sending the token and secret
     * joined with "|". This request is not counted in pendingRequests.
     */
    public void loadTwitterFriends() {
        TwitterSession session = (TwitterSession) n_2.d().a.c();
        TwitterAuthToken token = session.getAuthToken();
        this.restService.getSocialFriends(SocialNetwork.twitter, String.valueOf(session.getUserId()), token.token + "|" + token.secret).enqueue(new Callback<List<UserBackend>>() {
            @Override
            public void onResponse(Call<List<UserBackend>> call, Response<List<UserBackend>> response) {
                // Replies are ignored once the activity is gone or finishing.
                if (FindFriendsFragment2.this.getActivity() != null && !FindFriendsFragment2.this.getActivity().isFinishing()) {
                    if (response.isSuccessful()) {
                        List<UserBackend> data = response.body();
                        // A null or empty body shows the empty state and leaves twitterFriends
                        // null, so the next selection requests again.
                        if (data != null && !data.isEmpty()) {
                            handleFriendsResult(FindFriendsFragment2.this, PillsAdapter.Source.TWITTER, data);
                        } else {
                            showEmptyState(FindFriendsFragment2.this);
                        }
                    } else {
                        // An unsuccessful status reuses onFailure, which shows the error toast and
                        // the empty state.
                        onFailure(call, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<UserBackend>> call, Throwable t) {
                if (FindFriendsFragment2.this.getActivity() != null && !FindFriendsFragment2.this.getActivity().isFinishing()) {
                    CoreApplication.showToast(R.string.error);
                    showEmptyState(FindFriendsFragment2.this);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to GoogleAuthManager first. The Twitter login helper then gets request
        // code 140 results unless the result is a successful Facebook login carrying the
        // LoginFragment result extra.
        GoogleAuthManager.getInstance().handleActivityResult(requestCode, resultCode, data);
        if (!FacebookSdk.isFacebookRequestCode(requestCode) || data == null || data.getExtras() == null || !data.getExtras().containsKey("com.facebook.LoginFragment:Result") || resultCode != Activity.RESULT_OK) {
            if (requestCode == 140 && this.gmailAuthHelper != null) {
                this.gmailAuthHelper.b(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /** The search socket's callback, which knows this screen. */
    public abstract class UsersCallback implements UserSearchPresenter.UserSearchCallback {
        /**
         * Lets the anonymous subclass in onCreateView reach this fragment.
         */
        public final FindFriendsFragment2 outer = FindFriendsFragment2.this;
    }
}
