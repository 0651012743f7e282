/*
 * Seeds the shared stub server and the local database, signs in, and shows MarketFragment in a
 * plain activity. The tests wait on its asynchronous loading before reading the bands. showMarket
 * waits until the feed's last section is the end card. bandWines binds each section in turn to
 * find a band by its title, then lays out that band's inner list. Tests that open other screens
 * read the intent the fragment started and build the next activity from it. After each test the
 * EventBus is replaced with a fresh one.
 */
package com.soltator.marketsection;

import com.soltator.workers.WorkerTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.UserBackend;

import database.DatabaseHelper;

import com.soltator.marketsection.activities.AllMerchantsActivity;
import com.soltator.marketsection.activities.SignalsActivity;

import analytics.Analytics;
import app.market.band.WineClubBand;
import app.market.band.WishlistBand;
import market.MarketLastCardAdapter;
import app.support.AppConfig;
import app.support.TweaksOverrideStore;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.WineClub;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The market feed shows the "From your wishlist" band once the user has priced wines on the
 * wishlist (its show logged once), the "Worth tasting again" band once the user has rated wines that have a price, and
 * the wine club banner when a club is on offer; the end-of-feed card comes last. Its header shows
 * the state the prices are for, which opens the state picker; the state picked becomes the user's and the carts'. A recommended wine's card asks
 * whether it is for the user (the signals screen); the Merchants button lists the merchants seen.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketFragmentTest {

    @Test
    public void wishlistedPricedWinesShowAsABand() throws Exception {
        StubServer server = StubServer.shared();
        UserBackend user = WorkerTestSupport.signIn();
        String[] names = {"Feed Tinto", "Feed Blanco"};
        for (int i = 0; i < names.length; i++) {
            long vintageId = server.addVintage(server.addWine(names[i], "Feed Bodega", server.addRegion("Toro"), "es", 1), "2017");
            // Feed Tinto is priced at 18 and Feed Blanco at 31, so the price shown tells which
            // wine leads the band.
            server.setMarketPrice(vintageId, i == 0 ? "18" : "31", "USD", "xdo");
            Vintage vintage = new Vintage();
            vintage.id = vintageId;
            vintage.name = names[i] + " 2017";
            // The vintage is also stored locally under the name that the band's row is expected to
            // show.
            DatabaseHelper.getVintageDao().insertOrReplace(vintage);
            UserVintage wish = new UserVintage();
            wish.setUser_id((long) user.getId());
            wish.setVintage_id(vintageId);
            // The wishlist times are 1,000,000 ms for Tinto and 2,000,000 ms for Blanco, so Blanco
            // is the latest and should come first.
            wish.setWishlisted_at(new Date(1_000_000L * (i + 1)));
            DatabaseHelper.getUserVintageDao().insert(wish);
        }

        MarketFragment fragment = showMarket();
        String title = CoreApplication.instance.getString(R.string.from_your_wish_list);
        // The band's prices are stored while other bands still load their wines.
        WorkerTestSupport.await(() -> ((TextView) bandWines(fragment, title).getChildAt(0).findViewById(R.id.band_wine_price)).length() > 0);
        // The await above already showed that the first row has its price, so the layout read here
        // is complete.
        RecyclerView wines = bandWines(fragment, title);
        assertEquals(2, wines.getAdapter().getItemCount());
        // The most recently wishlisted wine comes first, with its market price.
        assertEquals("Feed Blanco 2017", ((TextView) wines.getChildAt(0).findViewById(R.id.band_wine_name)).getText().toString());
        assertEquals("$31", ((TextView) wines.getChildAt(0).findViewById(R.id.band_wine_price)).getText().toString());

        // The band's show was logged when it was bound; bound again, as when scrolled back to, it logs nothing more.
        int section = 0;
        // Walks to the index of the wishlist band; that index is then passed as the view type to
        // createViewHolder.
        while (!(fragment.adapter.sections.get(section) instanceof WishlistBand)) {
            section++;
        }
        WishlistBand band = (WishlistBand) fragment.adapter.sections.get(section);
        RecyclerView.ViewHolder row = fragment.adapter.createViewHolder(fragment.recyclerView, section);
        // The count is taken after the feed has already bound the band once, so a second bind must
        // leave it unchanged.
        int logged = Analytics.getInstance().getEventCount(Analytics.AnalyticsEvent.MARKET_SHOW_BAND);
        fragment.adapter.bindViewHolder(row, fragment.adapter.getSectionStart(band));
        assertEquals(logged, Analytics.getInstance().getEventCount(Analytics.AnalyticsEvent.MARKET_SHOW_BAND));
        // A single entry remains, so the repeated bind added nothing.
        assertEquals(1, band.shownBands.size());
    }

    @Test
    public void ratedPricedWinesShowAsWorthTastingAgain() throws Exception {
        StubServer server = StubServer.shared();
        UserBackend user = WorkerTestSupport.signIn();
        String[] names = {"Again Riesling", "Again Gamay", "Again Unpriced"};
        for (int i = 0; i < names.length; i++) {
            long vintageId = server.addVintage(server.addWine(names[i], "Again Estate", server.addRegion("Mosel"), "de", 1), "2020");
            // Only the first two wines get a market price (Riesling 22, Gamay 15); the third stays
            // unpriced and must be left out of the band.
            if (i < 2) {
                server.setMarketPrice(vintageId, i == 0 ? "22" : "15", "USD", "xdo");
            }
            Vintage vintage = new Vintage();
            vintage.id = vintageId;
            vintage.name = names[i] + " 2020";
            DatabaseHelper.getVintageDao().insertOrReplace(vintage);
            Review review = new Review();
            // Ratings run 3.5, 4.5 and 5.5, so the Riesling's 3.5 identifies its own review.
            review.rating = 3.5f + i;
            review.note = "Note " + i;
            DatabaseHelper.getReviewDao().insert(review);
            UserVintage rated = new UserVintage();
            rated.setUser_id((long) user.getId());
            rated.setVintage_id(vintageId);
            // Links the user's entry for this vintage to the review just stored locally.
            rated.local_review_id = review.local_id;
            rated.setCreated_at(new Date(1_000_000L * (i + 1)));
            DatabaseHelper.getUserVintageDao().insert(rated);
        }

        RecyclerView wines = bandWines(showMarket(), CoreApplication.instance.getString(R.string.worth_tasting_again));
        // The wine with no price is left out; the others show their price and the user's rating.
        assertEquals(2, wines.getAdapter().getItemCount());
        // The test does not fix the order of the two rows, so the Riesling is looked for in either
        // position.
        View riesling = wines.getChildAt(0);
        if (!"Again Riesling 2020".equals(((TextView) riesling.findViewById(R.id.band_wine_name)).getText().toString())) {
            riesling = wines.getChildAt(1);
        }
        assertEquals("Again Riesling 2020", ((TextView) riesling.findViewById(R.id.band_wine_name)).getText().toString());
        assertEquals("$22", ((TextView) riesling.findViewById(R.id.band_wine_price)).getText().toString());
        assertEquals("3.5", ((TextView) riesling.findViewById(R.id.band_wine_rating)).getText().toString());
        assertEquals("Note 0", ((TextView) riesling.findViewById(R.id.band_wine_review)).getText().toString());
    }

    @Test
    public void thePriceAgentsFindsAndTheUsersRecommendationsShowAsBands() throws Exception {
        StubServer server = StubServer.shared();
        UserBackend user = WorkerTestSupport.signIn();
        long region = server.addRegion("Dao");
        // Agent Dao is rated 5 by the signed-in user and priced at 24; the price agent may list
        // it, but it must not come back as a recommendation.
        long rated = server.addVintage(server.addWine("Agent Dao", "Agent Casa", region, "pt", 1), "2018");
        server.addReview(user.getId(), rated, 5f, "");
        server.setMarketPrice(rated, "24", "USD", "xdo");
        long baga = server.addVintage(server.addWine("Agent Baga", "Agent Casa", region, "pt", 1), "2019");
        // Agent Baga is reviewed under a different user id, 100000 above the signed-in one, and
        // priced at 16, which makes it the expected recommendation.
        server.addReview(user.getId() + 100000L, baga, 5f, "");
        server.setMarketPrice(baga, "16", "USD", "xdo");
        // Agent Encruzado gets no market price, so the price agent must not list it.
        server.addVintage(server.addWine("Agent Encruzado", "Agent Casa", region, "pt", 2), "2021");
        // The first name is stored so that the recommended band's title, which includes it, can be
        // matched.
        CoreApplication.instance.getPreferences().edit().putString("pref_key_first_name", "Ana").apply();

        MarketFragment fragment = showMarket();
        // The price agent finds wines with a market price only; the user's own rated wine is no recommendation.
        String found = names(bandWines(fragment, CoreApplication.instance.getString(R.string.found_by_soltator_price_agent)));
        // names ends each name with a comma, so matching "Agent Dao 2018," checks a whole name.
        assertTrue(found, found.contains("Agent Dao 2018,") && !found.contains("Agent Encruzado"));
        RecyclerView recommended = bandWines(fragment, CoreApplication.instance.getString(R.string.recommended_for_you_user_title, "Ana"));
        assertTrue(names(recommended), names(recommended).contains("Agent Baga 2019,") && !names(recommended).contains("Agent Dao"));
        // A recommended wine shows the market price the band fetched.
        dalrorel.BandResultList wines = (dalrorel.BandResultList) recommended.getAdapter();
        // The band's order is not fixed, so the Baga's index is found in the adapter's items and
        // that index is bound into a fresh card holder.
        int at = 0;
        while (!"Agent Baga 2019".equals(wines.items.get(at).getName())) {
            at++;
        }
        dalrorel.BandResultList.CardHolder card = wines.createViewHolder(recommended, 0);
        wines.bindViewHolder(card, at);
        assertEquals("$16", card.price.getText().toString());
        // A tap on the card opens the wine's page.
        card.itemView.performClick();
        android.content.Intent page = org.robolectric.Shadows.shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals("com.soltator.activities.VintageDetailsActivity", page.getComponent().getClassName());
        assertEquals(baga, page.getLongExtra("VINTAGE_ID", 0));
    }

    @Test
    public void aRecommendedWineAsksWhetherItIsForTheUserAndYesSendsTheSignal() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        UserBackend user = WorkerTestSupport.signIn();
        long wine = server.addWine("Signal Mencia", "Signal Adega", server.addRegion("Bierzo"), "es", 1);
        long mencia = server.addVintage(wine, "2020");
        // Reviewed under another user id and priced, so the Mencia lands in the recommended band.
        server.addReview(user.getId() + 100000L, mencia, 5f, "");
        server.setMarketPrice(mencia, "19", "USD", "xdo");
        CoreApplication.instance.getPreferences().edit().putString("pref_key_first_name", "Ana").apply();

        MarketFragment fragment = showMarket();
        RecyclerView recommended = bandWines(fragment, CoreApplication.instance.getString(R.string.recommended_for_you_user_title, "Ana"));
        dalrorel.BandResultList wines = (dalrorel.BandResultList) recommended.getAdapter();
        int at = 0;
        while (!"Signal Mencia 2020".equals(wines.items.get(at).getName())) {
            at++;
        }
        dalrorel.BandResultList.CardHolder card = wines.createViewHolder(recommended, 0);
        int position = at;
        // The card's price (and its id, which the signal carries) comes once the band fetched it.
        WorkerTestSupport.await(() -> {
            // Each poll binds the card again, because the card only shows the price from a bind
            // made after the band fetched it.
            wines.bindViewHolder(card, position);
            return card.price.length() > 0;
        });
        assertEquals(View.VISIBLE, card.signal.getVisibility());
        card.signal.performClick();
        android.content.Intent started = org.robolectric.Shadows.shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(mencia, started.getLongExtra("VINTAGE_ID", 0));
        // The signals screen is built from the very intent the card started, so it receives the
        // same vintage id.
        SignalsActivity signals = Robolectric.buildActivity(SignalsActivity.class, started).setup().get();
        signals.findViewById(R.id.positive).performClick();
        // Running the queued work sends the signal to the stub server before the checks.
        WorkerTestSupport.runQueuedWork();

        assertTrue(signals.isFinishing());
        java.util.List<com.google.gson.JsonObject> sent = server.signalsOf(user.getId());
        assertEquals(1, sent.size());
        assertEquals("UWP_WINE_POS", sent.get(0).get("type_name").getAsString());
        // The signal's value is the wine id, not the vintage id.
        assertEquals(wine, sent.get(0).get("value").getAsLong());
        // The expected price id is the market price stored locally for the vintage once the band
        // fetched it.
        long priceId = DatabaseHelper.getVintageDao().load(mencia).getPriceAvailability().getMarketPrice().id;
        assertEquals(priceId, sent.get(0).getAsJsonObject("parameters").get("price_id").getAsLong());
    }

    @Test
    public void theMerchantsButtonListsTheMerchantsSeen() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        Merchant merchant = new Merchant();
        merchant.setName("Button Cellars");
        // The merchant is stored only in the local database; nothing is seeded on the server.
        DatabaseHelper.getMerchantDao().insert(merchant);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MarketFragment fragment = new MarketFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.requireView().findViewById(R.id.all_merchants).performClick();
        android.content.Intent started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        // The merchants screen is built from the intent the button started, and it should list
        // just that one merchant.
        AllMerchantsActivity merchants = Robolectric.buildActivity(AllMerchantsActivity.class, started).setup().get();
        assertEquals(1, merchants.adapter.getItemCount());
        assertEquals("Button Cellars", merchants.adapter.merchants.get(0).getName());
    }

    /**
     * Joins the band adapter's vintage names, each followed by a comma, for example "Agent Baga
     * 2019,Agent Dao 2018,".
     */
    private static String names(RecyclerView wines) {
        StringBuilder names = new StringBuilder();
        for (Vintage vintage : ((dalrorel.BandResultList) wines.getAdapter()).items) {
            names.append(vintage.getName()).append(',');
        }
        return names.toString();
    }

    @Test
    public void aClubOnOfferShowsItsBannerInTheFeed() throws Exception {
        Locale locale = Locale.getDefault();
        // A country no other test opens a club in.
        Locale.setDefault(new Locale("en", "IE"));
        try {
            StubServer server = StubServer.shared();
            WorkerTestSupport.signIn();
            // AppConfig.instance is cleared here and again in finally, so no AppConfig made before
            // or during this test stays cached.
            AppConfig.instance = null;
            TweaksOverrideStore store = new TweaksOverrideStore(CoreApplication.getInstance().getPreferences());
            Map<String, String> overrides = store.getTweaksOverride();
            // The tweak overrides set the club's position and entry points so that the feed
            // includes the club band.
            overrides.put("wine_club_position", "1");
            overrides.put("wine_club_entry_points", "1");
            store.saveTweaksOverride(overrides);
            // The club is opened for country code "ie", which matches the default locale set
            // above, with prices in EUR.
            long clubId = server.addWineClub("ie", "EUR", 15, "0", new int[] {3, 6, 12}, new String[] {"60", "110", "200"});

            MarketFragment fragment = showMarket();
            WineClubBand band = null;
            for (Object section : fragment.adapter.sections) {
                // Keeps the last WineClubBand found; if there is none, band stays null and the
                // check below fails.
                band = section instanceof WineClubBand ? (WineClubBand) section : band;
            }
            assertEquals(clubId, ((WineClub) band.items.get(0)).id);
        } finally {
            Locale.setDefault(locale);
            AppConfig.instance = null;
        }
    }

    @Test
    public void theHeaderShowsTheStateShippedToAndPicksAnother() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        WorkerTestSupport.signIn();
        // The user's state is stored in lowercase as ca, while the header is expected to show CA.
        CoreApplication.getInstance().getPreferences().edit().putString("pref_key_country", "us").putString("pref_key_state", "ca").apply();
        Vintage vintage = WorkerTestSupport.storeServerVintage(server, "Header Red", "Header Estate", "Napa", "us", 1, "2019");
        // A cart shipping to CA is created directly on the server so the test can watch its state
        // follow the new pick.
        long cartId = api.CountryCodeHelper.getRestInterface().addItemToCart(new com.soltator.requestbodies.PostCartBody(vintage.id, 1, 77L, 30.0),
                "us", "CA", null, "Test").execute().body().id;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MarketFragment fragment = new MarketFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View shipTo = fragment.requireView().findViewById(R.id.ship_to_container);
        // The header appears only after the fragment's asynchronous load, so the test polls for
        // it.
        WorkerTestSupport.await(() -> shipTo.getVisibility() == View.VISIBLE);
        assertEquals("Ship to CA", ((TextView) fragment.requireView().findViewById(R.id.ship_to)).getText().toString());
        shipTo.performClick();
        org.junit.Assert.assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());

        // No cart is named here: the state picked is the user's setting, the header shows it and the carts follow it
        android.widget.ListView states = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // The test takes the dialog's row for Texas to be the index of TX in us_state_codes.
        String[] codes = CoreApplication.instance.getResources().getStringArray(soltator.web.app.R.array.us_state_codes);
        int texas = java.util.Arrays.asList(codes).indexOf("TX");
        states.performItemClick(null, texas, texas);
        TextView header = fragment.requireView().findViewById(R.id.ship_to);
        WorkerTestSupport.await(() -> "Ship to TX".equals(header.getText().toString()));
        assertEquals("Ship to TX", header.getText().toString());
        assertEquals("TX", CoreApplication.instance.getPreferences().getString("pref_key_state", null));
        // The cart's state is updated by background work, so the server is polled until it reads
        // TX.
        WorkerTestSupport.await(() -> cartState(cartId).equals("TX"));
        assertEquals("TX", cartState(cartId));
    }

    private static String cartState(long cartId) {
        try {
            // Returns the shipping state of the cart with the given id. String.valueOf turns a
            // null state into "null", and a missing cart gives an empty string, so an await on it
            // keeps polling.
            for (com.soltator.restmanager.vivinomodels.CartBackend cart : api.CountryCodeHelper.getRestInterface().getCarts().execute().body()) {
                if (cart.id == cartId) {
                    return String.valueOf(cart.shipping_state);
                }
            }
        } catch (java.io.IOException e) {
            // The IOException becomes an AssertionError so the helper can be called inside an
            // await lambda without a checked exception.
            throw new AssertionError(e);
        }
        return "";
    }

    @org.junit.After
    public void freshBus() throws ReflectiveOperationException {
        // Replaces the default EventBus after each test so that subscriptions made by one test's
        // fragment do not reach the next.
        WorkerTestSupport.freshEventBus();
    }

    /** Shows the market screen and waits until its bands are in (the end card comes last). */
    private static MarketFragment showMarket() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MarketFragment fragment = new MarketFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The end card is the last section, so once it sits at the end the bands before it are in.
        WorkerTestSupport.await(() -> fragment.adapter.sections.size() > 0 && fragment.adapter.sections.get(fragment.adapter.sections.size() - 1) instanceof MarketLastCardAdapter);
        return fragment;
    }

    /** Lays out the wines of the market screen's band with the given title. */
    private static RecyclerView bandWines(MarketFragment fragment, String title) {
        // Binds each section at its start position, with the section index as view type, and
        // returns the inner list of the first section whose band_title matches.
        RecyclerView list = fragment.recyclerView;
        for (int i = 0; i < fragment.adapter.sections.size(); i++) {
            RecyclerView.ViewHolder row = fragment.adapter.createViewHolder(list, i);
            fragment.adapter.bindViewHolder(row, fragment.adapter.getSectionStart(fragment.adapter.sections.get(i)));
            TextView bandTitle = row.itemView.findViewById(R.id.band_title);
            if (bandTitle != null && title.equals(bandTitle.getText().toString())) {
                RecyclerView wines = row.itemView.findViewById(R.id.band_list);
                // Exact 1080 by 400 specs followed by a layout give the inner list a size, so it
                // creates rows that getChildAt can read.
                wines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
                wines.layout(0, 0, 1080, 400);
                return wines;
            }
        }
        // With no band of that title, the test fails here rather than on a null list.
        throw new AssertionError("No band " + title);
    }
}
