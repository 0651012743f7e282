/*
 * Covers the wine page's list cards against the shared stub server. Every test adds a vintage of
 * the "Mesa Red" wine in a year of its own, often with reviews, and opens the page through
 * WinePageWineryAndTasteTest.open. It then waits with await for asynchronous loads before touching
 * a card. Some tests create and bind a section's holder by hand on a detached parent; others read
 * rows that the page's RecyclerView has laid out. Clicks are checked through the intent the page
 * started, and in several tests the target activity is then built from that intent to check what
 * it shows. Because the server is shared, world ranks depend on everything earlier tests added.
 */
package app.binders;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.FriendsReviewActivity;
import com.soltator.activities.ReviewsByTasteActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.FollowingReview;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.FlavorKeyword;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.StubServer;

/**
 * The wine page's cards: ranking, summary tabs (a friends' highlight opens their reviews), the taste card's flavour rows (to the reviews of a
 * taste), the rating hint and my rating of another vintage, the community's reviews (Helpful, and
 * Latest once its chip is tapped; their add rating view gone once a rating is made from the page),
 * my price paid and reviews in the log (comments, edit, my avatar), and the wine's checkout prices.
 */
@RunWith(RobolectricTestRunner.class)
public class WinePageListCardsTest {
    /**
     * The server and the wine's ids are set again before every test by setUp.
     */
    private StubServer server;
    private long wineId;
    private long regionId;

    @Before
    public void setUp() throws Exception {
        // Worker support is set up before the shared server is fetched and filled.
        WorkerTestSupport.setUp();
        server = StubServer.shared();
        regionId = server.addRegion("Mesa");
        // Every vintage that the tests create belongs to this wine in the Mesa region.
        wineId = server.addWine("Mesa Red", "Mesa Cellars", regionId, "it", 3L);
    }

    @Test
    public void theRankingCardOnThePageShowsTheWinesRanksTheServerComputesFromTheReviews() throws Exception {
        long vintageId = server.addVintage(wineId, "2013");
        // The red gets 3.9 and a new white in the same region gets 4.6, so the red is expected to
        // rank second in its region.
        server.addReview(1L, vintageId, 3.9f, "Firm");
        server.addReview(1L, server.addVintage(server.addWine("Mesa White", "Mesa Cellars", regionId, "it", 2L), "2014"), 4.6f, "Bright");

        VintageDetailsActivity page = WinePageWineryAndTasteTest.open(vintageId);
        // The page stores the ranking under the wine id once it has fetched it, so the card is
        // only bound after that.
        await(() -> DatabaseHelper.getDaoSession().getWineRankingDao().load(wineId) != null);
        // Finds the ranking section by its type; get() throws if the page did not add one.
        ItemBinder section = page.contentAdapter.sections.stream()
                .filter(s -> s instanceof VintageDetailsActivity.RankingSection).findFirst().get();
        RankingStatsCardPresenter.RankingStatsCardHolder holder =
                (RankingStatsCardPresenter.RankingStatsCardHolder) section.onCreateViewHolder(new FrameLayout(page));
        // Setting the card as the content attaches it, so that its text views can be laid out and
        // updated.
        page.setContentView(holder.statsCard);
        section.onBindViewHolder(holder, 0);
        await(() -> ((TextView) holder.statsCard.getChildAt(1)).length() > 0);

        // Only the format of the world rank is checked, because its number depends on the other
        // wines rated on the shared server.
        assertTrue(((TextView) holder.statsCard.getChildAt(0)).getText().toString().matches("#[0-9,]+ in the world"));   // among all the shared server's rated wines
        assertEquals("#2 in its region", ((TextView) holder.statsCard.getChildAt(1)).getText().toString());   // below the region's better rated white
    }

