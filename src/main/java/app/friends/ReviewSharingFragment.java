/*
 * Fragment that shows review sharing options in a RecyclerView through a PriceHeaderAdapter,
 * backed by a ReviewViewModel obtained for its activity. onAttach requires the host to implement
 * TopListViewActions. onViewCreated then builds the adapter, attaches observers to the view
 * model's live data and loads the user's places from the server. It also turns on the Instagram,
 * Facebook and Twitter share targets when their preference flags are set and the matching app or
 * login is present. Share availability is stored in the view model through setShareState, which
 * the Facebook and Twitter sign-in callbacks also call with their outcome, and Facebook activity
 * results arrive through onActivityResult.
 */
package app.friends;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.databinding.FragmentReviewActionsBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.core.content.ContextCompat;
import reporting.ErrorReporter;
import database.DatabaseHelper;
import decoration.DividerDecoration;
import mm.e_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.payment.TaggedCallback;
import app.support.DateFormats;
import app.support.PlaceHelper;
import support.SharingCallbacks;
import app.support.TwitterSession;
import app.support.ViewModelHolder;
import tasks.DispatchRunnable;
import app.dalrorel.PriceHeaderAdapter;
import app.support.AppUtils;

import soltator.web.app.R;

public class ReviewSharingFragment extends Fragment
    implements PriceHeaderAdapter.ReviewActionsListener
{
    /**
     * Created in onViewCreated. The Facebook paths set its facebookFailed flag and redraw adapter
     * position 2.
     */
    public PriceHeaderAdapter adapter;

    /**
     * Consulted only in onActivityResult, and only when non-null, to pass Facebook results on.
     */
    public CallbackManager callbackManager;

    // Access token will be null if user not already logged in with Facebook
    public AccessToken accessToken;

    /**
     * Run when onActivityResult sees a finished Facebook feed dialog; skipped while null.
     */
    public ReviewViewModel.Completion shareCallback;

    public e_2 analyticsTracker;

    public FragmentReviewActionsBinding reviewActionsBinding;

    public ReviewViewModel viewModel;

    /**
     * The host activity, cast in onAttach and handed to the adapter.
     */
    public TopListViewActions callbacks;

    /**
     * Set to 0 by the static block at the end of the class.
     */
    public static final int ZERO;


    public final SharingCallbacks sharingCallbacks =
        new SharingCallbacks();
    /**
     * Builds a display title. The user's local correction of the wine name takes priority over the
     * vintage's own wine name. Returns null when the user vintage has no corrected name and no
     * vintage is given.
     */
    public static String getVintageTitle(UserVintage userVintage, Vintage vintage)
    {
        String title = null;
        if (userVintage != null && userVintage.getLocal_corrections() != null &&
            !TextUtils.isEmpty(userVintage.getLocal_corrections().getWine_name()))
        {
            title = userVintage.getLocal_corrections().getWine_name();
            // A corrected year is used when present; an empty corrected year falls back to the
            // vintage's year.
            String vintageName =
                TextUtils.isEmpty(userVintage.getLocal_corrections().getVintage_year()) ?
                    vintage.getYear() :
                    userVintage.getLocal_corrections().getVintage_year();
            // The year is appended only when the vintage itself has a year, even if a corrected
            // year exists. Example: corrected name "Red", corrected year "2015" and vintage year
            // "2014" give "Red 2015". The same correction with an empty vintage year gives just
            // "Red".
            if (!TextUtils.isEmpty(vintage.getYear()))
            {
                title += " " + (vintageName != null ? vintageName : "");
            }
        }
        else if (vintage != null)
        {
            // Without a year, only the wine name is used, or an empty string when the name is
            // null. With a year, for example name "Red" and year "2014", the result is "Red 2014".
            if (TextUtils.isEmpty(vintage.getYear()))
            {
                title = vintage.getLocal_wine().getName() != null? vintage.getLocal_wine().getName(): "";
            }
            else
            {
                title = (vintage.getLocal_wine().getName() != null? vintage.getLocal_wine().getName(): "") + " " + vintage.getYear();
            }
        }
        return title;
    }

    public File photoFile;

    /**
     * Used by loadUserPlaces, so it must be non-null when onViewCreated runs and no place is
     * loaded yet.
     */
    public SoltatorGoRestInterface soltatorRestApi;



    /**
     * Stores the flag first. With a stored token, it refreshes the token and requests the user's
     * profile from the Graph API, passing the reply to a TaggedCallback with tag 6. Without a
     * stored token, it starts a Facebook login for read permissions instead.
     */
    public final void requestFacebookProfile(boolean checkedPermissionAlready)
    {
        this.facebookRequested = checkedPermissionAlready;
        // The branch depends on this fragment's accessToken field, not on the SDK's current token.
        if (accessToken != null)
        {
            AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback()
            {
                @Override
                public void OnTokenRefreshed(AccessToken currentToken)
                {
                    // The token has been granted
                    accessToken = currentToken;
                    // The refreshed token replaces the stored one before the request is built, so
                    // the profile request uses the new token.
                    GraphRequest request = GraphRequest.newMeRequest(accessToken, new TaggedCallback(6, ReviewSharingFragment.this, currentToken));

                    Bundle parameters = new Bundle();
                    // Limits the profile reply to these fields.
                    parameters.putString("fields", "email, id, name, link, first_name, last_name, locale");
                    request.setParameters(parameters);
                    request.executeAsync();
                }

                @Override
                public void OnTokenRefreshFailed(FacebookException exception)
                {
                    // A failed refresh flags the adapter and redraws only position 2.
                    adapter.facebookFailed = true;
                    adapter.notifyItemChanged(2);
                }
            });

        }
        else
        {
            try
            {
                // Any exception from starting the login is logged and reported instead of being
                // thrown.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(DateFormats.READ_PERMISSIONS));
            }
            catch (Exception e)
            {
                Log.e("ReviewActionsFragment", "Exception", e);
                (ErrorReporter.getInstance()).report(e);
            }
        }
    }


    public boolean facebookRequested;

    /**
     * Opens the store listing for a package through a market: link. If no activity handles that
     * link, it retries with the web address.
     */
    public final void openPlayStore(String packageName)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            startActivity(intent);
        }
        catch (ActivityNotFoundException anfe)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(intent);
        }
    }

    /**
     * Reads back from the view model, which setShareState writes through setRating.
     */
    public final boolean canShare(PriceHeaderAdapter.ShareTarget shareTarget)
    {
        return viewModel.hasRating(shareTarget);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only Facebook request codes are handled, and only when the result intent has extras.
        if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            Bundle extras = null;
            if (data != null) {
                extras = data.getExtras();
            }
            if (extras != null) {

                String action = extras.getString("com.facebook.platform.protocol.PROTOCOL_ACTION");
                // A finished feed dialog counts as a completed share.
                if ("com.facebook.platform.action.request.FEED_DIALOG".equals(action) &&
                    shareCallback != null) {
                    shareCallback.onComplete();
                }
                // A login result always flags Facebook as failed and redraws position 2. A result
                // other than RESULT_OK also turns Facebook sharing off, shows an error toast and
                // returns before the callback manager sees the result.
                if (extras.containsKey("com.facebook.LoginFragment:Result")) {
                    PriceHeaderAdapter.ShareTarget shareTarget = PriceHeaderAdapter.ShareTarget.FACEBOOK;
                    adapter.facebookFailed = true;
                    adapter.notifyItemChanged(2);
                    if(resultCode != Activity.RESULT_OK)
                    {
                        setShareState(shareTarget, false);
                        CoreApplication.showToast(R.string.error);
                        return;
                    }
                }

                // Successful login results and all other Facebook results with extras reach the
                // callback manager.
                if(callbackManager != null)
                {
                    callbackManager.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Attaching to a context that does not implement TopListViewActions throws, so callbacks
        // is set whenever attach succeeds.
        if (context instanceof TopListViewActions)
            callbacks = (TopListViewActions) context;
        else
            throw new ClassCastException("activity must implement Callback");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        reviewActionsBinding =
            FragmentReviewActionsBinding.inflate(inflater, container, false);
        // With no item animator, updates such as notifyItemChanged(2) redraw without change
        // animations.
        reviewActionsBinding.reviewActions.setItemAnimator(null);
        return reviewActionsBinding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Uses callbacks from onAttach, so attaching must have succeeded first.
        adapter = new PriceHeaderAdapter(callbacks, this);

        viewModel = ViewModelHolder.getInstance().getViewModel(requireActivity(), ReviewViewModel.class);
        // Observers are bound to the view's lifecycle, so they stop when the view is destroyed and
        // are added again for the next view.
        viewModel.place.observe(getViewLifecycleOwner(),
            new ReviewShareObserver(this, 0));

        // Runs once the place observer exists, and only fetches when no place is loaded yet.
        loadUserPlaces();

        viewModel.price.observe(getViewLifecycleOwner(),
            new PriceIntentObserver(this, 0));

        viewModel.vintageIds.observe(getViewLifecycleOwner(),
            new com.stripe.android.a_2(this, 17));

        viewModel.savingRating.observe(getViewLifecycleOwner(),
            new com.stripe.android.payments.paymentlauncher.a_2(this, 17));

        viewModel.ratingsByType.observe(getViewLifecycleOwner(),
            new com.stripe.android.paymentsheet.d_2(this, 17));


        viewModel.completion.observe(getViewLifecycleOwner(),
            new ReviewShareObserver(this, 1));

        RecyclerView.ItemDecoration itemDecoration = new DividerDecoration(getContext());
        Drawable dividerDrawable = ContextCompat.getDrawable(getContext(), R.drawable.smoke_bright_backdrop_divider);
        ((DividerDecoration)itemDecoration).setDrawable(dividerDrawable);
        reviewActionsBinding.reviewActions.addItemDecoration(itemDecoration);

        reviewActionsBinding.reviewActions.setAdapter(adapter);

        analyticsTracker = new e_2();

        viewModel.intent.observe(getViewLifecycleOwner(),
            new PriceIntentObserver(this, 1));

        // Each share target is turned on only when its preference flag is true (the default is
        // false) and the matching app or login is present. No target is turned off here.
        boolean instagramSharingEnabled =
            CoreApplication.instance.getPreferences().getBoolean("instagram_sharing_button", false);

        if (instagramSharingEnabled &&
            AppUtils.isAppInstalled(getActivity(),
                "com.instagram.android"))
        {
            setShareState(PriceHeaderAdapter.ShareTarget.INSTAGRAM,
                true);
        }

        boolean fbSharingEnabled =
            CoreApplication.instance.getPreferences()
                .getBoolean("fb_sharing_button",
                    false);

        // Facebook needs a current token with a non-empty token string. The stored
        // profile_modified flag is passed on as the checkedPermissionAlready argument.
        if (AccessToken.getCurrentAccessToken() != null && !TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken())
            && fbSharingEnabled) {
            boolean allowedExtendedReadPermissions = CoreApplication.instance.getPreferences().getBoolean("profile_modified", false);
            requestFacebookProfile(allowedExtendedReadPermissions);
        }


        boolean twitterSharingEnabled =
            CoreApplication.instance.getPreferences().getBoolean("twitter_sharing_button", false);
        final boolean isTwitterSessionPresent = TwitterSession.isLoggedIn();
        if (isTwitterSessionPresent && twitterSharingEnabled)
        {
            // Enable share button
            setShareState(PriceHeaderAdapter.ShareTarget.TWITTER,
                true);
        }

        // Task 23 runs on a new plain thread, away from the main thread.
        final Runnable runnable = new DispatchRunnable(this, 23);
        Thread background = new Thread(runnable);
        background.start();

    }


    /**
     * Fetches the user's offline places only when the view model has no place yet. On a successful
     * reply, it saves every place inside one database transaction and posts the local ids of at
     * most the first two places to vintageIds. Network failures and unsuccessful replies change
     * nothing.
     */
    public final void loadUserPlaces()
    {
        if (viewModel.place.getValue() == null)
        {
            soltatorRestApi.getUserOfflinePlaces(CoreApplication.getUserId()).
                enqueue(new Callback<List<PlaceBackend>>()
                {
                    @Override
                    public void onResponse(Call<List<PlaceBackend>> call,
                                  Response<List<PlaceBackend>> response)
                    {
                        if (response.isSuccessful())
                        {
                            List<PlaceBackend> backendPlaces = response.body();
                            ArrayList<Long>
                                places = new ArrayList<Long>();
                            // endTransaction sits in finally, so the transaction is closed even
                            // when a save throws. setTransactionSuccessful is reached only after
                            // every save has completed.
                            DatabaseHelper.beginTransaction();
                            try
                            {
                                for (PlaceBackend backendPlace : backendPlaces)
                                {
                                    PlaceHelper.savePlace(
                                        backendPlace, false);
                                    // Only the first two ids are kept. Example: with five places,
                                    // all five are saved, but the list holds the ids of the first
                                    // and second.
                                    if (places.size() < 2)
                                        places.add(backendPlace.getLocal_id());
                                }
                                DatabaseHelper.setTransactionSuccessful();
                            }
                            finally
                            {
                                DatabaseHelper.endTransaction();
                            }

                            // postValue hands the ids to vintageIds observers on the main thread.
                            viewModel.vintageIds.postValue(places);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<PlaceBackend>> call,
                                  Throwable t)
                    {
                        
                    }
                });
        }

    }

    /**
     * Share availability is stored in the view model, not in this fragment, and canShare reads it
     * back from there.
     */
    public final void setShareState(PriceHeaderAdapter.ShareTarget shareTarget, boolean state)
    {
        viewModel.setRating(shareTarget, state);
    }

    /** Signs in to Twitter when Twitter sharing is turned on; the sign-in's result is handed back to it. */
    public final mm.e_2 twitterConnector = new mm.e_2();

    /** Told the outcome of linking the Facebook account: sharing to Facebook is on only after a success. */
    public final Callback<Void> shareListener = new Callback<Void>()
    {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response)
        {
            // A reply with an error status also turns Facebook sharing off, but without the toast
            // that a network failure shows.
            setShareState(PriceHeaderAdapter.ShareTarget.FACEBOOK, response.isSuccessful());
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t)
        {
            setShareState(PriceHeaderAdapter.ShareTarget.FACEBOOK, false);
            CoreApplication.showToast(R.string.error);
        }
    };



    static
    {
        ZERO =
                0;
    }
}
