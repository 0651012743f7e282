/*
 * Turns a deferred action into a Runnable. The constructor stores an integer kind and two untyped
 * objects, and run() switches on kind, casts both objects to the types that branch expects, then
 * performs one action. The branches cover Fragment strict-mode reporting, profile installation,
 * Facebook app events, date-field errors, App Check token storage, Firebase calls and updates to
 * several activities and fragments. Some branches block on network or task I/O and then hand their
 * result to the main thread by posting another dispatcher with its own kind, so those kinds must
 * run off the main thread. Any kind that matches no case falls through to list processing.
 */
package app.tasks3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import app.results.ResultCallback;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.InternalAppEventsLogger;
import com.facebook.FacebookSdk;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.facebook.login.LoginLogger;
import com.google.android.material.datepicker.a0_2;
import com.google.android.material.datepicker.c_2;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.util.Timer;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseVintageActivity;
import com.soltator.activities.EditorNoteActivity;
import com.soltator.activities.MoodImageDetailsActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.camera.ImportPictureActivity;
import com.soltator.camera.ImportProfilePictureActivity;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.MarketSectionActivity;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.CustomHorizontalScroll;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.UpdateUserPhotoWorker;

import app.callbacks.StyleBrowserActivity2;
import app.callbacks3.RunnableDispatcher;
import app.friends.ProfileFragment2;
import app.market.ListItemFragment;
import app.support.AddressFormatRegistry;
import app.support.CameraUtils;
import app.support.MainHandlers;

import androidx.core.view.ViewCompat;

import analytics.Analytics;
import app.editor.EditorNoteRunContext;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import me.relex.circleindicator.CircleIndicator3;

import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;

import api.CountryCodeHelper;
import app.appcheck.StoredToken;
import app.appcheck.TokenManager;
import app.appcheck.TokenStorage;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import app.challenges.ChallengeManager;
import app.components.PendingCallbacks;
import androidx.exifinterface.media.ExifInterface;
import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.inject.Provider;
import app.lists.ListProcessor;
import retrofit2.Response;
import app.profile.UserProfilePresenter;
import androidx.core.content.ContextCompat;
import reporting.ErrorReporter;
import app.appcheck.AppToken;
import app.util.Tuple;
import androidx.work.ExistingWorkPolicy;
import app.support.AppUtils;