    @Test
    public void highlightsThatComeShowTheSummaryTabsCardOnItsHighlightsTab() throws Exception {
        VintageDetailsActivity page = WinePageWineryAndTasteTest.open(server.addVintage(wineId, "2012"));
        app.support.HighlightsBinder.Highlight highlight = new app.support.HighlightsBinder.Highlight();
        highlight.rating = 4.2f;

        // Posts a successful result with one highlight. The card is then expected to show its
        // highlights tab and keep the critics tab hidden.
        page.viewModel.getGroupedPriceData().setValue(new app.support.OrderResult.OrderSuccess<>(java.util.List.of(highlight)));

        SummaryTabsBinder card = page.summaryTabsBinder;
        assertEquals(true, page.contentAdapter.sections.contains(card));
        assertEquals(true, card.highlightsSection.visible);
        assertEquals(false, card.criticsSection.visible);
    }

    @Test
    public void aHighlightOfFriendsRatingsOpensTheirReviewsOfTheVintage() throws Exception {
        long vintageId = server.addVintage(wineId, "2005");
        VintageDetailsActivity page = WinePageWineryAndTasteTest.open(vintageId);
        app.support.HighlightsBinder.Highlight highlight = new app.support.HighlightsBinder.Highlight();
        Review friends = new Review();
        friends.userId = 5L;
        friends.vintageId = vintageId;
        friends.rating = 4f;
        friends.note = "A friend's cherry";
        // The review is inserted first, because local_id is only assigned on insert and the
        // FollowingReview below points to it.
        DatabaseHelper.getReviewDao().insert(friends);
        FollowingReview followed = new FollowingReview();
        followed.wineId = wineId;
        followed.review_local_id = friends.local_id;
        DatabaseHelper.getDaoSession().getFollowingReviewDao().insert(followed);
        // The highlight also carries a blank Review, but the opened list below holds just one row,
        // the stored friend's review.
        highlight.reviews = List.of(friends, new Review());
        page.viewModel.getGroupedPriceData().setValue(new app.support.OrderResult.OrderSuccess<>(List.of(highlight)));
        summary.HighlightsSection section = page.summaryTabsBinder.highlightsSection;
        // The highlights section's item view is itself a RecyclerView; one row of its items
        // adapter is created and bound at position 0.
        RecyclerView rows = (RecyclerView) section.onCreateViewHolder(new FrameLayout(page)).itemView;
        RecyclerView.ViewHolder row = section.items.onCreateViewHolder(rows, 0);
        section.items.onBindViewHolder(row, 0);

        // With this on, Robolectric throws if a started activity cannot be resolved, so a wrong
        // target fails here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row.itemView.performClick();

        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // The friends' reviews are opened for a result with request code 2004.
        assertEquals(2004, started.requestCode);
        FriendsReviewActivity reviews = Robolectric.buildActivity(FriendsReviewActivity.class, started.intent).setup().get();
        RecyclerView list = reviews.findViewById(soltator.web.app.R.id.reviews);
        // Waits until the first row is laid out before reading its text.
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("A friend's cherry", ((CurrentUserReviewAdapter.ReviewViewHolder) list.findViewHolderForAdapterPosition(0)).reviewText.getText().toString());
    }

