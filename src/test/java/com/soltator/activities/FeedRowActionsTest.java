/*
 * Tests the actions on a friend's review row in the main screen's feed: the reviewer line, the
 * like box, the comments button, the mention button, tapping the row, and sharing. setUp signs in
 * two users, has the second follow the first, and adds the first user's review on StubServer. It
 * then builds MainActivity and waits until the feed adapter holds that review. The row helper lays
 * out the feed so a bound ViewHolder can be read for any item. Later tests follow started intents
 * into CommentFeedActivity or ActivitiesActivity.
 */
package com.soltator.activities;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import app.dalrorel.ActivityAdapter;
import app.friends.HomeFeedFragment2;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import events.ActivityPostedEvent;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * The actions of a friend's review row in the main screen's feed: like, comments (and a mention
 * in a comment), the activity on its own, and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedRowActionsTest {
    /**
     * Shared server, the two users, the review's activity id and the main screen with its feed
     * fragment, all set in setUp.
     */
    private StubServer server;
    private UserBackend user;
    private UserBackend friend;
    private long reviewId;
    /**
     * The controller is kept so a test can pause and resume the main screen.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> main;
    private MainActivity activity;
    private HomeFeedFragment2 feed;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        server = StubServer.shared();
        // friend signs in first and user second, and user follows friend, so friend's review is
        // what reaches the feed being tested.
        friend = WorkerTestSupport.signIn();
        user = WorkerTestSupport.signIn();
        server.follow(user.getId(), friend.getId());
        // Picasso allows one singleton to be set; when an earlier test already set it, the
        // IllegalStateException is ignored.
        try {
            // What Picasso's own start-up provider does on a device (the feed prefetches images).
            com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(WorkerTestSupport.context()).build());
        } catch (IllegalStateException alreadySet) {
            // one instance per class loader
        }
        long vintageId = server.addVintage(server.addWine("Rioja", "Muga", server.addRegion("Rioja"), "es", 1L), "2015");
        reviewId = server.addReview(friend.getId(), vintageId, 4.5f, "Lovely");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        feed = (HomeFeedFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // The feed loads on another thread, so setUp waits until an item with the review's id is
        // in the adapter.
        await(() -> feed.adapter.getItems().stream().anyMatch(item -> item.id == reviewId));
    }

    /** The row of the activity as the feed's list shows it. */
    private ActivityAdapter.ViewHolder row(long activityId) {
        // Last matching position wins; if the id is absent, position stays -1 and the returned
        // holder is null.
        int position = -1;
        for (int i = 0; i < feed.adapter.getItemCount(); i++) {
            if (feed.adapter.getItem(i).id == activityId) {
                position = i;
            }
        }
        feed.feedView.scrollToPosition(position);
        // Without a measure and layout at a fixed 1080 by 1920 size the RecyclerView binds no
        // rows, so there would be no holder to find.
        feed.feedView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.feedView.layout(0, 0, 1080, 1920);
        return (ActivityAdapter.ViewHolder) feed.feedView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theRowNamesTheReviewer() {
        // The row's text starts with the reviewer's alias followed by " reviewed ".
        assertTrue(row(reviewId).text.getText().toString().startsWith(friend.getAlias() + " reviewed "));
    }

    @Test
    public void theLikeBoxLikesTheReviewOnTheServerAndTakesTheLikeBack() throws Exception {
        ActivityAdapter.ViewHolder row = row(reviewId);
        assertFalse(row.likes.isChecked());

        row.likes.performClick();
        ShadowLooper.idleMainLooper();
        // The like is sent off the main thread, so the test waits until the server records it,
        // then checks the count shows 1 and the box is usable again.
        await(() -> server.likes(user.getId(), reviewId));
        assertEquals("1", row.likes.getText().toString());
        assertTrue(row.likes.isEnabled());

        // The holder is fetched again before the second click, since the like may have rebound the
        // row into another holder.
        row = row(reviewId);
        row.likes.performClick();
        ShadowLooper.idleMainLooper();
        await(() -> !server.likes(user.getId(), reviewId));
        assertEquals("0", row.likes.getText().toString());
    }

    @Test
    public void aLikeKeptOnTheStoredActivityStaysCheckedWhenTheFeedIsStoredAgain() throws Exception {
        row(reviewId).likes.performClick();
        await(() -> server.likes(user.getId(), reviewId));
        ShadowLooper.idleMainLooper();

        // The activity is stored again from the adapter's own item, with null as the second
        // argument, and the list is redrawn. The like must survive this and keep the box checked.
        app.support.ActivityFeedRepository.save(feed.adapter.getItems().stream().filter(i -> i.id == reviewId).findFirst().get(), null);
        feed.adapter.notifyDataSetChanged();

        assertTrue(row(reviewId).likes.isChecked());
    }

    @Test
    public void theCommentsButtonOpensTheReviewsCommentsUnderItsNote() {
        row(reviewId).comments.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentFeedActivity.class.getName(), opened.getComponent().getClassName());
        // The comments screen gets the review's activity id in "activity_id"; its content shows
        // the review's note "Lovely" as the first child.
        assertEquals(reviewId, opened.getLongExtra("activity_id", 0L));
        CommentFeedActivity comments = Robolectric.buildActivity(CommentFeedActivity.class, opened).setup().get();
        assertEquals("Lovely", ((TextView) ((android.view.ViewGroup) comments.contentView).getChildAt(0)).getText().toString());
    }

    @Test
    public void theCommentScreenShowsTheActivityWhoseCommentsButtonTakesTheCommentField() {
        row(reviewId).comments.performClick();
        CommentFeedActivity comments = Robolectric.buildActivity(CommentFeedActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The activity list sits as the first sibling of contentView inside their shared parent.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView)
                ((android.view.ViewGroup) comments.contentView.getParent()).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ActivityAdapter.ViewHolder shown = (ActivityAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        // The comment screen's own row names the wine and vintage in full.
        assertEquals(friend.getAlias() + " reviewed Rioja 2015", shown.text.getText().toString());

        shown.comments.performClick();

        assertTrue(comments.commentInput.hasFocus());
        // On the comment screen the comments button focuses the comment field instead of starting
        // another screen.
        assertEquals(null, shadowOf(comments).getNextStartedActivity());
    }

    @Test
    public void theCommentsMentionButtonStartsAMentionInTheComment() {
        row(reviewId).comments.performClick();
        CommentFeedActivity comments = Robolectric.buildActivity(CommentFeedActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        android.view.ViewGroup content = (android.view.ViewGroup) comments.contentView;
        // The last child of the content view is tapped as the mention button; it writes "@" into
        // the field and focuses it.
        content.getChildAt(content.getChildCount() - 1).performClick();

        assertEquals("@", comments.commentInput.getText().toString());
        assertTrue(comments.commentInput.hasFocus());
    }

    @Test
    public void tappingTheRowOpensTheActivityOnItsOwn() {
        row(reviewId).text.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitiesActivity.class.getName(), opened.getComponent().getClassName());
        // The single activity opens with its id in a one-element ArrayList under
        // "activity_item_ids".
        assertEquals(new ArrayList<>(Collections.singletonList(reviewId)), opened.getSerializableExtra("activity_item_ids"));
    }

    @Test
    public void aRowTappedAsTheFeedShowsAgainAfterItsCommentsOpensTheActivity() {
        row(reviewId).comments.performClick();
        // Pausing main, running the comment screen through to destroy, then resuming main mirrors
        // going to the comments and coming back.
        main.pause();
        Robolectric.buildActivity(CommentFeedActivity.class, shadowOf(activity).getNextStartedActivity()).setup()
                .pause().stop().destroy();
        main.resume();
        // Idling for 100 ms lets the feed draw again; the holder is then read from the existing
        // layout without remeasuring.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);   // the screen is drawn again

        int position = java.util.stream.IntStream.range(0, feed.adapter.getItemCount()).filter(i -> feed.adapter.getItem(i).id == reviewId).findFirst().getAsInt();
        ((ActivityAdapter.ViewHolder) feed.feedView.findViewHolderForAdapterPosition(position)).text.performClick();

        assertEquals(ActivitiesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTopListRowIsSharedWithItsLinkAndAReviewRowHasNoShareButton() throws Exception {
        // A mail app that sends text.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Send");
        // A package with a text/plain ACTION_SEND filter gives the share chooser exactly one app
        // to resolve to.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter sendsText = new IntentFilter(Intent.ACTION_SEND);
        sendsText.addCategory(Intent.CATEGORY_DEFAULT);
        sendsText.addDataType("text/plain");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, sendsText);
        ActivityItem posted = new ActivityItem();
        posted.id = 78L;
        posted.object_type = ActivityObjectType.toplist;
        posted.verb = ActivityVerb.reviewed;
        TopList topList = new TopList();
        topList.id = 5L;
        topList.name = "Best Riojas";
        posted.setObject(topList);
        // A sticky ActivityPostedEvent adds a top list activity with id 78 to the feed without a
        // server round trip.
        EventBus.getDefault().postSticky(new ActivityPostedEvent(posted));
        ShadowLooper.idleMainLooper();

        // Review rows hide the share button, while the top list row's button shares.
        assertEquals(View.GONE, row(reviewId).share.getVisibility());
        ActivityAdapter.ViewHolder row = row(78L);
        row.share.performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the top list's name followed by a link built from its id, 5.
        assertEquals("Best Riojas http://www.wineapp.example/toplists/5", shared.getStringExtra(Intent.EXTRA_TEXT));
        // The inner intent is addressed to the one package that handles text sends.
        assertEquals("org.example.mail", shared.getPackage());
    }
}
