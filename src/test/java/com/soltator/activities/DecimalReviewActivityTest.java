/*
 * Opens the rating screen for a review stored both on StubServer and locally, then drives its
 * rating sheet and note page through Robolectric. Checks land on the view model, the local
 * database, the server and the app preferences. setUp starts the screen with a local user vintage
 * id; one test opens a second screen by server vintage id instead. The fragment on show is read by
 * shown(). Tests that only need the sharing step set the view model's completion directly, and
 * background work is drained with runQueuedWork or polled with await.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import api.CountryCodeHelper;
import app.adventures.AdventureManager;
import app.dalrorel.PriceHeaderAdapter;
import app.support.ImageUrlHelper;
import bindings.ReviewButtonsBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.fragments.DecimalRatingFragment;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.fragments.ReviewActionsFragment;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.jsonModels.WineAdventure.UserAdventureBackend;
import com.soltator.workers.AdventureWorkersTest;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;
import databinding.ReviewActionsBinding;
import databinding.ReviewBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import soltator.web.app.R;

import stubs.server.StubServer;


/**
 * The rating sheet and the tasting note, hosted by the rating screen: the stored rating and its date are shown,
 * the note button opens the note, typing is counted and kept, cancel goes back to the sheet, and
 * the saved review is shared where the user chose, and meets the rating challenge of an adventure; a first rating is stored as a new review; the empty price row adds a price; "@" and part of an alias list that user, and a picked user is mentioned.
 */