    @Test
    public void aFlavourRowOfTheTasteCardOpensTheReviewsOfThatTasteForTheWine() throws Exception {
        long vintageId = server.addVintage(wineId, "2011");
        server.addReview(1L, vintageId, 4.0f, "Ripe cherry nose");
        server.addReview(2L, vintageId, 3.0f, "Mostly oak");
        VintageDetailsActivity page = WinePageWineryAndTasteTest.open(vintageId);
        Flavor flavor = new Flavor();
        FlavorKeyword keyword = new FlavorKeyword();
        keyword.name = "cherry";
        // One flavour with a single primary keyword, "cherry", counted 4 times.
        keyword.count = 4;
        flavor.primary_keywords = List.of(keyword);
        // An empty taste structure is enough for bindSections to give the page a taste card
        // binder, whose FlavorAdapter is then built directly.
        page.sectionAdapter.dashboardsSection.tasteCharacteristics = new TasteCharacteristics();
        page.bindSections(page.sections);
        TasteCharacteristicsBinder.FlavorAdapter rows = page.tasteCharacteristicsBinder.new FlavorAdapter(page, List.of(flavor));
        RecyclerView.ViewHolder row = rows.onCreateViewHolder(new FrameLayout(page), 0);
        rows.onBindViewHolder(row, 0);

        row.itemView.performClick();

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ReviewsByTasteActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(wineId, started.getLongExtra("wine_id", 0L));
        // The flavour travels as a Serializable extra, so its keyword name survives the intent.
        assertEquals("cherry", ((Flavor) started.getSerializableExtra("selected_flavor")).primary_keywords.get(0).name);
        ReviewsByTasteActivity reviews = org.robolectric.Robolectric.buildActivity(ReviewsByTasteActivity.class, started).setup().get();
        await(() -> !reviews.reviewAdapter.reviews.isEmpty());
        // Only the review that mentions cherry is expected, so "Mostly oak" is filtered out.
        assertEquals(1, reviews.reviewAdapter.reviews.size());
        assertEquals("Ripe cherry nose", reviews.reviewAdapter.reviews.get(0).getNote());
    }

    @Test
    public void theRatingHintShowsOnceTheUserHasWines() throws Exception {
        long vintageId = server.addVintage(wineId, "2010");
        server.addReview(1L, vintageId, 4.0f, "Bright");
        // A local user vintage with only a vintage id is enough for the user to count as having
        // wines.
        UserVintage mine = new UserVintage();
        mine.setVintage_id(vintageId);
        DatabaseHelper.getUserVintageDao().insert(mine);

        VintageDetailsActivity page = WinePageWineryAndTasteTest.open(vintageId);
        // The hint appears asynchronously, so the test waits for it before checking its text.
        await(() -> page.binding.ratingHint.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, page.binding.ratingHint.getVisibility());
        assertEquals(page.getString(soltator.web.app.R.string.thats_pretty_good), page.binding.ratingHint.getText().toString());
    }

