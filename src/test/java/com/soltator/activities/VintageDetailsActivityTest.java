/*
 * Robolectric tests for the vintage details page. setUp seeds the stub server with a wine, its
 * 2018 vintage and two reviews rated 4.0 and 3.0. Each test then opens the activity with a
 * "VINTAGE_ID" and/or "LOCAL_USER_VINTAGE_ID" extra. The open helper waits until logAdapter is
 * set, taken as the sign that the page has loaded. Tests then read the binding and the content
 * adapter's sections, or build a section row by hand with pageRow, and click views to check the
 * next started activity and its extras. Tests about the user's own entry sign in and insert
 * UserVintage rows through DatabaseHelper first. The rating tests drive DecimalReviewActivity over
 * the page with ratingScreen and bring the page back through its controller.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import androidx.recyclerview.widget.RecyclerView;

import app.binders.CurrentUserReviewAdapter;
import app.binders.LogEntry;
import app.binders.VintageDetailsLoader;
import app.binders.VintageLogAdapter;
import stubs.server.StubServer;

/** The wine page loads the vintage its extras name and shows its title, rating and sections. */
@RunWith(RobolectricTestRunner.class)
public class VintageDetailsActivityTest {
    /**
     * Reassigned in every setUp. vintageId is the stub server's id for the seeded vintage, used
     * both as an extra and for local rows.
     */
    private StubServer server;
    private long vintageId;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        server = StubServer.shared();
        // The names given here are what the title and subtitle assertions expect: winery as title,
        // wine name plus year as subtitle.
        vintageId = server.addVintage(server.addWine("Hill Red", "Hill Estate", server.addRegion("Hill"), "fr", 1L), "2018");
        // Two reviews averaging (4.0 + 3.0) / 2 = 3.5, the rating the first test expects on the
        // page.
        server.addReview(1L, vintageId, 4.0f, "Dark fruit");
        server.addReview(2L, vintageId, 3.0f, "Soft");
    }

    /** The signed-in user's entry of the vintage, stored locally under its server id. */
    private UserVintage storedEntry(long serverId) {
        UserVintage userVintage = new UserVintage();
        // The server id is set explicitly, so the page can match this local row with the server's
        // copy of the same entry.
        userVintage.setId(serverId);
        // Read when the helper is called, so it must follow signIn for the entry to belong to the
        // signed-in user.
        userVintage.setUser_id(com.soltator.CoreApplication.getUserId());
        userVintage.setVintage_id(vintageId);
        userVintage.setCreated_at(new java.util.Date());
        // Inserting assigns the local id that tests pass as "LOCAL_USER_VINTAGE_ID" and compare
        // against later.
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        return userVintage;
    }

    private static VintageDetailsActivity open(Intent intent) throws InterruptedException {
        ActivityController<VintageDetailsActivity> controller =
                Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup();
        VintageDetailsActivity activity = controller.get();
        // Polls up to 250 rounds (about five seconds) and returns even if logAdapter is still
        // null, leaving the assertions to fail on their own.
        for (int i = 0; i < 250 && activity.logAdapter == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void aVintageHeldByTheServerShowsItsNameRatingAndSectionsAndItsRateButtonOpensTheRatingScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class);
        intent.putExtra("VINTAGE_ID", vintageId);

        VintageDetailsActivity activity = open(intent);

        assertEquals("Hill Estate", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Hill Red 2018", activity.getSupportActionBar().getSubtitle().toString());
        assertEquals("3.5", activity.binding.ratingAverageText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.ratingContainer.getVisibility());
        // Section order matters: the log comes first and the vintage details second.
        assertTrue(activity.contentAdapter.sections.get(0) instanceof VintageLogAdapter);
        assertTrue(activity.contentAdapter.sections.get(1) instanceof VintageDetailsLoader);

        // The bottom bar's rate button opens the rating screen with the same vintage id. A missing
        // extra would read as the 0 default and fail the check.
        activity.binding.bottomRatingView.rateButton.performClick();
        Intent rating = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(DecimalReviewActivity.class.getName(), rating.getComponent().getClassName());
        assertEquals(vintageId, rating.getLongExtra("VINTAGE_ID", 0));
    }

    @Test
    public void theWinesDescriptionExpandsWhenTappedAndItsTranslateButtonSendsItToTranslation() throws Exception {
        // A second wine in its own region, so its description is separate from the vintage seeded
        // in setUp.
        long wineId = server.addWine("Sea Blanc", "Sea Estate", server.addRegion("Sea"), "fr", 2L);
        server.setWineDescription(wineId, "Ein frischer Wein vom Meer");
        VintageDetailsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class)
                .putExtra("VINTAGE_ID", server.addVintage(wineId, "2020")));

        VintageDetailsActivity.DescriptionSection section = activity.descriptionSection;
        // Builds and binds the description row outside the RecyclerView, with a bare FrameLayout
        // as parent, so the test can click the row directly.
        app.binders.ExpandableTextOwner.TextViewHolder row =
                (app.binders.ExpandableTextOwner.TextViewHolder) section.onCreateViewHolder(new FrameLayout(activity));
        section.onBindViewHolder(row, 0);
        assertEquals("Ein frischer Wein vom Meer", row.textView.getText().toString());
        // Collapsed to three lines at first. A tap on the row lifts the limit to
        // Integer.MAX_VALUE.
        assertEquals(3, row.textView.getMaxLines());
        row.itemView.performClick();
        assertEquals(Integer.MAX_VALUE, row.textView.getMaxLines());

        // The translate button inside the same row sends the untranslated text as the extra.
        row.itemView.findViewById(soltator.web.app.R.id.translate).performClick();
        Intent translation = shadowOf(activity).getNextStartedActivity();
        assertEquals(TranslationActivity.class.getName(), translation.getComponent().getClassName());
        assertEquals("Ein frischer Wein vom Meer", translation.getStringExtra("BUNDLE_KEY_TEXT_TO_TRANSLATE"));
    }

    @Test
    public void aRowOfMyWinesOpensItsPageWithThePersonalNoteInTheLog() throws Exception {
        WorkerTestSupport.signIn();
        com.soltator.databasemanager.vivinomodels.Vintage vintage = new com.soltator.databasemanager.vivinomodels.Vintage();
        vintage.setId(vintageId);
        vintage.wine_id = 1L;
        // insertOrReplace overwrites any local vintage already stored under this server id, so
        // this row is the one the page finds.
        DatabaseHelper.getVintageDao().insertOrReplace(vintage);
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(com.soltator.CoreApplication.getUserId());
        userVintage.setVintage_id(vintageId);
        userVintage.setCreated_at(new java.util.Date());
        userVintage.personal_note = "Open at Easter";
        // The entry has no server id, only the local one assigned on insert, plus the personal
        // note the log should show.
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        MyWinesActivity list = Robolectric.buildActivity(MyWinesActivity.class).setup().get();
        // Each idle advances the main looper by 100 ms, about two seconds in all, so my wines
        // loads its rows and lays out the first one before it is clicked.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }

        list.fragment.adapter.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent my wines started is passed to open, so the page under test is exactly the one
        // the row opens.
        VintageDetailsActivity activity = open(org.robolectric.Shadows.shadowOf(list).getNextStartedActivity());

        assertEquals(vintageId, (long) activity.vintage.getId());
        // The personal note is expected as the first log entry.
        assertEquals("Open at Easter", ((LogEntry) activity.logAdapter.logAdapter.entries.get(0)).text);
    }

    @Test
    public void aPageOpenedByTheVintageAloneShowsMyEntryOfItsWine() throws Exception {
        WorkerTestSupport.signIn();
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(com.soltator.CoreApplication.getUserId());
        userVintage.setVintage_id(vintageId);
        userVintage.setCreated_at(new java.util.Date());
        userVintage.personal_note = "Open at Easter";
        DatabaseHelper.getUserVintageDao().insert(userVintage);

        // Opened with the vintage id only. The page must find the signed-in user's local entry for
        // that vintage without being given its local id.
        VintageDetailsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class)
                .putExtra("VINTAGE_ID", vintageId));

        assertEquals(userVintage.getLocal_id(), activity.userVintage.getLocal_id());
        assertEquals("Open at Easter", ((LogEntry) activity.logAdapter.logAdapter.entries.get(0)).text);
        assertEquals(View.VISIBLE, pageRow(activity).editButton.getVisibility());
    }

    /**
     * Each call creates and binds a fresh details row at position 0, so it reflects the section's
     * state at the time of the call rather than a row already on screen.
     */
    private VintageDetailsLoader.VintageViewHolder pageRow(VintageDetailsActivity activity) {
        VintageDetailsLoader.VintageViewHolder row = activity.detailsSection.onCreateViewHolder(new FrameLayout(activity));
        activity.detailsSection.onBind(row, 0);
        return row;
    }

    @Test
    public void aMarketPriceShowsOnThePageAndItsBuyButtonOpensTheWaysToBuy() throws Exception {
        // The amount and currency set here are joined into the buy button's text "Buy from USD
        // 29.00".
        server.setMarketPrice(vintageId, "29.00", "USD", "vc");
        VintageDetailsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", vintageId));
        // The price arrives after the page loads, so the test waits for availability to be set
        // before binding the row.
        WorkerTestSupport.await(() -> activity.detailsSection.availability != null);

        VintageDetailsLoader.VintageViewHolder row = pageRow(activity);
        assertEquals("Buy from USD 29.00", row.buyButton.getText().toString());
        row.buyButton.performClick();
        assertEquals(BuyingOptionsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBottomBarsWishlistButtonAndTheWishlistRowFollowEachOther() throws Exception {
        WorkerTestSupport.signIn();
        WorkerTestSupport.startFacebookSdk();
        VintageDetailsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", vintageId));

        android.widget.TextView bottomButton = (android.widget.TextView) activity.binding.bottomRatingView.wishlistButton;
        // Not wishlisted at first. A click flips the bottom bar's label to "Wishlisted".
        assertEquals("Wishlist", bottomButton.getText().toString());
        bottomButton.performClick();
        assertEquals("Wishlisted", bottomButton.getText().toString());

        VintageDetailsLoader.VintageViewHolder row = pageRow(activity);
        // The details row, bound after the click, reflects the bottom bar's state. Unchecking it
        // in turn unchecks the bottom bar's button, which is a CompoundButton.
        assertTrue(row.wishlistButton.isChecked());
        row.wishlistButton.performClick();
        assertFalse(((android.widget.CompoundButton) activity.binding.bottomRatingView.wishlistButton).isChecked());
    }

    @Test
    public void theRatePromptsButtonOpensTheRatingScreen() throws Exception {
        VintageDetailsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", vintageId));

        // Showing the prompt with null makes its rate button available to click. The argument is
        // not otherwise used by this test.
        activity.showRatingPrompt(null);
        activity.binding.rateButton.performClick();

        assertEquals(DecimalReviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theComparisonSectionOpensTheComparisonOfTheWinesVintagesFromThisOne() throws Exception {
        VintageDetailsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", vintageId));

        binders.VintageComparisonBinder section = activity.comparisonSection;
        binders.VintageComparisonBinder.ComparisonHolder row =
                (binders.VintageComparisonBinder.ComparisonHolder) section.onCreateViewHolder(new FrameLayout(activity));
        section.onBindViewHolder(row, 0);
        row.compareButton.performClick();

        Intent compare = shadowOf(activity).getNextStartedActivity();
        assertEquals(VintageComparisonActivity.class.getName(), compare.getComponent().getClassName());
        // The current vintage id travels as a Serializable Long, and the wine id as a long taken
        // from the loaded vintage.
        assertEquals(vintageId, compare.getSerializableExtra("ARG_CURRENT_VINTAGE_ID"));
        assertEquals((long) activity.vintage.getWine_id(), compare.getLongExtra("ARG_WINE_ID", 0));
    }

    @Test
    public void theComparisonSectionsAddYearButtonCreatesThePickedYearOfTheWineAndOpensItsPage() throws Exception {
        VintageDetailsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", vintageId));
        binders.VintageComparisonBinder.ComparisonHolder row =
                (binders.VintageComparisonBinder.ComparisonHolder) activity.comparisonSection.onCreateViewHolder(new FrameLayout(activity));
        // The third child of the comparison row is the add year button. The test relies on this
        // layout order.
        android.widget.TextView addYear = (android.widget.TextView) ((android.view.ViewGroup) row.itemView).getChildAt(2);
        assertEquals("Add a vintage year", addYear.getText().toString());

        addYear.performClick();
        Intent pickYear = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectVintageActivity.class.getName(), pickYear.getComponent().getClassName());
        // The picker is built from the recorded intent, as no real navigation happens under
        // Robolectric.
        SelectVintageActivity picker = Robolectric.buildActivity(SelectVintageActivity.class, pickYear).setup().get();
        int position = picker.adapter.getPosition("2015");
        // Clicks the list item for "2015" by its adapter position. The picker creates that vintage
        // and then finishes, which the loop waits up to about three seconds for.
        picker.listView.performItemClick(picker.adapter.getView(position, null, picker.listView), position, position);
        for (int i = 0; i < 150 && !picker.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        Intent page = shadowOf(picker).getNextStartedActivity();
        assertEquals(VintageDetailsActivity.class.getName(), page.getComponent().getClassName());
        // The new vintage is read back from the local database by the id in the page intent the
        // picker started.
        com.soltator.databasemanager.vivinomodels.Vintage created = DatabaseHelper.getVintageDao().load(page.getLongExtra("VINTAGE_ID", 0L));
        assertEquals("2015", created.getYear());
        assertEquals(activity.vintage.getWine_id(), created.getWine_id());
    }

    @Test
    public void myEntryOfTheWineHasAnEditButtonThatOpensTheWineEditScreenButAWineNotKeptHasNone() throws Exception {
        VintageDetailsActivity notKept = open(new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", vintageId));
        // Before sign-in no entry exists, so the edit button is hidden.
        assertEquals(View.GONE, pageRow(notKept).editButton.getVisibility());

        WorkerTestSupport.signIn();
        UserVintage userVintage = storedEntry(77L);
        VintageDetailsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class)
                .putExtra("VINTAGE_ID", vintageId).putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id()));

        VintageDetailsLoader.VintageViewHolder row = pageRow(activity);
        assertEquals(View.VISIBLE, row.editButton.getVisibility());
        row.editButton.performClick();
        // The edit screen is opened for result. The test pins both the local entry id passed and
        // the request code.
        org.robolectric.shadows.ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.soltator.usercorrections.activities.EditWineActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals((long) userVintage.getLocal_id(), edit.intent.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
        assertEquals(2005, edit.requestCode);
    }

    @Test
    public void myEntrysPageTakesTheServersCopyIntoTheSameRowLeavingNoSecondEntry() throws Exception {
        // The server gets its own copy of the user's entry for this vintage, and the local row
        // stores the same server id.
        long serverId = server.addUserVintage(WorkerTestSupport.signIn().getId(), vintageId);
        com.soltator.databasemanager.vivinomodels.Vintage vintage = new com.soltator.databasemanager.vivinomodels.Vintage();
        vintage.setId(vintageId);
        vintage.wine_id = 1L;
        DatabaseHelper.getVintageDao().insertOrReplace(vintage);
        UserVintage userVintage = storedEntry(serverId);

        // Opened only by local entry id. The page resolves the vintage through the entry.
        VintageDetailsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id()));
        assertEquals(vintageId, (long) activity.vintage.getId());
        // The server's copy (cellar count 0) is stored once the page fetched it.
        WorkerTestSupport.await(() -> DatabaseHelper.getUserVintageDao().queryBuilder()
                .where(com.soltator.databasemanager.vivinomodels.UserVintageDao.Properties.Cellar_count.isNotNull()).count() > 0);

        // Exactly one row for the vintage, with the original local id and the server's cellar
        // count of 0. This shows the server's copy was merged into the existing row rather than
        // added as a second one.
        java.util.List<UserVintage> rows = DatabaseHelper.getUserVintageDao().queryBuilder()
                .where(com.soltator.databasemanager.vivinomodels.UserVintageDao.Properties.Vintage_id.eq(vintageId)).list();
        assertEquals(1, rows.size());
        assertEquals(userVintage.getLocal_id(), rows.get(0).getLocal_id());
        assertEquals(Integer.valueOf(0), rows.get(0).cellar_count);
    }

    @Test
    public void aCartWithTheWineShowsOnThePageOnReturnAndItsButtonOpensTheCart() throws Exception {
        ActivityController<VintageDetailsActivity> controller = Robolectric.buildActivity(VintageDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", vintageId)).setup();
        VintageDetailsActivity activity = controller.get();
        WorkerTestSupport.await(() -> activity.detailsSection != null);
        // No stored cart holds this vintage yet, so the cart button is hidden.
        assertEquals(View.GONE, pageRow(activity).cartButton.getVisibility());

        // As the ways-to-buy screen keeps the cart it added the wine to.
        com.soltator.restmanager.vivinomodels.CartItemBackend item = new com.soltator.restmanager.vivinomodels.CartItemBackend();
        item.vintage = new com.soltator.restmanager.vivinomodels.VintageBackend();
        item.vintage.setId(vintageId);
        com.soltator.restmanager.vivinomodels.CartBackend cart = new com.soltator.restmanager.vivinomodels.CartBackend();
        cart.id = 41L;
        cart.items = new java.util.ArrayList<>(java.util.List.of(item));
        // The cart is kept where the page reads it on resume. The finally block clears the stored
        // carts, so later tests do not see this one.
        app.support.AddressFormatRegistry.storeCart(cart);
        try {
            // Pausing and resuming makes the page read the stored carts again.
            controller.pause().resume();
            ShadowLooper.idleMainLooper();
            // Looks up the details row actually laid out in the RecyclerView, using positionOf for
            // the section's first item, instead of binding a fresh one. This checks what the
            // resumed page shows.
            android.view.View row = activity.binding.recyclerView.findViewHolderForAdapterPosition(
                    activity.contentAdapter.positionOf(activity.detailsSection, 0)).itemView;
            VintageDetailsLoader.VintageViewHolder holder = (VintageDetailsLoader.VintageViewHolder) activity.binding.recyclerView.getChildViewHolder(row);
            assertEquals(View.VISIBLE, holder.cartButton.getVisibility());
            holder.cartButton.performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(com.soltator.marketsection.activities.ShoppingCartActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(41L, opened.getLongExtra("ARG_SHOPPING_CART_ID", 0));
        } finally {
            app.support.AddressFormatRegistry.storeCarts(null);
        }
    }

    @Test
    public void aFirstRatingFromAPageOpenedByTheVintageAloneShowsInItsLogWithoutReopeningIt() throws Exception {
        WorkerTestSupport.signIn();
        WorkerTestSupport.startFacebookSdk();
        ActivityController<VintageDetailsActivity> controller = Robolectric.buildActivity(VintageDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", vintageId)).setup();
        VintageDetailsActivity page = controller.get();
        WorkerTestSupport.await(() -> page.logAdapter != null);
        // Opened by vintage alone and without an entry, the log starts with no review.
        assertEquals(0, page.logAdapter.reviewAdapter.getItemCount());

        // setRating is applied on the rating fragment's own view, and the save menu item is then
        // clicked through the shadow.
        DecimalReviewActivity rating = ratingScreen(controller);
        ((com.soltator.fragments.DecimalRatingFragment) rating.getSupportFragmentManager().findFragmentById(android.R.id.content))
                .binding.ratingView.setRating(4.0f);
        shadowOf(rating).clickMenuItem(soltator.web.app.R.id.save);
        WorkerTestSupport.await(rating::isFinishing);
        // The page is not restarted. The idle only delivers what was posted to it, so the review
        // must appear in the open page.
        ShadowLooper.idleMainLooper();

        assertEquals(vintageId, (long) page.userVintage.getVintage_id());
        assertEquals(1, page.logAdapter.reviewAdapter.getItemCount());
        assertEquals(4.0f, page.logAdapter.reviewAdapter.reviews.get(0).getRating(), 0f);
        // After the first rating the page holds an entry for the vintage, so the edit button now
        // shows.
        assertEquals(View.VISIBLE, pageRow(page).editButton.getVisibility());
    }

    @Test
    public void myLogShowsAnEditedRatingAndNoteOnReturnAndADeletedReviewNoMore() throws Exception {
        WorkerTestSupport.signIn();
        WorkerTestSupport.startFacebookSdk();
        com.soltator.databasemanager.vivinomodels.Review review = new com.soltator.databasemanager.vivinomodels.Review();
        review.rating = 3.7f;
        review.created_at = new java.util.Date();
        review.setNote("Plum");
        review.vintageId = vintageId;
        review.userId = com.soltator.CoreApplication.getUserId();
        DatabaseHelper.getReviewDao().insert(review);
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(com.soltator.CoreApplication.getUserId());
        userVintage.setVintage_id(vintageId);
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        // The review is linked after both rows exist. update() persists the link, so the page
        // finds the review through the entry.
        userVintage.setLocal_review(review);
        userVintage.update();
        ActivityController<VintageDetailsActivity> controller = Robolectric.buildActivity(VintageDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class).putExtra("VINTAGE_ID", vintageId)).setup();
        VintageDetailsActivity page = controller.get();
        WorkerTestSupport.await(() -> page.logAdapter != null);

        DecimalReviewActivity rating = ratingScreen(controller);
        ((com.soltator.fragments.DecimalRatingFragment) rating.getSupportFragmentManager().findFragmentById(android.R.id.content))
                .binding.ratingView.setRating(4.2f);
        // Sets the note through the rating screen's view model rather than a text field.
        rating.viewModel.note.setValue("Cedar");
        shadowOf(rating).clickMenuItem(soltator.web.app.R.id.save);
        WorkerTestSupport.await(rating::isFinishing);
        // restart() and resume() mimic returning to the page once the rating screen has closed.
        controller.restart().resume();

        WorkerTestSupport.await(() -> page.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // Position 0 of the page is the log section, whose own RecyclerView lists the entries. The
        // user's review is its last item.
        RecyclerView log = ((VintageLogAdapter.LogSectionViewHolder) page.binding.recyclerView.findViewHolderForAdapterPosition(0)).logEntries;
        WorkerTestSupport.await(() -> log.findViewHolderForAdapterPosition(log.getAdapter().getItemCount() - 1) != null);
        CurrentUserReviewAdapter.ReviewViewHolder row =
                (CurrentUserReviewAdapter.ReviewViewHolder) log.findViewHolderForAdapterPosition(log.getAdapter().getItemCount() - 1);
        assertEquals("4.2", row.rating.getText().toString());
        assertEquals("Cedar", row.reviewText.getText().toString());

        rating = ratingScreen(controller);
        shadowOf(rating).clickMenuItem(soltator.web.app.R.id.delete);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        WorkerTestSupport.await(rating::isFinishing);
        controller.restart().resume();

        // After the delete the page shows no review of the user.
        assertEquals(0, page.logAdapter.reviewAdapter.getItemCount());
    }

    /** The rating screen the page's rate button opens, over the page (paused and stopped under it). */
    private static DecimalReviewActivity ratingScreen(ActivityController<VintageDetailsActivity> page) throws Exception {
        // The click records the rating intent. pause().stop() puts the page in the state it has
        // while covered by another screen.
        page.get().binding.bottomRatingView.rateButton.performClick();
        page.pause().stop();
        DecimalReviewActivity rating = Robolectric.buildActivity(DecimalReviewActivity.class,
                shadowOf(page.get()).getNextStartedActivity()).setup().get();
        // Waits until the rating fragment is attached in the content container, since callers
        // reach into it right away.
        WorkerTestSupport.await(() -> rating.getSupportFragmentManager().findFragmentById(android.R.id.content) != null);
        return rating;
    }

    @Test
    public void theLogsWishlistRowsRemoveTakesTheRowOffTheLog() throws Exception {
        WorkerTestSupport.signIn();
        WorkerTestSupport.startFacebookSdk();
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(com.soltator.CoreApplication.getUserId());
        userVintage.setVintage_id(vintageId);
        userVintage.setCreated_at(new java.util.Date());
        // The wishlist date puts a wishlist row, of type 1 as asserted below, at the head of the
        // log.
        userVintage.setWishlisted_at(new java.util.Date());
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        VintageDetailsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class)
                .putExtra("VINTAGE_ID", vintageId));
        LogEntry wishlisted = (LogEntry) activity.logAdapter.logAdapter.entries.get(0);
        assertEquals(1, wishlisted.type);

        // Calls the row's action listener directly, with the RecyclerView as the clicked view.
        wishlisted.actionClick.onClick(activity.binding.recyclerView);
        ShadowLooper.idleMainLooper();

        // Every remaining entry is checked, so any wishlist row left anywhere in the log fails the
        // test.
        for (Object entry : activity.logAdapter.logAdapter.entries) {
            assertFalse(((LogEntry) entry).type == 1);
        }
    }

    @Test
    public void theLogsPlaceRowOpensThePlacePickerAndThePlacePickedIsWhereTheWineWasHad() throws Exception {
        WorkerTestSupport.signIn();
        com.soltator.databasemanager.vivinomodels.Place bar = new com.soltator.databasemanager.vivinomodels.Place();
        bar.name = "Harbour bar";
        DatabaseHelper.getPlaceDao().insert(bar);
        com.soltator.databasemanager.vivinomodels.Place cellar = new com.soltator.databasemanager.vivinomodels.Place();
        cellar.name = "Quay cellar";
        DatabaseHelper.getPlaceDao().insert(cellar);
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(com.soltator.CoreApplication.getUserId());
        userVintage.setVintage_id(vintageId);
        userVintage.setCreated_at(new java.util.Date());
        // The entry points at the first place's local id, so the log first shows "Harbour bar".
        userVintage.setScan_location_id(bar.getLocal_id());
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        VintageDetailsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class)
                .putExtra("VINTAGE_ID", vintageId));
        // The place row is expected to be the last log entry.
        LogEntry place = (LogEntry) activity.logAdapter.logAdapter.entries.get(activity.logAdapter.logAdapter.entries.size() - 1);
        assertEquals("Harbour bar", place.text);

        place.onClick.onClick(activity.binding.recyclerView);
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        ScannedAtActivity picker = Robolectric.buildActivity(ScannedAtActivity.class, opened.intent).setup().get();
        // Picks the second row of the picker's list. The assertions below expect it to be the
        // second place inserted.
        shadowOf((android.widget.ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(1);
        // Hands the picker's result code and intent back to the page, since Robolectric does not
        // link the two activities itself.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The choice is checked both in the stored entry and in the log the page shows.
        assertEquals("Quay cellar", DatabaseHelper.getUserVintageDao().load(userVintage.getLocal_id()).getPlace().getName());
        boolean shown = false;
        for (Object entry : activity.logAdapter.logAdapter.entries) {
            shown |= "Quay cellar".equals(((LogEntry) entry).text);
        }
        assertTrue(shown);
    }

    @Test
    public void theDrinkingWindowRowsDialogSendsTheYearsPickedForMyEntry() throws Exception {
        long serverId = server.addUserVintage(WorkerTestSupport.signIn().getId(), vintageId);
        UserVintage userVintage = storedEntry(serverId);
        VintageDetailsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class)
                .putExtra("VINTAGE_ID", vintageId));
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = activity.drinkingWindowSection.onCreateViewHolder(new FrameLayout(activity));
        // Builds and binds the drinking window row by hand, as the other section tests do.
        activity.drinkingWindowSection.onBindViewHolder(row, 0);

        row.itemView.performClick();
        // Idling runs the fragment transaction, so the dialog fragment can be found by its tag.
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment) activity
                .getSupportFragmentManager().findFragmentByTag("DrinkingWindowDialogFragment")).getDialog();
        // The dialog's custom view holds one container whose first two children are the start and
        // end year pickers.
        android.view.ViewGroup pickers = (android.view.ViewGroup) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        ((android.widget.NumberPicker) pickers.getChildAt(0)).setValue(2027);
        ((android.widget.NumberPicker) pickers.getChildAt(1)).setValue(2031);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving is queued as background work. Running it sends the years to the stub server
        // before they are read back.
        WorkerTestSupport.runQueuedWork();

        // The server's record of the entry holds the drinking window under "drinking_window", with
        // start and end years.
        com.google.gson.JsonObject sent = server.userVintageOf(serverId).getAsJsonObject("drinking_window");
        assertEquals(2027, sent.get("start_year").getAsInt());
        assertEquals(2031, sent.get("end_year").getAsInt());
    }
}