@RunWith(RobolectricTestRunner.class)
public class DecimalReviewActivityTest {
    /**
     * The screen under test; setUp opens one and a test may replace it.
     */
    private DecimalReviewActivity activity;
    /**
     * Server id of the signed-in user, used to add data for it and query it back.
     */
    private long userId;
    /**
     * The id the server gave the setUp review; the local Review takes the same id, so the deletion
     * check can look it up on the server.
     */
    private long serverReviewId;
    /**
     * The server vintage the review belongs to, used to query its reviews and to open the screen
     * by vintage.
     */
    private long vintageId;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        userId = WorkerTestSupport.signIn().getId();
        // Starts the Facebook SDK so its login and share intents can be built.
        WorkerTestSupport.startFacebookSdk();
        StubServer server = StubServer.shared();
        // Builds a 2019 vintage of a wine in the Douro region on the shared server.
        vintageId = server.addVintage(server.addWine("Note Red", "Note Estate", server.addRegion("Douro"), "pt", 1), "2019");
        // The review the screen will edit: rating 4.5, note "Cherry".
        serverReviewId = server.addReview(userId, vintageId, 4.5f, "Cherry");
        Review review = new Review();
        review.id = serverReviewId;
        review.setNote("Cherry");
        review.rating = 4.5f;
        // Epoch zero, so the "rated on" label can be checked against the formatted Date(0).
        review.created_at = new Date(0);
        DatabaseHelper.getReviewDao().insert(review);
        UserVintage userVintage = new UserVintage();
        // Inserted first so it has a local id, then linked to the review and written again.
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        userVintage.setLocal_review(review);
        userVintage.update();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecimalReviewActivity.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        activity = Robolectric.buildActivity(DecimalReviewActivity.class, intent).setup().get();
        // Loading is asynchronous, so this waits until a fragment fills the content view.
        WorkerTestSupport.await(() -> shown() != null);
    }

    private Fragment shown() {
        // Fragments are placed in android.R.id.content, so whichever one is there is the one
        // shown.
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static EditText noteField(DecimalReviewFragment note) {
        // binding.addReview is cast to ReviewBinding to reach the note field.
        return ((ReviewBinding) note.binding.addReview).reviewNote;
    }

    /** The note page's sharing rows (place, price, Facebook, Twitter, Instagram), laid out. */
    private RecyclerView sharingRows() {
        ((DecimalRatingFragment) shown()).binding.reviewButton.performClick();
        // Lets the switch to the note page complete before its rows are read.
        ShadowLooper.idleMainLooper();
        RecyclerView rows = ((DecimalReviewFragment) shown()).reviewActionsFragment.reviewActionsBinding.reviewActions;
        // Measure and layout make the RecyclerView create its row views, which getChildAt reads by
        // position.
        rows.measure(1000, 1000);
        rows.layout(0, 0, 1000, 1000);
        return rows;
    }

    @Test
    public void theShareSwitchesSignInToFacebookAndSendAnAppNotInstalledToThePlayStore() {
        RecyclerView rows = sharingRows();
        // Row 2 is the Facebook switch.
        assertTrue(rows.getChildAt(2).isEnabled());

        // Switching it on starts the Facebook login activity and records Facebook as a share
        // target.
        rows.getChildAt(2).performClick();
        assertEquals(com.facebook.FacebookActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(activity.viewModel.hasRating(PriceHeaderAdapter.ShareTarget.FACEBOOK));

        // Row 4's app is not on the device, so the store listing opens instead.
        rows.getChildAt(4).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.instagram.android", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.viewModel.hasRating(PriceHeaderAdapter.ShareTarget.INSTAGRAM));
        // The switch turns back off and the target is not recorded.
        assertFalse(((CompoundButton) rows.getChildAt(4)).isChecked());
    }

    @Test
    public void onceSavedAReviewSharedOnFacebookOpensItsShareDialogAndEndsWhenTheDialogIsDone() {
        RecyclerView rows = sharingRows();
        // Turns Facebook sharing on and takes the login intent off the queue, so the next started
        // activity is the share dialog.
        rows.getChildAt(2).performClick();
        shadowOf(activity).getNextStartedActivityForResult();
        // An array element lets the lambda set the flag.
        boolean[] completed = {false};

        // Setting completion starts the sharing step, which opens the Facebook share dialog before
        // the callback can run.
        activity.viewModel.completion.setValue(() -> completed[0] = true);
        ShadowLooper.idleMainLooper();

        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The note text goes out as the share's quote inside the protocol's method arguments.
        assertEquals("Cherry", share.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getString("quote"));
        // The Facebook choice is stored as true in the app preferences.
        assertTrue(CoreApplication.instance.getPreferences().getBoolean("fb_sharing_button", false));
        // The callback waits for the share dialog's result.
        assertFalse(completed[0]);

        // Returns a posted share: a bundle with a post_id, wrapped in the SDK's protocol result
        // intent.
        Bundle posted = new Bundle();
        posted.putString("post_id", "1");
        shadowOf(activity).receiveResult(share, android.app.Activity.RESULT_OK,
                com.facebook.internal.NativeProtocol.createProtocolResultIntent(share, posted, null));
        assertTrue(completed[0]);
    }

    @Test
    public void theSheetShowsTheStoredRatingItsNoteButtonOpensTheNoteAndASwipeDownLeaves() {
        DecimalRatingFragment sheet = (DecimalRatingFragment) shown();
        // A tolerance of 0.001 absorbs float rounding.
        assertEquals(4.5f, sheet.binding.ratingView.getRating(), 0.001f);
        // With a note stored, the button shows the note text.
        assertEquals("Cherry", sheet.binding.reviewButton.getText().toString());
        // An existing review gives the edit title.
        assertEquals(activity.getString(R.string.edit_your_review), sheet.binding.reviewTitle.getText().toString());
        // Both sides format the same Date(0) with the default locale and time zone, so the check
        // holds in any test setup.
        assertEquals(activity.getString(R.string.you_rated_it_on, DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(0))),
                sheet.binding.ratedOnLabel.getText().toString());

        sheet.binding.reviewButton.performClick();
        ShadowLooper.idleMainLooper();
        DecimalReviewFragment note = (DecimalReviewFragment) shown();
        // The note page opens filled with the stored note.
        assertEquals("Cherry", noteField(note).getText().toString());

        // The rating chip on the note page goes back to the sheet.
        note.binding.ratingChip.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof DecimalRatingFragment);

        // Swiping the sheet down discards the rating and leaves the screen.
        ((DecimalRatingFragment) shown()).bottomSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savingARatingChangedOnTheSheetSendsItAndEndsTheScreen() throws Exception {
        ((DecimalRatingFragment) shown()).binding.ratingView.setRating(3.5f);

        // Saves from the options menu; the screen finishes once the save is through.
        shadowOf(activity).clickMenuItem(R.id.save);
        // await polls because the save goes to the server off the main thread.
        WorkerTestSupport.await(activity::isFinishing);

        // The flow went on to the note, whose sharing panel completed the save.
        assertTrue(shown() instanceof DecimalReviewFragment);

        // The best review for the vintage, at most one and keyed by vintage id, now carries the
        // new rating.
        assertEquals(3.5f, CountryCodeHelper.getRestInterface().getBestReviewsForVintages(String.valueOf(vintageId), 1)
                .execute().body().get(vintageId).get(0).getRating(), 0.001f);
    }

    @Test
    public void savingARatingCompletesTheRatingChallengeOfTheUsersAdventureAndTheServerKeepsIt() throws Exception {
        // Gives the user an adventure with a rating challenge before the save.
        AdventureWorkersTest.startAdventureWithRatingChallenge(userId);
        ((DecimalRatingFragment) shown()).binding.ratingView.setRating(3.5f);

        shadowOf(activity).clickMenuItem(R.id.save);
        WorkerTestSupport.await(activity::isFinishing);
        // Drains queued background work so the adventure progress reaches the server.
        WorkerTestSupport.runQueuedWork();

        List<UserAdventureBackend> onServer = CountryCodeHelper.getRestInterface().getUserAdventures(userId).execute().body();
        // Exactly one adventure is on the server, and it is marked completed.
        assertEquals(1, onServer.size());
        assertEquals(Progress.ProgressStatus.COMPLETED, onServer.get(0).progress.status);
        AdventureManager manager = AdventureManager.getInstance();
        // The local adventure manager also counts one completed adventure.
        assertEquals(1, manager.getCompletedAdventures(manager.adventures).size());
    }

    @Test
    public void savingAFirstRatingStoresANewReviewOnANewWineOfTheUser() throws Exception {
        // The wine page stores the vintage it shows.
        ImageUrlHelper.saveVintage(CountryCodeHelper.getRestInterface().getVintageDetails(String.valueOf(vintageId),
                false, null, false, null, null, null).execute().body(), false);
        // A second screen is opened by server vintage id, with no local user vintage for it yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecimalReviewActivity.class)
                .putExtra("VINTAGE_ID", vintageId);
        activity = Robolectric.buildActivity(DecimalReviewActivity.class, intent).setup().get();
        WorkerTestSupport.await(() -> shown() != null);
        ((DecimalRatingFragment) shown()).binding.ratingView.setRating(4.0f);

        shadowOf(activity).clickMenuItem(R.id.save);
        WorkerTestSupport.await(activity::isFinishing);

        // RESULT_OK tells the caller that a review was saved.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The save created the user's row for this vintage; unique() expects at most one match.
        UserVintage own = DatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.Vintage_id.eq(vintageId)).unique();
        assertEquals(Long.valueOf(userId), own.getUser_id());
        Review review = own.getLocal_review();
        assertEquals(4.0f, review.getRating(), 0.001f);
        assertEquals(Long.valueOf(userId), review.getUserId());
        assertEquals(Long.valueOf(vintageId), review.getVintageId());
        // The new review gets a creation time.
        assertNotNull(review.getCreated_at());
    }

    @Test
    public void aConfirmedDeleteRemovesTheReviewAndReturnsItsId() throws Exception {
        // The local id is read before the delete, because the screen must return it.
        long localReviewId = activity.viewModel.userVintage.getValue().getLocal_review().getLocal_id();
        StubServer server = StubServer.shared();

        shadowOf(activity).clickMenuItem(R.id.delete);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the server no longer has the review.
        WorkerTestSupport.await(() -> !server.hasReview(serverReviewId));

        assertTrue(activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of 0 makes a missing extra fail unless the local id is 0.
        assertEquals(localReviewId, shadowOf(activity).getResultIntent().getLongExtra("deleted_review_id", 0));
        assertFalse(server.hasReview(serverReviewId));
    }

    @Test
    public void removingThePlaceOnTheNoteClearsWhereTheWineWasHad() {
        // The place is inserted so that it gets a local id.
        Place place = new Place();
        place.name = "Harbour bar";
        DatabaseHelper.getPlaceDao().insert(place);
        UserVintage userVintage = activity.viewModel.userVintage.getValue();
        // Both the stored user vintage and the view model point at the place, so row 0 shows it.
        userVintage.setScan_location_id(place.getLocal_id());
        userVintage.update();
        activity.viewModel.place.setValue(place);
        RecyclerView rows = sharingRows();

        // Row 0 asks for confirmation before removing the place.
        rows.getChildAt(0).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal is written by queued work, drained here.
        WorkerTestSupport.runQueuedWork();

        // load reads the row again from the database.
        assertNull(DatabaseHelper.getUserVintageDao().load(userVintage.getLocal_id()).getScan_location_id());
    }

    @Test
    public void theEmptyPriceRowOpensThePriceScreenWhosePriceTheRowThenShows() {
        RecyclerView rows = sharingRows();

        // Row 1 is the empty price row.
        rows.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The price screen is told which screen opened it.
        assertEquals("DecimalReviewActivity", opened.getStringExtra("from"));
        AddPriceActivity priceScreen = Robolectric.buildActivity(AddPriceActivity.class, opened).setup().get();
        priceScreen.priceEdit.setText("18");
        // Idling after typing lets the price screen react to the text before the add item is
        // chosen.
        ShadowLooper.idleMainLooper();
        // The add item is triggered by calling onOptionsItemSelected with the screen's own menu
        // item.
        priceScreen.onOptionsItemSelected(priceScreen.addMenuItem);
        ShadowLooper.idleMainLooper();
        // The price screen's result is handed back by hand.
        shadowOf(activity).receiveResult(opened, shadowOf(priceScreen).getResultCode(), shadowOf(priceScreen).getResultIntent());
        ShadowLooper.idleMainLooper();
        // A second layout rebinds the rows with the new price.
        rows.measure(1000, 1000);
        rows.layout(0, 0, 1000, 1000);

        assertEquals(18f, activity.viewModel.userVintage.getValue().getLocal_price().getAmount(), 0.001f);
        assertTrue(((android.widget.TextView) rows.getChildAt(1)).getText().toString().contains("18"));
    }

    @Test
    public void theEmptyPlaceRowOpensThePickerOfTheUsersPlacesAndThePlacePickedIsWhereTheWineWasHad() throws Exception {
        // Adds a place for the user on the server, for the note page to load.
        CountryCodeHelper.getRestInterface().addPlace(userId, com.soltator.requestbodies.AddPlaceBody.newLocation(
                null, null, null, "1 Quay St", "pt", null, "Harbour bar")).execute();
        ((DecimalRatingFragment) shown()).binding.reviewButton.performClick();
        // Opening the note fills the local place table; this waits until a place is stored.
        WorkerTestSupport.await(() -> DatabaseHelper.getPlaceDao().count() > 0);
        RecyclerView rows = ((DecimalReviewFragment) shown()).reviewActionsFragment.reviewActionsBinding.reviewActions;
        rows.measure(1000, 1000);
        rows.layout(0, 0, 1000, 1000);
        // With no place set, row 0 offers to add one.
        assertEquals("Add place", ((android.widget.TextView) rows.getChildAt(0)).getText().toString());

        rows.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        @SuppressWarnings("unchecked")
        ScannedAtActivity picker = Robolectric.buildActivity((Class<ScannedAtActivity>) Class.forName(opened.getComponent().getClassName()), opened).setup().get();
        // The picker's list is the first child of its content view.
        android.widget.ListView places = (android.widget.ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Item 0 is the only place, Harbour bar.
        shadowOf(places).performItemClick(0);
        shadowOf(activity).receiveResult(opened, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
        rows.measure(1000, 1000);
        rows.layout(0, 0, 1000, 1000);

        UserVintage userVintage = activity.viewModel.userVintage.getValue();
        // The pick is stored on the user vintage, and the row shows its name.
        assertEquals("Harbour bar", DatabaseHelper.getUserVintageDao().load(userVintage.getLocal_id()).getPlace().getName());
        assertEquals("Harbour bar", ((android.widget.TextView) rows.getChildAt(0)).getText().toString());
    }

    @Test
    public void typingANoteKeepsItAndTheSheetsRatingCountsWhatIsLeftAndAnAtAsksForMentions() {
        ((DecimalRatingFragment) shown()).binding.ratingView.setRating(3.0f);
        ((DecimalRatingFragment) shown()).binding.reviewButton.performClick();
        ShadowLooper.idleMainLooper();
        DecimalReviewFragment note = (DecimalReviewFragment) shown();
        // The sheet's rating of 3.0 carries over into the note page's view model.
        assertEquals(3.0f, activity.viewModel.rating.getValue(), 0.001f);

        // Clears "Cherry" first; append then adds text at the end, so the text watchers see it as
        // input.
        noteField(note).setText("");
        noteField(note).append("Dark fruit @");
        ShadowLooper.idleMainLooper();

        // The view model keeps the note as typed.
        assertEquals("Dark fruit @", activity.viewModel.note.getValue());
        // "Dark fruit @" is 12 characters, and the counter reads 508.
        assertEquals("508", ((ReviewBinding) note.binding.addReview).remainingCharacters.getText().toString());
        // The "@" checks the mention chip and shows the mentions list.
        assertTrue(((Chip) ((ReviewButtonsBinding) ((ReviewActionsBinding) note.binding.reviewActions).buttons).userMentionChip).isChecked());
        assertFalse(note.mentionsFragment.isHidden());
    }

    @Test
    public void onceSavedAReviewSharedOnTwitterIsPostedThereAndTheChoiceKept() throws Exception {
        // The user is first connected on the server to the twitter network with an id and a token.
        assertTrue(CountryCodeHelper.getRestInterface()
                .connectToSocialNetwork(SocialNetwork.twitter, "tw-" + userId, "token").execute().isSuccessful());
        ((DecimalRatingFragment) shown()).binding.reviewButton.performClick();
        ShadowLooper.idleMainLooper();
        ReviewActionsFragment actions = ((DecimalReviewFragment) shown()).reviewActionsFragment;
        // Turns the Twitter target on directly instead of through its row.
        actions.setShareState(PriceHeaderAdapter.ShareTarget.TWITTER, true);
        boolean[] completed = {false};

        // Setting completion starts the sharing step; the Twitter post runs as queued work, which
        // is drained next.
        activity.viewModel.completion.setValue(() -> completed[0] = true);
        WorkerTestSupport.runQueuedWork();

        assertTrue(completed[0]);
        // The server records the review as posted to Twitter.
        assertTrue(StubServer.shared().isReviewOnTwitter(serverReviewId));
        assertTrue(CoreApplication.instance.getPreferences().getBoolean("twitter_sharing_button", false));
        // The Facebook preference reads false although the lookup's default is true, so false must
        // have been stored.
        assertFalse(CoreApplication.instance.getPreferences().getBoolean("fb_sharing_button", true));
    }

    @Test
    public void aPickedUserIsMentionedAndANotePastTheLimitIsAlertedAndClosingTheAlertCutsTheMention() {
        ((DecimalRatingFragment) shown()).binding.reviewButton.performClick();
        ShadowLooper.idleMainLooper();
        DecimalReviewFragment note = (DecimalReviewFragment) shown();
        noteField(note).setText("");
        // 510 letters, a space and "@" make a 512-character note with a mention started.
        noteField(note).append(new String(new char[510]).replace('\0', 'a') + " @");
        BasicUser user = new BasicUser();
        user.alias = "alexandra";
        // The suggestion list is filled directly with one user, alias "alexandra".
        note.mentionsFragment.showUsers(Collections.singletonList(user));
        RecyclerView suggestions = note.mentionsFragment.binding.mentionsRecyclerView;
        // Layout creates the suggestion row that is clicked below.
        suggestions.measure(1000, 1000);
        suggestions.layout(0, 0, 1000, 1000);

        suggestions.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        // The pick completes the mention: 510 letters plus " @alexandra " make 522 characters, and
        // an alert counts one mention.
        assertTrue(noteField(note).getText().toString().endsWith(" @alexandra "));
        assertEquals(activity.getString(R.string.mention_alert_message, 1),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Confirming the alert cuts the mention, keeping the letters and the space before the "@".
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String kept = new String(new char[510]).replace('\0', 'a') + " ";
        assertEquals(kept, noteField(note).getText().toString());
        assertEquals(kept, activity.viewModel.note.getValue());
        // The note now has 511 characters, and the counter reads 10.
        assertEquals("10", ((ReviewBinding) note.binding.addReview).remainingCharacters.getText().toString());
    }

    @Test
    public void typingAnAtAndPartOfAUsersAliasListsThatUserAndPickingItMentionsThem() throws Exception {
        // A second user, whose name is searched for below.
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", "m" + UUID.randomUUID().toString().substring(0, 8) + "@example.org");
        fields.put("password", "secret123");
        fields.put("first_name", "Quillon");
        fields.put("last_name", "Brady");
        CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute();
        ((DecimalRatingFragment) shown()).binding.reviewButton.performClick();
        ShadowLooper.idleMainLooper();
        DecimalReviewFragment note = (DecimalReviewFragment) shown();
        noteField(note).setText("");

        // "@Quil" starts a mention query on the text after the "@".
        noteField(note).append("Nice @Quil");
        // Suggestions come from the server, so this waits until the adapter is set.
        WorkerTestSupport.await(() -> note.mentionSuggester.adapter != null);

        assertTrue(note.mentionSuggester.popup.isShowing());
        // Only the created user matches, and its alias is the full name.
        assertEquals(1, note.mentionSuggester.adapter.getCount());
        BasicUser found = (BasicUser) note.mentionSuggester.adapter.getItem(0);
        assertEquals("Quillon Brady", found.alias);

        // Builds the suggestion's row view and clicks it.
        note.mentionSuggester.adapter.getView(0, null, new FrameLayout(activity)).performClick();
        ShadowLooper.idleMainLooper();
        // "@Quil" is replaced by the full alias and a trailing space.
        assertEquals("Nice @Quillon Brady ", noteField(note).getText().toString());
        assertFalse(note.mentionSuggester.popup.isShowing());
    }
}