import soltator.web.app.R;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, on a target object with one argument.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 23 each have their own case, and every other value
     * reaches the default branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. Its runtime type must match the cast in that branch,
     * or run() throws ClassCastException.
     */
    public final Object target;
    /**
     * Second input of the branch, cast like target. Kinds 12, 15 and 22 and the default branch
     * accept null here and handle it explicitly.
     */
    public final Object argument;

    /**
     * Stores the three values without checks, so a wrong kind or a mismatched object only shows up
     * when run() executes.
     */
    public TaskRunnable(int convention, Object task, Object data_set) {
        this.kind = convention;
        this.target = task;
        this.argument = data_set;
    }

    @Override
    public final void run() {
        // Each case returns on its own, so no case falls through into the next.
        switch (kind) {

            // Forwards the violation to the listener held by the strict-mode policy.
            case 0:
                FragmentStrictMode.Policy policy = (FragmentStrictMode.Policy) target;
                Violation violation = (Violation) argument;
                policy.getListener$fragment_release().onViolation(violation);
                return;

            case 1:
                ProfileInstallerInitializer compilerInitializer = (ProfileInstallerInitializer) target;
                Context runnable_app_context = (Context) argument;
                Handler queue;
                // From API 28 the handler is asynchronous, so its messages are not held back by
                // synchronization barriers on the main looper. Older versions use a plain
                // main-looper handler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Looper queue_looper = Looper.getMainLooper();
                    queue = Handler.createAsync(queue_looper);

                } else {
                    queue = new Handler(Looper.getMainLooper());
                }
                // nextInt(max(1000, 1)) yields 0 to 999, so with the added 5000 the write is
                // scheduled between 5000 and 5999 ms after this runs. For example, a draw of 250
                // gives 5250 ms.
                Random queue_random = new Random();
                int delay = queue_random.nextInt(Math.max(1000, 1));
                // The delayed message runs on the main thread, and it starts a new thread for the
                // profile write so the file work stays off the main looper.
                queue.postDelayed(() -> new Thread(() -> ProfileInstaller.writeProfile(runnable_app_context)).start(), delay + 5000);
                return;

            case 2:
                // Queues the Facebook app event under its access-token and app-id pair.
                AppEventQueue.add((AccessTokenAppIdPair) target, (AppEvent) argument);
                return;

            case 3:
                String accessTokenAppId = (String) target;
                String jsonString = (String) argument;
                // The event is logged only when the suggested-events manager treats the id as
                // producing production events; otherwise the JSON is dropped.
                if (SuggestedEventsManager.isProductionEvents$facebook_core_release(accessTokenAppId)) new InternalAppEventsLogger(FacebookSdk.getApplicationContext()).logEventFromSE(accessTokenAppId, jsonString);
                return;

            case 4:
                // Logs a login heartbeat event under the login logger's application id, with the
                // bundle as its parameters.
                new InternalAppEventsLogger(FacebookSdk.getApplicationContext(), ((LoginLogger) target).getApplicationId()).logEventImplicitly(LoginLogger.EVENT_NAME_LOGIN_HEARTBEAT, (Bundle) argument);
                return;

            case 5:
                c_2 dateInputWatcher = (c_2) target;
                String charSequence = (String) argument;
                TextInputLayout textInputLayout = dateInputWatcher.a;
                DateFormat dateFormat = dateInputWatcher.b;
                Context context = textInputLayout.getContext();
                // Builds a three-line error: the invalid-format message, the expected pattern, and
                // an example date formatted from a0_2.f(). Spaces in the pattern and the example
                // are replaced with char 160, the non-breaking space, so neither wraps across
                // lines.
                textInputLayout.setError(context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format) + "\n" + String.format(context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format_use), charSequence.replace(' ', (char) 160)) + "\n" + String.format(context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format_example), dateFormat.format(new Date(a0_2.f().getTimeInMillis())).replace(' ', (char) 160)));
                dateInputWatcher.a();
                return;

            case 6:
                TokenManager tokenStateResult = (TokenManager) target;
                AppToken token = (AppToken) argument;
                TokenStorage storageHelper = tokenStateResult.storage;
                // A StoredToken is written as JSON with token, receivedAt and expiresIn and tagged
                // DEFAULT_APP_CHECK_TOKEN. Any other AppToken is written as its raw token string
                // and tagged UNKNOWN_APP_CHECK_TOKEN, so a reader can tell the two formats apart
                // by the type key.
                if (token instanceof StoredToken) {
                    SharedPreferences.Editor editor = storageHelper.preferences.edit();
                    StoredToken tokenResult_new_token = (StoredToken) token;
                    String tokenJsonString = null;
                    try {
                        JSONObject json = new JSONObject();
                        json.put("token", tokenResult_new_token.token);
                        json.put("receivedAt", tokenResult_new_token.receivedAt);
                        json.put("expiresIn", tokenResult_new_token.expiresIn);
                        tokenJsonString = json.toString();
                    } catch (JSONException exception) {
                        // If serialization fails, the error is logged and tokenJsonString stays
                        // null, and that null value is what the following put writes.
                        Log.e("ub.b", "Could not serialize token: " + exception.getMessage());
                    }
                    // apply() writes to disk asynchronously, so this branch does not wait on
                    // storage.
                    editor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", tokenJsonString).putString("com.google.firebase.appcheck.TOKEN_TYPE", "DEFAULT_APP_CHECK_TOKEN").apply();
                } else {
                    storageHelper.preferences.edit().putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", token.getToken()).putString("com.google.firebase.appcheck.TOKEN_TYPE", "UNKNOWN_APP_CHECK_TOKEN").apply();
                }
                return;

            case 7: {
                PendingCallbacks pendingTokenStateListeners = (PendingCallbacks) target;
                Provider listener = (Provider) argument;
                // Locking on the holder keeps the null check on values and the add that follows
                // atomic against other code that locks the same object.
                synchronized (pendingTokenStateListeners) {
                    // While values is still null, the provider is parked unresolved in
                    // pendingSources. Once values exists, the provider is resolved at once with
                    // get() and its result is stored.
                    if (pendingTokenStateListeners.values == null) {
                        pendingTokenStateListeners.pendingSources.add(listener);
                    } else {
                        pendingTokenStateListeners.values.add(listener.get());
                    }
                }
                return;
            }

            case 8: {
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                TaskCompletionSource topicTask = (TaskCompletionSource) argument;
                try {
                    // Tasks.await blocks until the token task finishes and throws when called on
                    // the main thread, so this kind must run on a background thread. Any exception
                    // from the await, including interruption or a failed task, goes to
                    // setException, so the waiting task always completes.
                    topicTask.setResult(Tasks.await(firebaseMessaging.getToken()));
                    return;
                } catch (Exception exception) {
                    topicTask.setException(exception);
                    return;
                }
            }

            case 9:
                CpuGaugeCollector transportManager = (CpuGaugeCollector) target;
                Timer tcDrain = (Timer) argument;
                // One reading is taken; a failed one is dropped and never queued.
                transportManager.collectOnce(tcDrain);
                return;

            case 10: {

                EditorNoteRunContext noteEditRequest_replyView = (EditorNoteRunContext) target;
                Activity activity = (EditorNoteActivity) argument;
                Toolbar toolbar = noteEditRequest_replyView.toolbar;
                // Gives the toolbar an elevation of 1, then colors the status bar with
                // ruby_bold_247 resolved against the activity.
                ViewCompat.setElevation(toolbar, 1.0f);
                int color_nouveau_admin_bar = ContextCompat.getColor(activity, R.color.ruby_bold_247);
                activity.getWindow().setStatusBarColor(color_nouveau_admin_bar);
                return;

            }

            case 11:
                MoodImageDetailsActivity moodImageDetailsActivity = (MoodImageDetailsActivity) target;
                MoodImageDetailsActivity.MoodImageAdapterListener moodImageAdapterListener = (MoodImageDetailsActivity.MoodImageAdapterListener) argument;
                // The adapter is attached before any position lookup, so setCurrentItem below has
                // items to select.
                moodImageDetailsActivity.viewPager.setAdapter(moodImageDetailsActivity.adapter);
                // The page indicator is wired up and shown only for two or more images. With a
                // single image, the indicator keeps whatever visibility its layout gives it.
                if (moodImageDetailsActivity.adapter.getItemCount() > 1) {
                    CircleIndicator3 indicator = (CircleIndicator3) moodImageDetailsActivity.findViewById(R.id.indicator);
                    indicator.setViewPager(moodImageDetailsActivity.viewPager);
                    indicator.setVisibility(View.VISIBLE);
                }
                // Jumps straight to the page of the given item without a smooth scroll, at the
                // index that positionOf returns for that item.
                moodImageDetailsActivity.viewPager.setCurrentItem(moodImageDetailsActivity.adapter.positionOf(moodImageAdapterListener), false);
                return;

            case 12:
                SearchWineActivity searchWineActivity = (SearchWineActivity) target;
                View v = (View) argument;
                // Every remembered item other than v is reset with fullScroll and disabled.
                for (View longPressedItem : searchWineActivity.longPressedItems) {
                    if (longPressedItem != null && longPressedItem != v) {
                        ((CustomHorizontalScroll) longPressedItem).fullScroll(17);
                        ((CustomHorizontalScroll) longPressedItem).setDisableStatus(true);
                    }
                }

                // After the reset, the list holds at most one view: v itself, or nothing when v is
                // null. In the null case every remembered item was reset.
                searchWineActivity.longPressedItems.clear();

                if (v != null) {
                    searchWineActivity.longPressedItems.add(v);
                }
                return;

            case 13:
                BaseVintageActivity baseVintageActivity = (BaseVintageActivity) target;
                List finalFavoritesList = (List) argument;
                // Any exception while setting, refreshing or binding the items is swallowed, and
                // onListUpdated is called either way.
                try {
                    baseVintageActivity.vintageList.setItems(finalFavoritesList);
                    baseVintageActivity.vintageList.refresh();
                    baseVintageActivity.bindVintageList(baseVintageActivity.vintageList);
                } catch (Exception ignore) {
                }
                baseVintageActivity.onListUpdated();
                return;

            case 14:

                BaseVintageActivity baseVintageActivity2 = (BaseVintageActivity) target;
                Statistics statistics = (Statistics) argument;

                // The average rating picks the hint. Up to 3.0 is below average, above 3.0 and
                // under 3.8 is above average, 3.8 to 4.1 inclusive is pretty good, and above 4.1
                // is very rare. For example, 3.9 fails the first two tests and passes the third.
                float _userRating = statistics.ratingsAverage;
                // The guide-shown event is tracked before the hint is chosen, so it is sent for
                // every average.
                baseVintageActivity2.analytics.track(Analytics.AnalyticsEvent.REMINDERS_GUIDE_SHOW, "Guide", "Avr rating explainer");

                if (_userRating <= 3f) {
                    baseVintageActivity2.binding.ratingHint.setText(R.string.thats_below_average);
                } else if (_userRating < 3.8f) {
                    baseVintageActivity2.binding.ratingHint.setText(R.string.thats_above_average);
                } else if (_userRating <= 4.1f) {
                    baseVintageActivity2.binding.ratingHint.setText(R.string.thats_pretty_good);
                } else {
                    baseVintageActivity2.binding.ratingHint.setText(R.string.thats_very_rare);
                }

                baseVintageActivity2.binding.ratingHint.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(baseVintageActivity2.getBaseContext(),
                        R.anim.slide_in_up);

                // The slide-in animation and the fade from alpha 0 to 1 run together. Alpha is
                // zeroed right after the slide starts so the fade begins from invisible, and the
                // fade lasts the platform's long animation time.
                baseVintageActivity2.binding.ratingHint.startAnimation(anim);
                baseVintageActivity2.binding.ratingHint.setAlpha(0);
                baseVintageActivity2.binding.ratingHint.setVisibility(View.VISIBLE);
                baseVintageActivity2.binding.ratingHint.animate()
                        .alpha(1f)
                        .setDuration(baseVintageActivity2.getResources().getInteger(android.R.integer.config_longAnimTime))
                        .start();
                return;

            case 15: {
                // Loads the picked picture, corrects its rotation, downsizes it, and then either
                // queues it for upload or returns it to the caller as a file.
                ImportProfilePictureActivity profilePictureActivity = (ImportProfilePictureActivity) target;
                Intent data_intent = (Intent) argument;
                Bitmap original;
                try {
                    // The first choice is a resized copy under cache/tmp, named after the last
                    // path segment of imageUri. Picasso loads it with memory and network caching
                    // turned off, so nothing is read from or kept in its caches, and the file is
                    // deleted once read.
                    File resizedImagePath = new File(profilePictureActivity.getCacheDir() + "/tmp/" + profilePictureActivity.imageUri.getLastPathSegment());
                    RequestCreator bitmapRequest = Picasso.get().load(resizedImagePath);
                    bitmapRequest.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                    bitmapRequest.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
                    original = bitmapRequest.get();
                    resizedImagePath.delete();
                } catch (Exception e) {
                    // If loading the cached copy fails for any reason, the picked image in the
                    // result intent is the fallback. Without an intent there is nothing to load,
                    // so the error is reported and the activity ends cancelled.
                    if (data_intent == null) {
                        ErrorReporter.getInstance().report(e);
                        profilePictureActivity.setResult(Activity.RESULT_CANCELED);
                        profilePictureActivity.finish();
                        return;
                    }
                    try {
                        try {
                            original = MediaStore.Images.Media.getBitmap(profilePictureActivity.getContentResolver(), data_intent.getData());
                        } catch (SecurityException securityException) {
                            ErrorReporter.getInstance().report(securityException);
                            profilePictureActivity.finish();
                            return;
                        }
                        if (original == null) {
                            ErrorReporter.getInstance().report(new Throwable("Imported file resulted in a null bitmap using uri: " + data_intent.getData()));
                            profilePictureActivity.setResult(Activity.RESULT_CANCELED);
                            profilePictureActivity.finish();
                            return;
                        }
                        int photoRotation = 0;
                        // The document-provider rotation is used only for a document URI when
                        // storage read permission is granted (0 is PERMISSION_GRANTED). Any other
                        // URI goes through the media-store rotation lookup.
                        if (DocumentsContract.isDocumentUri(profilePictureActivity, data_intent.getData())
                                && ContextCompat.checkSelfPermission(profilePictureActivity, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                            photoRotation = ImportPictureActivity.getDocumentRotation(profilePictureActivity, data_intent.getData());
                        } else {
                            photoRotation = ImportPictureActivity.getMediaRotation(profilePictureActivity, data_intent.getData());
                        }
                        int exifRotation = 0;
                        // EXIF is consulted only when neither lookup gave a rotation. The image is
                        // first copied to a temp file because ExifInterface is opened here by file
                        // path.
                        if (photoRotation == 0) {
                            File exifPhotoFile = ImportPictureActivity.copyToTempFile(profilePictureActivity, profilePictureActivity.getContentResolver(), data_intent.getData());
                            if (exifPhotoFile != null) {
                                ExifInterface exif = new ExifInterface(exifPhotoFile.getAbsolutePath());
                                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                                // EXIF orientation 3 means 180 degrees, 6 means 90 and 8 means
                                // 270. Any other value, including the default 0, leaves the image
                                // unrotated.
                                if (orientation == 3) {
                                    exifRotation = 180;
                                } else if (orientation == 6) {
                                    exifRotation = 90;
                                } else if (orientation == 8) {
                                    exifRotation = 270;
                                }
                            }
                        }

                        Matrix photoMatrix = new Matrix();
                        // At most one rotation is applied, and the provider's value takes priority
                        // over EXIF. An untouched matrix leaves the pixels as they are.
                        if (photoRotation != 0) {
                            photoMatrix.preRotate(photoRotation);
                        } else if (exifRotation != 0) {
                            photoMatrix.preRotate(exifRotation);
                        }

                        Bitmap rotatedBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), photoMatrix, true);
                        // createBitmap can return the same instance when no transform is needed,
                        // so the original is recycled only when a new bitmap was made. Recycling
                        // the shared instance would invalidate the result.
                        if (original != rotatedBitmap) {
                            original.recycle();
                            original = rotatedBitmap;
                        }
                    } catch (IOException ioException) {
                        // An IOException while loading, copying to the temp file or reading EXIF
                        // ends the activity with RESULT_CANCELED.
                        profilePictureActivity.setResult(Activity.RESULT_CANCELED);
                        profilePictureActivity.finish();
                        return;
                    }

                }
                try {
                    // Both loading paths meet here. A null bitmap at this point is reported, and
                    // the activity ends cancelled.
                    if (original == null) {
                        ErrorReporter.getInstance().report(new Throwable("ImportProfilePictureActivity: Imported file resulted in a null bitmap"));
                        profilePictureActivity.setResult(Activity.RESULT_CANCELED);
                        profilePictureActivity.finish();
                    } else {
                        // Scales the image to a 400 by 400 bound, then recycles the full-size
                        // bitmap because only the scaled one is used below.
                        Bitmap downscaledImage = ImportPictureActivity.scaleBitmap(original, 400, 400);
                        original.recycle();

                        // A non-zero user id sends the image down the upload path. REPLACE drops
                        // any still-pending job under the same unique name, so only the newest
                        // picture is kept in the queue.
                        if (CoreApplication.getUserId() != 0) {
                            // Put the bitmap to disk so we can upload it later in a WorkManager job.
                            CameraUtils.compressToFile(downscaledImage, new File(profilePictureActivity.getBaseContext().getCacheDir(), "user_profile_image"));
                            ConnectedWorker.enqueueUnique("queue_user_photo", UpdateUserPhotoWorker.class, ExistingWorkPolicy.REPLACE);

                            // When offline, the activity finishes right away. When online, this
                            // branch leaves it open and sets no result.
                            if (!AppUtils.isNetworkConnected()) {
                                profilePictureActivity.finish();
                            }
                        } else {
                            // Without a user id, nothing is uploaded. The saved file path goes
                            // back to the caller as RESULT_IMAGE with RESULT_OK.
                            Intent returnIntent = new Intent();
                            File file = CameraUtils.createImageFile();
                            CameraUtils.compressToFile(downscaledImage, file);
                            returnIntent.putExtra("RESULT_IMAGE", file.toString());
                            profilePictureActivity.setResult(Activity.RESULT_OK, returnIntent);
                            profilePictureActivity.finish();
                        }
                    }
                } catch (IOException e) {
                    // A failure while writing the image file cancels the import.
                    profilePictureActivity.setResult(Activity.RESULT_CANCELED);
                    profilePictureActivity.finish();
                }
                return;
            }

            case 16:
                WineClubOrderSummaryActivity.StripeCallback backendError = (WineClubOrderSummaryActivity.StripeCallback) target;
                Throwable error = (Exception) argument;
                // Hides the progress indicator, logs the error with its stack trace, and shows its
                // message in a toast.
                backendError.activity.hideProgress();
                Log.e("WineClubOrderSummaryActivity", "onError", error);
                CoreApplication.getUserId();
                CoreApplication.showToast(error.getMessage());
                return;

            case 17:
                ProfileFragment2 profileFragment = (ProfileFragment2) target;
                View contentLayout_0 = (View) argument;
                // Sets the content view's layout height to the root view's current height. Only
                // the layout-params field is changed here.
                contentLayout_0.getLayoutParams().height = profileFragment.rootView.getHeight();
                return;

            case 18:
                ProfileFragment2 profileFragment2 = (ProfileFragment2) target;
                UserVintage rateUserVintage = (UserVintage) argument;
                // Looks up the challenges tied to rating this vintage, then posts them to the
                // activity's UI thread as dispatcher kind 18.
                ArrayList<Tuple<UserAdventure, Challenge>> ratingChallenges = ChallengeManager.getInstance().findChallenges(rateUserVintage, Challenge.Action.RATE);
                profileFragment2.getActivity().runOnUiThread(new app.tasks.DispatchRunnable(18, profileFragment2, ratingChallenges));
                return;

            case 19:
                List priceAvr_productMargins = (List) target;
                MainHandlers.PriceAvailabilityCallback MarketAvrPriceListener = (MainHandlers.PriceAvailabilityCallback) argument;

                // Fetches price availability for the list on the current thread, then posts the
                // response to the main handler as dispatcher kind 20 for the listener.
                PriceAvailabilityResponse priceAvailabilityResponse = MainHandlers.fetchPriceAvailability(priceAvr_productMargins);
                MainHandlers.handler.post(new DispatchRunnable(20,
                        MarketAvrPriceListener,
                        priceAvailabilityResponse));

                return;

            case 20:
                AddressFormatRegistry.ResultListener listener_countryCode = (AddressFormatRegistry.ResultListener) target;
                String countryCode = (String) argument;
                // Passes the country code string straight to the listener.
                listener_countryCode.onResult(countryCode);
                return;

            case 21:
                StyleBrowserActivity2 activity_styleBrowser = (StyleBrowserActivity2) target;
                Intent styleBrowser2_intent = (Intent) argument;
                // Starts the activity that the intent describes from the style browser.
                activity_styleBrowser.startActivity(styleBrowser2_intent);
                return;

            case 22:
                MarketSectionActivity marketSectionActivity = (MarketSectionActivity) target;
                WineClubSubscriptionInfo wFK_subscription = (WineClubSubscriptionInfo) argument;
                // A null subscription closes the market section with its exit transition.
                // Otherwise the subscription is stored on the activity and passed to the
                // presenter.
                if (wFK_subscription != null) {
                    marketSectionActivity.subscriptionInfo = wFK_subscription;
                    marketSectionActivity.subscriptionPresenter.setSubscription(wFK_subscription);
                } else {
                    marketSectionActivity.supportFinishAfterTransition();
                }
                return;

            case 23:
                ListItemFragment listItemFragment = (ListItemFragment) target;
                UserProfilePresenter userProfilePresenter = (UserProfilePresenter) argument;
                // The country preference defaults to an empty string, which skips the lookup
                // entirely. The state preference defaults to null before it is turned into a state
                // code using the activity's resources.
                String selectedLocationCountryCode = CoreApplication.instance.getPreferences().getString(
                        "pref_key_country", "");
                String selectedLocationStateName_code = Address.getStateCode(
                        CoreApplication.instance.getPreferences().getString(
                        "pref_key_state", null),
                        listItemFragment.activity.getResources());
                if (!TextUtils.isEmpty(selectedLocationCountryCode)) {
                    try {
                        CountryCodeHelper.getInstance();
                        // execute() runs the request synchronously, so this kind must run off the
                        // main thread. The country code is passed as both of the first two
                        // parameters.
                        final Response<CountryManager> selectedLocationUSState_response = CountryCodeHelper.getRestInterface()
                                .getCountryManager(selectedLocationCountryCode, selectedLocationCountryCode, selectedLocationStateName_code)
                                .execute();
                        if (selectedLocationUSState_response != null && selectedLocationUSState_response.isSuccessful()) {
                            CountryManager selectedLocationUSState = selectedLocationUSState_response.body();
                            // The result reaches the presenter on the UI thread only when all of
                            // these hold: the response succeeded, it has a body, its user has an
                            // alias, and the activity is not finishing. An IOException or any
                            // failed check ends the branch silently.
                            if (selectedLocationUSState != null && selectedLocationUSState.user != null && selectedLocationUSState.user.getAlias() != null && !listItemFragment.activity.isFinishing()) {
                                listItemFragment.activity.runOnUiThread(new RunnableDispatcher(20, userProfilePresenter, selectedLocationUSState));
                            }
                        }
                    } catch (IOException ignored) {
                    }
                }
                return;

            // Any kind without its own case processes the list. The listener is optional; when
            // present, it is cast to ResultCallback and notified once processing returns.
            default: {
                List result = (List) target;
                ListProcessor.Listener listener = (ListProcessor.Listener) argument;
                ListProcessor.process(result);
                if (listener != null) {
                    ((ResultCallback) listener).onComplete();
                }
                return;
            }
        }
    }
}