    @Test
    public void myReviewOfTheWineIsInTheLogAndOpensItsCommentsTheRatingScreenAndMyProfile() throws Exception {
        // Signing in comes first, so that the review below belongs to the current user.
        WorkerTestSupport.signIn();
        long vintageId = server.addVintage(wineId, "2009");
        Review review = new Review();
        // The review's id and activity id are both 901; the comment feed is expected to receive
        // the activity id.
        review.id = 901L;
        review.activityId = 901L;
        review.userId = com.soltator.CoreApplication.getUserId();
        review.vintageId = vintageId;
        review.rating = 4f;
        review.note = "Plum and smoke";
        review.created_at = new java.util.Date();
        DatabaseHelper.getReviewDao().insert(review);

        VintageDetailsActivity page = WinePageWineryAndTasteTest.open(vintageId);
        await(() -> page.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // The first row of the page's list is the log section, which holds its own nested
        // RecyclerView of entries.
        RecyclerView log = ((VintageLogAdapter.LogSectionViewHolder) page.binding.recyclerView.findViewHolderForAdapterPosition(0)).logEntries;
        // The review is the log's last entry, so the test waits until that position is laid out.
        await(() -> log.findViewHolderForAdapterPosition(log.getAdapter().getItemCount() - 1) != null);
        CurrentUserReviewAdapter.ReviewViewHolder row =
                (CurrentUserReviewAdapter.ReviewViewHolder) log.findViewHolderForAdapterPosition(log.getAdapter().getItemCount() - 1);
        row.itemView.performClick();

        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CommentFeedActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(901L, started.intent.getLongExtra("activity_id", 0L));
        // The comment feed uses the same request code, 2004, as the friends' reviews.
        assertEquals(2004, started.requestCode);

        // The edit control opens the rating screen for this vintage, prefilled with the existing
        // rating of 4.
        row.editComment.performClick();
        Intent rating = shadowOf(page).getNextStartedActivity();
        assertEquals(com.soltator.activities.DecimalReviewActivity.class.getName(), rating.getComponent().getClassName());
        assertEquals(vintageId, rating.getLongExtra("VINTAGE_ID", 0L));
        assertEquals(4f, rating.getFloatExtra("rating", 0f), 0f);

        row.ownProfileImage.performClick();
        Intent profile = shadowOf(page).getNextStartedActivity();
        // The profile screen is matched by its class name as a string.
        assertEquals("com.soltator.profile.UserProfileActivity", profile.getComponent().getClassName());
        assertEquals(com.soltator.CoreApplication.getUserId(), profile.getLongExtra("arg_user_id", 0L));
    }

    @Test
    public void myRatingOfAnotherVintageShowsWithItsYearAndTheButtonRatesThisOne() throws Exception {
        WorkerTestSupport.signIn();
        // The other vintage is stored locally with its year, so the label can name 2006;
        // insertOrReplace overwrites any row with the same key.
        com.soltator.databasemanager.vivinomodels.Vintage other = new com.soltator.databasemanager.vivinomodels.Vintage();
        other.id = server.addVintage(wineId, "2006");
        other.wine_id = wineId;
        other.year = "2006";
        DatabaseHelper.getVintageDao().insertOrReplace(other);
        Review review = new Review();
        review.id = 902L;
        review.userId = com.soltator.CoreApplication.getUserId();
        review.vintageId = other.id;
        review.rating = 3.5f;
        review.created_at = new java.util.Date();
        DatabaseHelper.getReviewDao().insert(review);

        // The page shows 2007, so the label names the other vintage's year while the rate button
        // names this one.
        VintageDetailsActivity page = WinePageWineryAndTasteTest.open(server.addVintage(wineId, "2007"));
        await(() -> page.binding.userRatingContainer.getVisibility() == View.VISIBLE);

        assertEquals("You rated the 2006 vintage", page.binding.userRatingLabel.getText().toString());
        assertEquals("Rate the 2007 vintage", ((TextView) page.binding.bottomRatingView.rateButton).getText().toString());
    }

    @Test
    public void theCommunitysHelpfulReviewsFillTheReviewsSectionAndItsLatestChipShowsTheNewest() throws Exception {
        long vintageId = server.addVintage(wineId, "2004");
        // "Thin" is added after "Silky tannins": it leads the Latest order, while the higher-rated
        // note leads the Helpful order.
        server.addReview(3L, vintageId, 4.5f, "Silky tannins");
        server.addReview(4L, vintageId, 3f, "Thin");
        VintageDetailsActivity page = WinePageWineryAndTasteTest.open(vintageId);
        ItemBinder section = page.contentAdapter.sections.stream()
                .filter(s -> s instanceof VintageDetailsActivity.ReviewsSection).findFirst().get();
        // Scrolling to the section makes the list lay it out, so its holder exists and the
        // presenter can set up its tabs.
        page.binding.recyclerView.scrollToPosition(page.contentAdapter.positionOf(section, 0));
        await(() -> page.reviewsPresenter.tabInitialized);
        RecyclerView reviews = (RecyclerView) page.reviewsSection.holder.binding.recyclerView;
        assertEquals("Silky tannins", ((app.reviews.ReviewsAdapter) reviews.getAdapter()).reviews.get(0).getNote());

        // No await follows, so the Latest order is expected to be in place as soon as the click
        // returns.
        page.reviewsSection.holder.binding.latestChip.performClick();

        assertEquals("Thin", ((app.reviews.ReviewsAdapter) reviews.getAdapter()).reviews.get(0).getNote());
    }

    @Test
    public void aRatingMadeFromThePageHidesTheReviewsSectionsAddYourRatingOnReturn() throws Exception {
        WorkerTestSupport.signIn();
        WorkerTestSupport.startFacebookSdk();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VintageDetailsActivity.class)
                .putExtra("VINTAGE_ID", server.addVintage(wineId, "2003"));
        // The controller is kept so that the page can later be paused and resumed as if the user
        // came back to it.
        org.robolectric.android.controller.ActivityController<VintageDetailsActivity> controller =
                Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup();
        VintageDetailsActivity page = controller.get();
        // The reviews section is created asynchronously; it has to exist before its position can
        // be looked up.
        await(() -> page.reviewsSection != null);
        page.binding.recyclerView.scrollToPosition(page.contentAdapter.positionOf(page.reviewsSection, 0));
        await(() -> page.reviewsPresenter.tabInitialized);
        View addReview = page.reviewsSection.holder.binding.addReviewView;
        // Before any rating exists, the section offers its add-rating view.
        assertEquals(View.VISIBLE, addReview.getVisibility());

        page.binding.rateButton.performClick();
        // The rating screen is built from the intent that the page's rate button started.
        com.soltator.activities.DecimalReviewActivity rating = Robolectric.buildActivity(
                com.soltator.activities.DecimalReviewActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        await(() -> rating.getSupportFragmentManager().findFragmentById(android.R.id.content) != null);
        ((com.soltator.fragments.DecimalRatingFragment) rating.getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).binding.ratingView.setRating(4.0f);
        // Saving through the menu is expected to finish the rating screen, which the next line
        // waits for.
        shadowOf(rating).clickMenuItem(soltator.web.app.R.id.save);
        await(rating::isFinishing);
        // Pausing and resuming stands for returning to the page, which is expected to reload the
        // user's rating.
        controller.pause().resume();
        // Scrolls again so that the reviews section is rebound with the new state.
        page.binding.recyclerView.scrollToPosition(page.contentAdapter.positionOf(page.reviewsSection, 0));

        await(() -> page.reviewsSection.holder.binding.addReviewView.getVisibility() == View.GONE);
        assertEquals(View.GONE, page.reviewsSection.holder.binding.addReviewView.getVisibility());
    }

    @Test
    public void aPricePaidOnThePriceScreenIsTheLogsPriceRowWhichOpensItAgain() throws Exception {
        WorkerTestSupport.signIn();
        long vintageId = server.addVintage(wineId, "2002");
        WinePageWineryAndTasteTest.open(vintageId);
        com.soltator.activities.AddPriceActivity prices = Robolectric.buildActivity(com.soltator.activities.AddPriceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.soltator.activities.AddPriceActivity.class).putExtra("VINTAGE_ID", vintageId)).setup().get();
        // Types a price of 31 and idles the looper so that any posted text handling runs before
        // the add item is selected.
        prices.priceEdit.setText("31");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        prices.onOptionsItemSelected(prices.addMenuItem);
        assertEquals(true, prices.isFinishing());

        VintageDetailsActivity page = WinePageWineryAndTasteTest.open(vintageId);
        // Keeps the last log entry of type 2; if there is none, row stays null and the next line
        // throws.
        LogEntry row = null;
        for (Object entry : page.logAdapter.logAdapter.entries) {
            row = ((LogEntry) entry).type == 2 ? (LogEntry) entry : row;
        }
        // The price row ends with the amount formatted as "$31.00".
        assertEquals(true, row.text.endsWith("$31.00"));
        row.onClick.onClick(null);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(com.soltator.activities.AddPriceActivity.class.getName(), opened.getComponent().getClassName());
        // The row reopens the price screen for the stored user vintage, passed by its local id.
        assertEquals((long) DatabaseHelper.getUserVintageDao().loadAll().get(0).getLocal_id(), opened.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
    }

    @Test
    public void theWinesCheckoutPricesReachThePriceSection() throws Exception {
        VintageDetailsActivity page = WinePageWineryAndTasteTest.open(server.addVintage(wineId, "2008"));
        // The checkout prices load asynchronously, so the test waits until the price section holds
        // them.
        await(() -> page.priceSection.checkoutPrices != null);

        assertEquals(true, page.priceSection.checkoutPrices != null);
    }
}
