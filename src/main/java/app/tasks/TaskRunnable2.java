/*
 * Runs one of several deferred jobs chosen by action, each casting first, second and third to the
 * types its case expects. Some cases touch views directly: they swap in the shopping cart
 * fragment, show an overlay, center a year list or load an image into a Picasso target. Others
 * make blocking Retrofit calls with execute(), write the results into caches or the database, and
 * hand UI work back through runOnUiThread or View.post. Cases 1 and 3 pass work on to the Facebook
 * SDK and Firebase Performance. The object holds nothing beyond its four final fields, so an
 * instance runs the same job each time it is called.
 */
package app.tasks;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binders.WineRankingPresenter;

import com.facebook.internal.FetchedAppSettingsManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.PerfMetric;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.ShipTo;
import com.soltator.marketsection.R;
import com.soltator.marketsection.ShoppingCartFragment;
import com.soltator.models.Explore;
import com.soltator.models.ExploreShowDetail;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.usercorrections.activities.ChangeWineActivity;
import com.soltator.views.PicassoHelper;

import app.callbacks.ShipToResultCallback;
import app.callbacks.CartsOverviewActivity;

import app.market.ListItemFragment;
import app.callbacks3.RunnableDispatcher;
import app.friends.ProfileFragment2;

import app.corrections.YearAdapter;
import database.DatabaseHelper;
import app.explore.ExploreLoader;
import app.helpers.OverlayHelper;
import api.CountryCodeHelper;
import app.queries.ReviewQueries;
import app.reviews.ReviewCache;
import app.users.UserAdapter;
import androidx.collection.LongSparseArray;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.squareup.picasso.Target;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;

import app.support.MainHandlers;
import app.support.ImageUrlHelper;

public final class TaskRunnable2 implements Runnable {

    /**
     * Selects the case run executes and so how first, second and third are read; any value outside
     * 0 to 10 reaches default and returns without work.
     */
    public final int action;

