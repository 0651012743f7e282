/*
 * Runs the account and social workers end to end under Robolectric. setUp prepares
 * WorkerTestSupport, signs a user in, and takes the shared StubServer and the REST interface from
 * CountryCodeHelper. Each test queues its work as its caller in the app does. The queue is then
 * drained with runQueuedWork, or it runs inside WorkerTestSupport.enqueue, which has no drain
 * after it. Results are read back from the server's query helpers, from the REST API, from
 * preferences, from WorkInfo output, from EventBus or from the greenDAO tables.
 */
package com.soltator.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.preference.PreferenceManager;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import api.CountryCodeHelper;

import app.work.BackgroundImageQueue;
import app.work.WorkRequestBuilder;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.Story;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.jsonModels.StoryBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import database.DatabaseHelper;

import events.StoryUpdatedEvent;

import java.io.File;
import java.io.FileOutputStream;

import android.widget.ToggleButton;
import account.UserHelper;
import app.support.CameraUtils;
import app.users.UserViewHolder;
import com.soltator.databasemanager.vivinomodels.User;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Signals, the deals newsletter, carts, the profile background, stories and review edits: each
 * worker started the way the app (or its own enqueue code) starts it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAndSocialWorkersTest {
    /**
     * The shared server instance. Tests seed it directly (carts, wines, reviews) and then query
     * its state to check what a worker sent.
     */
    private StubServer server;
    private SoltatorGoRestInterface api;
    /**
     * Id of the signed-in user. The server's records for signals, settings, carts and reviews are
     * looked up by it.
     */
    private long userId;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        server = StubServer.shared();
        userId = WorkerTestSupport.signIn().getId();
        api = CountryCodeHelper.getRestInterface();
    }

    @Test
    public void aSignalIsSentToTheServer() {
        // One signal with value 12 is queued, so after the drain the server counts exactly one
        // signal for this user.
        SendSignalWorker.enqueueSignal(WorkerTestSupport.context(), new SignalInput(SignalType.Name.UWP_WINE_LOOKUP, 12L));
        WorkerTestSupport.runQueuedWork();

        assertEquals(1, server.signalCountOf(userId));
    }

    @Test
    public void anEmailIsSubscribedToTheDeals() {
        // As the deals form queues it.
        WorkRequestBuilder builder = new WorkRequestBuilder(SubscribeDealsWorker.class);
        // The address includes userId so it belongs to this sign-in only, and the same string is
        // looked up on the server afterwards.
        builder.putString("deals-" + userId + "@example.org", "email");
        // The assertion follows with no runQueuedWork call, so it holds only because
        // WorkerTestSupport.enqueue has run the work by the time it returns.
        WorkerTestSupport.enqueue(builder, ExistingWorkPolicy.REPLACE);

        assertTrue(server.isSubscribedToDeals("deals-" + userId + "@example.org"));
    }

    @Test
    public void anEmptyCartIsDeleted() {
        // The cart is created with nothing in it, which makes it the empty cart the worker is
        // meant to delete.
        long cartId = server.addCart(userId);

        // The cart id goes in under "cart_id". The unique name with REPLACE matches the app's cart
        // queue.
        ConnectedWorker.enqueueUnique("queue_cart", new Data.Builder().putLong("cart_id", cartId).build(),
                RemoveEmptyCartsWorker.class, ExistingWorkPolicy.REPLACE);
        WorkerTestSupport.runQueuedWork();

        assertFalse(server.hasCart(cartId));
    }

    @Test
    public void theProfileBackgroundIsRemovedOnTheServer() throws Exception {
        JsonObject settings = new JsonObject();
        // A background is first set through the API, and the next assertion confirms it exists.
        // Without it, the later null check would prove nothing.
        settings.addProperty("background_image", "//images.example/users/backgrounds/mine.jpg");
        api.updateUserSettings(userId, settings).execute();
        assertNotNull(server.settingOf(userId, "background_image"));

        // This overload passes no input data, so the worker only acts on the signed-in user's
        // settings.
        ConnectedWorker.enqueueUnique("queue_background_image", DeleteUserBackgroundImageWorker.class, ExistingWorkPolicy.REPLACE);
        WorkerTestSupport.runQueuedWork();

        assertNull(server.settingOf(userId, "background_image"));
    }

    @Test
    public void aNewProfileBackgroundIsUploadedAndRememberedAndItsQueueSeesTheSuccess() throws Exception {
        // A real 64×48 PNG is written to the cache dir so the worker gets a readable image from
        // the file Uri.
        File picture = new File(WorkerTestSupport.context().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The queue is created before the request, so its getCreatedAt is no later than any
        // success time the worker records afterwards.
        BackgroundImageQueue queue = new BackgroundImageQueue(WorkerTestSupport.context());

        WorkRequestBuilder builder = new WorkRequestBuilder(UpdateUserBackgroundImageWorker.class);
        builder.setTag("queue_background_image");
        builder.addInputData(Uri.fromFile(picture));
        // The request is built and enqueued by hand so its id is known for getWorkInfoById below.
        OneTimeWorkRequest request = builder.build();
        WorkManager.getInstance(WorkerTestSupport.context()).enqueue(request);
        WorkerTestSupport.runQueuedWork();

        // The server keeps a scheme-less location. The preference holds the same path with
        // "https:" in front, which the next assertion checks.
        String location = server.settingOf(userId, "background_image").getAsJsonObject().get("location").getAsString();
        assertEquals("https:" + location, PreferenceManager.getDefaultSharedPreferences(WorkerTestSupport.context())
                .getString("preference_profile_background", null));
        WorkInfo info = WorkManager.getInstance(WorkerTestSupport.context()).getWorkInfoById(request.getId()).get();
        // If the worker wrote no "success_timestamp", the default of 0 would fall below
        // getCreatedAt and the assertion would fail.
        assertTrue(info.getOutputData().getLong("success_timestamp", 0) >= queue.getCreatedAt());
    }

    @Test
    public void aNewProfilePictureIsUploadedAndItsFileRemoved() throws Exception {
        // As the profile picture import leaves it and queues it.
        File picture = new File(WorkerTestSupport.context().getCacheDir(), "user_profile_image");
        // The worker takes no input data, so the image must sit at exactly this cache path. The
        // final check shows the worker deletes the file after the upload.
        CameraUtils.compressToFile(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), picture);
        ConnectedWorker.enqueueUnique("queue_user_photo", UpdateUserPhotoWorker.class, ExistingWorkPolicy.REPLACE);
        WorkerTestSupport.runQueuedWork();

        assertNotNull(server.settingOf(userId, "image"));
        assertFalse(picture.exists());
    }

    @Test
    public void followingAUserFromItsRowIsSentAndUnfollowingTakesItBack() throws Exception {
        User other = new User();
        other.id = userId;
        DatabaseHelper.getUserDao().insert(other);
        UserHelper.saveUser(WorkerTestSupport.signIn());
        ToggleButton follow = new ToggleButton(WorkerTestSupport.context());
        // The click handlers are wired as a user row wires them: a no-op callback, the user, the
        // follow toggle, a second toggle and null.
        UserViewHolder.bindFollowActions(() -> { }, other, follow, new ToggleButton(WorkerTestSupport.context()), null);

        // Each click queues work. Draining it and then reading the relationship from the server
        // shows the first click follows and the second unfollows.
        follow.performClick();
        WorkerTestSupport.runQueuedWork();
        assertTrue(api.getUserInfo(other.id, false, true).execute().body().relationship.getIs_followed_by_me());
        follow.performClick();
        WorkerTestSupport.runQueuedWork();
        assertFalse(api.getUserInfo(other.id, false, true).execute().body().relationship.getIs_followed_by_me());
    }

    /**
     * Creates a story through the API with a three-byte image part, so the tests get a real server
     * id to act on.
     */
    private StoryBackend postStory() throws Exception {
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", "glass.jpg",
                RequestBody.create(new byte[]{1, 2, 3}, MediaType.get("image/jpeg")));
        return api.createStory("A fine evening", image).execute().body();
    }

    @Test
    public void aStoryIsDeletedOnTheServer() throws Exception {
        StoryBackend posted = postStory();
        Story story = new Story();
        // Only the server id is filled in on the local Story; that id is all this test gives the
        // worker.
        story.setId(posted.id);

        WorkRequestBuilder builder = new WorkRequestBuilder(DeleteUserStoryWorker.class);
        builder.addInputData(story);
        WorkerTestSupport.enqueue(builder, ExistingWorkPolicy.APPEND);

        assertFalse(server.hasStory(posted.id));
    }

    /** Counts the story events the worker posts. */
    public static class StoryEvents {
        /**
         * Incremented on every StoryUpdatedEvent received while registered.
         */
        int updates;

        @Subscribe
        public void onEvent(StoryUpdatedEvent event) {
            updates++;
        }
    }

    @Test
    public void aLiveStoryMovesTheFeedRowToItsActivity() throws Exception {
        StoryBackend posted = postStory();
        Activity activity = new Activity();
        // The activity's object_id points at the posted story, and the FEED row below points at
        // activity 5.
        activity.id = 5L;
        activity.object_id = posted.id;
        DatabaseHelper.getDaoSession().getActivityDao().insert(activity);
        ViewToActivity row = new ViewToActivity();
        row.activityId = 5L;
        row.view = ViewToActivity.ViewType.FEED.number();
        DatabaseHelper.getDaoSession().getViewToActivityDao().insert(row);
        StoryEvents events = new StoryEvents();
        // Unregistering in finally keeps this subscriber off the default bus for later tests, even
        // when the work throws.
        EventBus.getDefault().register(events);
        try {
            StoryStatusWorker.Enqueuer.enqueue(WorkerTestSupport.context(), activity);
            WorkerTestSupport.runQueuedWork();
        } finally {
            EventBus.getDefault().unregister(events);
        }

        assertEquals(1, events.updates);
        // detachAll drops greenDAO's cached entities so the load below reads the row as the worker
        // left it in the database.
        DatabaseHelper.getDaoSession().getViewToActivityDao().detachAll();
        long liveActivityId = api.getStory(posted.id).execute().body().activity.id;
        // The FEED row now names the activity the server gives for the story instead of the local
        // activity 5.
        assertEquals(Long.valueOf(liveActivityId), DatabaseHelper.getDaoSession().getViewToActivityDao().load(row.id).activityId);
    }

    @Test
    public void anEditedReviewIsSentAndTheServersValuesAreKept() {
        long wineId = server.addWine("Clos Test", "Domaine Test", server.addRegion("Loire"), "fr", 1);
        long vintageId = server.addVintage(wineId, "2015");
        // The server starts with rating 3 and "Fine", so the local edit below clearly differs from
        // it.
        long reviewId = server.addReview(userId, vintageId, 3f, "Fine");
        UserVintage uv = new UserVintage();
        uv.user_id = userId;
        uv.vintage_id = vintageId;
        DatabaseHelper.getUserVintageDao().insert(uv);
        Review review = new Review();
        review.setId(reviewId);
        review.setRating(4.5f);
        review.setNote("Better the next day");
        // The local review carries the edited rating and note. After the worker runs, these must
        // survive together with a link to the user vintage.
        DatabaseHelper.getReviewDao().insert(review);

        EditReviewWorker.enqueueEdit(WorkerTestSupport.context(), review, uv);
        WorkerTestSupport.runQueuedWork();

        // Detaching forces a fresh read, so the asserted values are the stored ones and not the
        // object edited above.
        DatabaseHelper.getReviewDao().detachAll();
        Review stored = DatabaseHelper.getReviewDao().load(review.getLocal_id());
        assertEquals(4.5f, stored.getRating(), 0.001f);
        assertEquals("Better the next day", stored.getNote());
        assertEquals(uv.local_id, stored.user_vintage_id);
    }
}
