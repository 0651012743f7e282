/*
 * Runs MainActivity's feed and profile tabs under Robolectric against StubServer. setUp clears the
 * local database and signs in two users; the second is current and follows the first, so the first
 * user's reviews reach the feed. Tests then add wines, reviews, likes or local rows, build the
 * activity, and await the feed adapter or profile fragment fields before binding rows by hand and
 * checking their texts or started intents. Several tests pause and resume the activity controller
 * and wait until a profile section object is replaced, to see the profile built again. The texts
 * helper flattens a view tree into its text views' strings, depth first.
 */
package com.soltator.activities;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.content.Intent;

import api.CountryCodeHelper;
import app.dalrorel.ActivityAdapter;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import app.support.ActivityFeedRepository;
import java.util.ArrayList;
import java.util.List;
import app.friends.HomeFeedFragment2;
import app.friends.ProfileAdapter;
import app.friends.ProfileFragment2;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import events.ActivityPostedEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * The main screen's tabs: the friends' feed (the tab it opens on) and the signed-in user's
 * profile, both from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The shared StubServer, kept to add follows, wines and reviews.
     */
    private StubServer server;
    /**
     * The current user, signed in last.
     */
    private UserBackend user;
    /**
     * Signed in first; the current user follows them.
     */
    private UserBackend friend;

    @Before
    public void setUp() throws Exception {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
        server = StubServer.shared();
        friend = WorkerTestSupport.signIn();
        // The order matters: the second sign-in is the current user whose screens open.
        user = WorkerTestSupport.signIn();
        // user follows friend, so friend's reviews are in user's feed.
        server.follow(user.getId(), friend.getId());
        // setSingletonInstance throws IllegalStateException when an instance is already set, which
        // happens from the second test on.
        try {
            // What Picasso's own start-up provider does on a device (the feed prefetches images).
            com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(WorkerTestSupport.context()).build());
        } catch (IllegalStateException alreadySet) {
            // one instance per class loader
        }
    }

    @Test
    public void theFeedShowsTheRatingsOfThoseTheUserFollows() throws Exception {
        // The chain adds a region, a wine in it and a 2015 vintage of that wine; only the vintage
        // id is kept, for the review.
        long vintageId = server.addVintage(server.addWine("Rioja", "Muga", server.addRegion("Rioja"), "es", 1L), "2015");
        // The review's id is the id the feed item must carry.
        long reviewId = server.addReview(friend.getId(), vintageId, 4.5f, "Lovely");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFeedFragment2 feed = (HomeFeedFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // Polls until an item with the review's id is in the adapter.
        await(() -> feed.adapter.getItems().stream().anyMatch(item -> item.id == reviewId));

        ActivityItem item = feed.adapter.getItems().stream().filter(i -> i.id == reviewId).findFirst().get();
        assertEquals((long) friend.getId(), (long) item.subject_id);
        // A view type 0 holder is bound to the item's index, and its text must end with the action
        // and the wine's name and year.
        ActivityAdapter.ViewHolder row = feed.adapter.createViewHolder(feed.feedView, 0);
        feed.adapter.bindViewHolder(row, feed.adapter.getItems().indexOf(item));
        // The text itself is the failure message, so a mismatch shows what was bound.
        assertTrue(row.text.getText().toString(), row.text.getText().toString().endsWith("reviewed Rioja 2015"));
    }

    @Test
    public void aPostedActivityGoesRightUnderTheRegisterRow() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFeedFragment2 feed = (HomeFeedFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // The post is made only once the feed's first refresh has ended.
        await(() -> !feed.refreshLayout.isRefreshing());
        ActivityItem posted = new ActivityItem();
        posted.id = 77L;
        posted.object_type = ActivityObjectType.user_vintage;

        // A sticky event is kept by EventBus and delivered to a subscriber even if it registers
        // later; idling the looper lets the delivery run.
        EventBus.getDefault().postSticky(new ActivityPostedEvent(posted));
        ShadowLooper.idleMainLooper();

        // Without a set-up profile the register row is the special row at 1.
        assertEquals(ActivityObjectType.registerNow, feed.adapter.getItem(1).object_type);
        // assertSame requires the posted object itself at position 2, not an equal copy.
        assertSame(posted, feed.adapter.getItem(2));
    }

    @Test
    public void theHeaderRowIsBlankAndTheRegisterRowOpensTheSignUp() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFeedFragment2 feed = (HomeFeedFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // Both holders use view type 0 and differ only by the position bound: 0 for the header, 1
        // for the register row.
        ActivityAdapter.ViewHolder header = feed.adapter.createViewHolder(feed.feedView, 0);
        feed.adapter.bindViewHolder(header, 0);
        ActivityAdapter.ViewHolder register = feed.adapter.createViewHolder(feed.feedView, 0);
        feed.adapter.bindViewHolder(register, 1);

        register.itemView.performClick();

        // The header row binds with no text.
        assertEquals("", header.text.getText().toString());
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTopStoriesRowListsTheLikedPostsOfTheStoredFeedAndOpensThem() throws Exception {
        long vintageId = server.addVintage(server.addWine("Rioja", "Muga", server.addRegion("Rioja"), "es", 1L), "2015");
        List<Long> ids = new ArrayList<>();
        // Each new review id goes to the front of ids and is then liked, so ids ends newest first:
        // the third review's id comes first.
        for (int i = 0; i < 3; i++) {
            ids.add(0, server.addReview(friend.getId(), vintageId, 4f, "Fine"));
            CountryCodeHelper.getRestInterface().likeActivity(ids.get(0)).execute();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFeedFragment2 feed = (HomeFeedFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // Waits until at least three items are stored for the FEED view, reading at most 100 of
        // them.
        await(() -> ActivityFeedRepository.load(ViewToActivity.ViewType.FEED, 100).size() >= 3);
        // The pick from the stored feed, as the feed's creation starts it.
        new HomeFeedFragment2.FeedPrefetchTask().execute();
        // The wait ends once position 1 holds the top stories row.
        await(() -> ActivityObjectType.topStories.equals(feed.adapter.getItem(1).object_type));
        ActivityAdapter.ViewHolder row = feed.adapter.createViewHolder(feed.feedView, 0);
        feed.adapter.bindViewHolder(row, 1);

        row.itemView.performClick();

        // One line per liked post: three liked reviews give three lines.
        assertEquals(3, row.text.getText().toString().split("\n").length);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitiesActivity.class.getName(), opened.getComponent().getClassName());
        // The intent carries the ids in the newest-first order built above.
        assertEquals(ids, opened.getSerializableExtra("activity_item_ids"));
        // Starting ActivitiesActivity from the recorded intent checks that it sets up with those
        // extras without throwing.
        Robolectric.buildActivity(ActivitiesActivity.class, opened).setup();
    }

    @Test
    public void theProfileTabShowsTheUserAndWhomTheyFollowEachSectionOnceAfterResuming() throws Exception {
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.tab_profile).performClick();
        ProfileFragment2 profile = (ProfileFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        await(() -> profile.user != null && profile.ownerBandSection != null);
        // The first owner band object is kept to tell when resuming has built a new one.
        Object firstOwnerBand = profile.ownerBandSection;

        controller.pause().resume();
        await(() -> profile.ownerBandSection != firstOwnerBand);

        assertEquals(user.getId(), (long) profile.user.getId());
        // One following: the follow made in setUp.
        assertEquals(1, (int) profile.user.getUserStatistics().getFollowings_count());
        // Each section class appears once; a duplicated section after resuming would make the
        // distinct class count smaller than the size.
        assertEquals(profile.sectionAdapter.sections.size(),
                profile.sectionAdapter.sections.stream().map(Object::getClass).distinct().count());
    }

    @Test
    public void theTasteProfileOfALikedRegionIsLaidOutAgainAfterResuming() throws Exception {
        com.soltator.databasemanager.vivinomodels.Region rioja = new com.soltator.databasemanager.vivinomodels.Region();
        rioja.setId(61L);
        rioja.setName("Rioja");
        DatabaseHelper.getRegionDao().insert(rioja);
        // Stores a declared interest in region 61, so the taste profile has a region to show.
        op.DatabaseQueries.saveDeclaredPreference(com.soltator.databasemanager.vivinomodels.ObjectTypeId.REGION, 61L,
                com.soltator.databasemanager.vivinomodels.WinePreferenceGroup.INTERESTED);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_profile).performClick();
        ProfileFragment2 profile = (ProfileFragment2) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_content);
        // The tabs view being found in the recycler view marks the taste profile as laid out.
        await(() -> profile.recyclerView.findViewById(R.id.dalro_rel_tabs) != null);
        Object firstTasteProfile = profile.onboardingSection;

        controller.pause().resume();   // as on coming back from the taste profile
        await(() -> profile.onboardingSection != firstTasteProfile);

        // The taste profile built after resuming still shows the Regions text.
        assertTrue(texts(profile.recyclerView).contains("Regions"));
    }

    @Test
    public void theProfileHeaderNamesEachOfItsCounts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_profile).performClick();
        ProfileFragment2 profile = (ProfileFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        await(() -> profile.user != null && profile.recyclerView.findViewById(R.id.my_wines_count) != null);
        // The stats row of the header's extended info, as the header binds it.
        ProfileAdapter.ProfileDetailsAdapter details = profile.profileAdapter.new ProfileDetailsAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder stats = details.createViewHolder(profile.recyclerView, 0);
        details.bindViewHolder(stats, 0);

        int[] slots = {R.id.my_wines_container, R.id.ratings_container, R.id.wishlist_container, R.id.cellar_container,
                R.id.orders_container, R.id.stories_container};
        String[] labels = {"My wines", "Ratings", "Wishlist", "Cellar", "Orders", "Stories"};
        // In each slot the second text is the label; the first is the count, which the next test
        // reads.
        for (int i = 0; i < slots.length; i++) {
            assertEquals(labels[i], texts(profile.recyclerView.findViewById(slots[i])).get(1));
        }
        assertEquals("Following", texts(stats.itemView.findViewById(R.id.following)).get(1));
        assertEquals("Followers", texts(stats.itemView.findViewById(R.id.followers)).get(1));
    }

    @Test
    public void theProfileHeaderCountsTheUsersWinesUnderEachSlotAndKeepsThemWhenTheWishlistEmpties() throws Exception {
        long me = user.getId();
        UserVintage wished = null;
        for (int i = 0; i < 4; i++) {   // two rated wines, a wishlisted one and one in the cellar
            UserVintage wine = new UserVintage();
            wine.setUser_id(me);
            // Each wine gets its own server vintage, named "Header 0" to "Header 3", stored
            // locally under the user.
            wine.setVintage_id(WorkerTestSupport.storeServerVintage(server, "Header " + i, "Estate", "Napa", "us", 1, "2019").id);
            // Only i = 2 is wishlisted, and only i = 3 has a cellar count, 2 bottles, which the
            // header counts as one cellar wine.
            wine.setWishlisted_at(i == 2 ? new java.util.Date() : null);
            wine.setCellar_count(i == 3 ? 2 : null);
            DatabaseHelper.getUserVintageDao().insert(wine);
            wished = i == 2 ? wine : wished;
            // Reviews for i = 0 and i = 1 carry only the user id and make the ratings count 2.
            if (i < 2) {
                Review review = new Review();
                review.setUserId(me);
                DatabaseHelper.getReviewDao().insert(review);
            }
        }
        // The wishlisted vintage is ordered by adding it to a cart and checking the cart out,
        // which gives an orders count of 1.
        CartBackend cart = CountryCodeHelper.getRestInterface()
                .addItemToCart(new PostCartBody(wished.getVintage_id(), 1, 77L, 30.0), "us", "CA", null, "Test").execute().body();
        CountryCodeHelper.getRestInterface().checkoutCart(cart.id, new PurchaseOrderBody(), null).execute();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_profile).performClick();
        ProfileFragment2 profile = (ProfileFragment2) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_content);
        // The orders count is the value waited for before all the counts are read.
        await(() -> profile.recyclerView.findViewById(R.id.orders_count) != null
                && "1".equals(texts(profile.recyclerView.findViewById(R.id.orders_count)).get(0)));

        int[] counts = {R.id.my_wines_count, R.id.ratings_count, R.id.wishlist_count, R.id.cellar_count, R.id.orders_count};
        // Four stored wines, two reviews, one wishlisted wine, one wine in the cellar and one
        // order.
        String[] expected = {"4", "2", "1", "1", "1"};
        for (int i = 0; i < counts.length; i++) {
            assertEquals(expected[i], texts(profile.recyclerView.findViewById(counts[i])).get(0));
        }

        new app.support.WishlistToggle(wished);   // the only wishlisted wine taken off the wishlist
        // Pausing and resuming reloads the header, which must then show a wishlist count of 0
        // while My wines stays at 4.
        controller.pause().resume();
        await(() -> "0".equals(texts(profile.recyclerView.findViewById(R.id.wishlist_count)).get(0)));
        assertEquals("4", texts(profile.recyclerView.findViewById(R.id.my_wines_count)).get(0));
        // The header also binds the user's alias as the name.
        assertEquals(profile.user.getAlias(), texts(profile.recyclerView.findViewById(R.id.user_name)).get(0));
    }

    /** The texts of a view's text views, in order. */
    private static List<String> texts(android.view.View view) {
        List<String> texts = new ArrayList<>();
        // A TextView adds its own text, a ViewGroup adds its children's texts in child order, and
        // any other view, or null, adds nothing.
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}