    /**
     * Each case casts this to its own type, so arguments that don't match action end in
     * ClassCastException inside run.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Stores the arguments without checking them against action; all work happens in run.
     */
    public TaskRunnable2(int action, Object first, Object second, Object third) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Set only by case 10, where it stays null when the explore request throws IOException.
        Response response;
        switch (this.action) {
            case 0:
                ((EmptyCallback) this.first).getClass();
                throw null;
            case 1:
                // The SDK loads and stores its own app's settings, off the calling thread.
                FetchedAppSettingsManager.loadAppSettingsAsync();
                return;
            case 2:
                // the served Firebase Performance runs this lambda itself; nothing in the app builds this case
                return;
            case 3:
                // Wraps the gauge metric in a PerfMetric envelope and hands it to the transport
                // manager together with the application process state.
                nd.PerfTransportManager transportManager = (nd.PerfTransportManager) this.first;
                GaugeMetric metadata = (GaugeMetric) this.second;
                ApplicationProcessState processState = (ApplicationProcessState) this.third;
                // getClass throws NullPointerException here if the manager is null, before any
                // builder is made.
                transportManager.getClass();
                PerfMetric.Builder builder = PerfMetric.newBuilder();
                builder.setGaugeMetric(metadata);
                transportManager.log(builder, processState);
                return;
            case 4:
                // Prefetches friends' wine images, refreshes the cached helpful and latest reviews
                // for the ranking's wine and vintage year, then redraws the holder on the UI
                // thread.
                WineRankingPresenter wineRankingPresenter = (WineRankingPresenter) this.first;
                Vintage vintage = (Vintage) this.second;
                WineRankingPresenter.WineRankingHolder wineRankingHolder = (WineRankingPresenter.WineRankingHolder) this.third;
                Long wineId = wineRankingPresenter.ranking.wineId;
                // Without a wine id, nothing is prefetched or fetched and the holder is not
                // refreshed.
                if (wineId != null) {
                    // Warms Picasso's cache for each friend returned by getReviewingFriends;
                    // fetch(null) downloads without a target or callback.
                    for (User user : ReviewQueries.getReviewingFriends(wineId, 5)) {
                        // Users with no wine image, or no small square variation of it, are
                        // skipped.
                        if (!(user.getWineImage() == null || user.getWineImage().getVariation_small_square() == null)) {
                            Uri variation_small_square = user.getWineImage().getVariation_small_square();
                            Objects.toString(variation_small_square);
                            Picasso.get().load(variation_small_square).fetch(null);
                        }
                    }
                    // Each request has its own try, so an IOException in the helpful reviews call
                    // still lets the latest reviews call run; failures are only logged.
                    try {
                        CountryCodeHelper.getInstance().getClass();
                        // execute() runs the Retrofit call synchronously, so this case blocks the
                        // calling thread until both responses arrive.
                        Response helpfulResponse = CountryCodeHelper.getRestInterface().getHelpfulCommunityWineReviews(wineRankingPresenter.ranking.wineId, ImageUrlHelper.vintageYear(vintage), 5).execute();
                        // A non-success response leaves the cache untouched and logs nothing.
                        if (helpfulResponse.isSuccessful()) {
                            Long id = wineRankingPresenter.ranking.wineId;
                            List helpfulReviews = (List) helpfulResponse.body();
                            ReviewCache.saveHelpfulReviews(id, CoreApplication.getInstance(), helpfulReviews);
                        }
                    } catch (IOException e) {
                        Log.e("z", "IOException: " + e);
                    }
                    try {
                        CountryCodeHelper.getInstance().getClass();
                        Response latestResponse = CountryCodeHelper.getRestInterface().getLatestCommunityWineReviews(wineRankingPresenter.ranking.wineId, ImageUrlHelper.vintageYear(vintage), 0, 5).execute();
                        if (latestResponse.isSuccessful()) {
                            Long id = wineRankingPresenter.ranking.wineId;
                            List latestReviews = (List) latestResponse.body();
                            ReviewCache.saveLatestReviews(id, CoreApplication.getInstance(), latestReviews);
                        }
                    } catch (IOException e) {
                        Log.e("z", "IOException: " + e);
                    }
                    // The holder is refreshed after both requests, whether or not either
                    // succeeded.
                    wineRankingPresenter.activity.runOnUiThread(new RunnableDispatcher(15, wineRankingPresenter, wineRankingHolder));
                    return;
                }
                return;
            case 5:
                Fragment fragment = (ProfileFragment2) this.first;
                ViewGroup viewGroup = (ViewGroup) this.second;
                ArrayList itemList = (ArrayList) this.third;
                boolean debugging = ProfileFragment2.debugProfileEnabled;
                // Shows the overlay for itemList inside viewGroup, attached to the fragment's
                // current activity.
                OverlayHelper.show(fragment.getActivity(), viewGroup, itemList, false, null);
                return;
            case 6:
                ShipToResultCallback shipToResultCallback = (ShipToResultCallback) this.first;
                CartBackend cartBackend = (CartBackend) this.second;
                ShipTo shipTo = (ShipTo) this.third;
                // Once the state is saved, this does nothing: no progress change, no fragment swap and no
                // cart reload.
                if (!shipToResultCallback.activity.getSupportFragmentManager().isStateSaved()) {
                    shipToResultCallback.activity.showProgress(false);
                    FragmentManager supportFragmentManager = shipToResultCallback.activity.getSupportFragmentManager();
                    // Checking isStateSaved first matters because committing a transaction after
                    // the state is saved throws IllegalStateException.
                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    int containerId = R.id.fragment_container;
                    long cartId = cartBackend.id;
                    // The unavailable vintages passed to the activity through its intent go
                    // unchanged to the new fragment; if the extra is absent, null is stored.
                    ArrayList unavailableVintages = (ArrayList) shipToResultCallback.activity.getIntent().getSerializableExtra("unavailable_vintages");
                    Bundle bundle = new Bundle();
                    bundle.putLong("ARG_SHOPPING_CART_ID", cartId);
                    bundle.putSerializable("unavailable_vintages", unavailableVintages);
                    bundle.putSerializable("ARG_SHIP_TO", shipTo);
                    ShoppingCartFragment shoppingCartFragment = new ShoppingCartFragment();
                    shoppingCartFragment.setArguments(bundle);
                    // replace swaps out whatever fragment sits in fragment_container, and commit
                    // schedules the change rather than running it at once.
                    transaction.replace(containerId, shoppingCartFragment, null);
                    transaction.commit();
                    CartsOverviewActivity cartsOverviewActivity = shipToResultCallback.activity;
                    // The cart loader refresh runs only on this path, after the fragment
                    // transaction is scheduled.
                    cartsOverviewActivity.cartLoader.refresh(cartsOverviewActivity);
                    return;
                }
                return;
            case 7:
                // Caches only the first review under the vintage id and redraws the list; reviews
                // must hold at least one element or get(0) throws.
                ListItemFragment listItemFragment = (ListItemFragment) this.first;
                Vintage reviewedVintage = (Vintage) this.second;
                List reviews = (List) this.third;
                long vintageId = reviewedVintage.getId();
                ReviewBackend reviewBackend = (ReviewBackend) reviews.get(0);
                listItemFragment.reviewCache.put(vintageId, reviewBackend);
                listItemFragment.notifyDataSetChanged();
                return;
            case 8:
                // Loads the user's large wine image into target, center-cropped and resized to a
                // square of the image view's current height, with a star placeholder shown while
                // it loads.
                User imageUser = (User) this.first;
                UserAdapter.ViewHolder holder = (UserAdapter.ViewHolder) this.second;
                Target target = (Target) this.third;
                RequestCreator request = Picasso.get().load(imageUser.getWineImage().getVariation_large());
                request.centerCrop();
                request.placeholder(R.drawable.ic_star_24dp);
                request.resize(holder.image.getHeight(), holder.image.getHeight());
                // PicassoHelper.transparentBorderedCircleTransformation is applied after the
                // resize and crop.
                request.transform(PicassoHelper.transparentBorderedCircleTransformation);
                request.into(target);
                return;
            case 9:
                ChangeWineActivity changeWineActivity = (ChangeWineActivity) this.first;
                YearAdapter yearAdapter = (YearAdapter) this.second;
                RecyclerView recyclerView = (RecyclerView) this.third;
                changeWineActivity.getClass();
                Integer position = yearAdapter.getSelectedPosition();
                // Without a selected year, the list is not scrolled.
                if (position != null) {
                    // The offset centers the selected year box: half the list width minus half the
                    // box width. For example, a 1080 px list and a 200 px box give 540 - 100 =
                    // 440, so the box's leading edge sits 440 px in. The layout manager must be a
                    // LinearLayoutManager or the cast fails.
                    int dimensionPixelSize = changeWineActivity.getResources().getDimensionPixelSize(com.soltator.usercorrections.R.dimen.year_box_width);
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, (int) ((((double) recyclerView.getMeasuredWidth()) / 2.0d) - (((double) dimensionPixelSize) / 2.0d)));
                }
                return;
            case 10:
                // Fetches explore results, stores the matched vintages and their prices, builds
                // one detail row per shown vintage and posts the rows back to the item view.
                ExploreLoader exploreAdapter = (ExploreLoader) this.first;
                Explore explore = (Explore) this.second;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.third;
                exploreAdapter.getClass();
                // The URL is built from the query with the other two arguments null and kept on
                // explore, so each detail row can carry it.
                explore.url = com.soltator.activities.ExploreResultsActivity.exploreUrl(explore.exploreQuery, null, null);
                // An IOException is swallowed and treated like a failed response, so the rows
                // below are built from whatever vintages explore already held.
                try {
                    CountryCodeHelper.getInstance().getClass();
                    response = CountryCodeHelper.getRestInterface().explore(explore.url).execute();
                } catch (IOException ignored) {
                    response = null;
                }
                // Set before the result is checked, so it ends true whether or not data arrived.
                explore.callComplete = true;
                if (response != null && response.isSuccessful()) {
                    ExploreResult exploreResult = (ExploreResult) response.body();
                    // A null body or zero matches leaves explore's vintages, prices, count and
                    // currency unchanged.
                    if (exploreResult != null && exploreResult.records_matched > 0) {
                        ArrayList<Vintage> loadedVintages = new ArrayList<>();
                        // Every matched vintage is saved and reloaded in one transaction;
                        // setTransactionSuccessful is reached only if no save throws, and finally
                        // always ends the transaction.
                        DatabaseHelper.beginTransaction();
                        try {
                            for (MatchBackend matchBackend : exploreResult.matches) {
                                ImageUrlHelper.saveVintage(matchBackend.vintage, false);
                                // Each vintage is reloaded from the DAO by id right after saving,
                                // so loadedVintages follows the order of matches.
                                loadedVintages.add(DatabaseHelper.getVintageDao().load(Long.valueOf(matchBackend.vintage.getId())));
                            }
                            DatabaseHelper.setTransactionSuccessful();
                        } finally {
                            DatabaseHelper.endTransaction();
                        }
                        MarketBackend marketBackend = exploreResult.market;
                        explore.recordsMatched = exploreResult.records_matched;
                        explore.vintages = loadedVintages;
                        List<MatchBackend> matches = exploreResult.matches;
                        // Prices are keyed by vintage id; matches missing a vintage or a price are
                        // left out of both this map and the price cache.
                        LongSparseArray<PriceAvailabilityResponse.Price> priceMap = new LongSparseArray<>();
                        if (matches != null) {
                            for (MatchBackend next : matches) {
                                Vintage matchVintage = next.vintage;
                                if (!(matchVintage == null || next.price == null)) {
                                    priceMap.put(matchVintage.getId(), next.price);
                                    PriceAvailabilityBackend priceAvailabilityBackend = new PriceAvailabilityBackend();
                                    priceAvailabilityBackend.vintage = new PriceAvailabilityBackend.MyVintage();
                                    priceAvailabilityBackend.vintage.id = next.vintage.getId();
                                    priceAvailabilityBackend.vintage.year = next.vintage.getYear();
                                    priceAvailabilityBackend.price = next.price;
                                    // Each price is also cached with the result's market, wrapped
                                    // in a PriceAvailabilityBackend that carries only the vintage
                                    // id, year and price.
                                    MainHandlers.cachePrice(next.vintage.getId(), priceAvailabilityBackend, marketBackend);
                                }
                            }
                        }
                        explore.priceMap = priceMap;
                        // Currency keeps its earlier value when the result has no market.
                        if (marketBackend != null) {
                            explore.currency = marketBackend.currency;
                        }
                    }
                }
                ArrayList details = new ArrayList();
                List<Vintage> exploreVintages = explore.vintages;
                if (exploreVintages != null && !exploreVintages.isEmpty()) {
                    int numberOfWines = explore.numberOfWines;
                    // A positive numberOfWines caps the rows, and zero or less shows every
                    // vintage. For example, 12 vintages with numberOfWines 5 give the first 5
                    // rows, while numberOfWines 20 gives all 12 through Math.min.
                    for (Vintage shownVintage : numberOfWines > 0 ? explore.vintages.subList(0, Math.min(numberOfWines, explore.vintages.size())) : explore.vintages) {
                        ExploreShowDetail exploreShowDetail = new ExploreShowDetail();
                        exploreShowDetail.type = Adventure.ItemType.EXPLORE_SHOW_DETAIL;
                        exploreShowDetail.vintage = shownVintage;
                        exploreShowDetail.priceMap = explore.priceMap;
                        exploreShowDetail.currency = explore.currency;
                        exploreShowDetail.url = explore.url;
                        exploreShowDetail.recordsMatched = explore.recordsMatched;
                        // Every row holds references to the same priceMap, reviewMap and
                        // failedReviews objects held by explore and the adapter.
                        exploreShowDetail.reviewMap = exploreAdapter.reviewMap;
                        exploreShowDetail.failedReviews = exploreAdapter.failedReviews;
                        details.add(exploreShowDetail);
                    }
                    // Only the last row carries the showAll flag.
                    if (!details.isEmpty()) {
                        ((ExploreShowDetail) details.get(details.size() - 1)).showAll = explore.showAll;
                    }
                }
                // View.post runs ActionRunnable on the UI thread, and it is posted even when
                // details is empty.
                viewHolder.itemView.post(new ActionRunnable(8, exploreAdapter, explore, details));
                return;
            default:
                // the served Retrofit runs this lambda itself; nothing in the app builds this case
                return;
        }
    }
}
