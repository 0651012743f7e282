package com.soltator.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;
import com.soltator.views.WineRankingStatsCard;
import com.soltator.views.databinding.CustomTabFriendsBinding;
import com.soltator.viewModels.VintageDetailsViewModel;

import app.binders.DrinkingWindowSection;
import app.binders.ExpandTextClickListener;
import app.binders.ExpandableTextOwner;
import app.binders.ItemBinder;
import app.binders.RankingStatsCardPresenter;
import app.binders.SimilarWinesSection;
import binders.VintageComparisonBinder;
import app.binders.SponsorshipBinder;
import app.binders.SummaryTabsBinder;
import app.binders.TasteCharacteristicsBinder;
import app.binders.TranslateClickListener;
import app.binders.VintageLogAdapter;
import app.binders.WineRankingPresenter;
import app.callbacks4.ActivityObserver;
import app.callbacks4.DetailsObserver;
import app.callbacks4.ObservedValueHandler;
import app.callbacks4.VintageDetailsInjectingActivity;
import app.compat.CallbackDispatcher;
import app.dalrorel.AdapterHost;
import app.databinding.VintageDetailsBinding;
import app.support.ImageUrlHelper;
import app.support.MainHandlers;
import app.support.VintageSections;
import api.CountryCodeHelper;
import database.DatabaseHelper;
import events.ReviewUpdatedEvent;
import events.UserVintageCreatedEvent;
import events.UserVintageRefreshEvent;
import events.UserVintageUpdatedEvent;
import events.WishlistChangedEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import recommendations.SimilarWinesData;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

/**
 * The wine (vintage) page, given LOCAL_USER_VINTAGE_ID or VINTAGE_ID: its view model loads the
 * vintage (the user's entry wins) and its sections; DetailsObserver binds the loaded vintage.
 */
public class VintageDetailsActivity extends VintageDetailsInjectingActivity {

    /** The winery's sponsorship card, once the sponsorship is loaded. */
    public SponsorshipBinder sponsorshipBinder;
    /** The highlights, critics and facts card, once highlights came. */
    public SummaryTabsBinder summaryTabsBinder;
    /** The community's reviews section, once the vintage is bound. */
    public WineRankingPresenter reviewsPresenter;
    public ReviewsSection reviewsSection;
    /** The wine's description, added with the vintage when its wine has one. */
    public DescriptionSection descriptionSection;
    /** The similar wines card, once alternatives to the priced vintage were found. */
    public SimilarWinesSection similarWinesSection;
    /** The section that opens the comparison of the wine's vintages, once shown. */
    public VintageComparisonBinder comparisonSection;
    /** The drinking window row, once the vintage is bound; it opens the window's dialog (d_2 22). */
    public DrinkingWindowSection drinkingWindowSection;
    private boolean similarWinesAsked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        vintageId = extras.getLong("VINTAGE_ID");
        if (extras.containsKey("LOCAL_USER_VINTAGE_ID")) {
            userVintageId = extras.getLong("LOCAL_USER_VINTAGE_ID");
        }
        binding = VintageDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        contentAdapter = new AdapterHost();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(contentAdapter);
        floatingButton = binding.primaryAction;
        sectionAdapter = new SectionAdapter();
        viewModel = new ViewModelProvider(this).get(VintageDetailsViewModel.class);
        viewModel.userVintageData.observe(this, new ActivityObserver(this, 0));
        viewModel.vintageRecord.observe(this, new ObservedValueHandler(this, 0));
        viewModel.tasteCharacteristicsData.observe(this, new ObservedValueHandler(this, 2));
        viewModel.getStyleMedianPrices().observe(this, new ObservedValueHandler(this, 3));
        viewModel.vintageData.observe(this, new DetailsObserver(this, extras, savedInstanceState, 0));
        viewModel.vintageData.observe(this, vintage -> updateRatingButton());
        viewModel.getWinerySponsorshipData().observe(this, this::showSponsorship);
        viewModel.getGroupedPriceData().observe(this, new ActivityObserver(this, 1));
        // From creation on: the rating or wishlist that makes or changes the user's entry is posted
        // while a screen over the page is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
        super.onDestroy();
    }

    /**
     * The log's place row's picker (ScannedAtClickListener, request 2012 or 2013): the place picked is where the wine was had.
     * The edit screen (request 2005) corrected the wine's winery: the title is the corrected name, as DetailsObserver sets it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 2012 || requestCode == 2013) && resultCode == RESULT_OK && data != null && userVintage != null) {
            userVintage.setScan_location_id(data.getLongExtra("localLocationId", 0));
            userVintage.update();
            com.soltator.workers.AddUpdateLocationWorker.Companion.enqueueLocationUpdate(getApplicationContext(), userVintage);
            reloadLog();
        }
        if (requestCode == 2005 && resultCode == RESULT_OK && userVintage != null && getSupportActionBar() != null) {
            userVintage.refresh();
            getSupportActionBar().setTitle(userVintage.getLocal_corrections().getWinery_name());
        }
    }

    /** A first rating or wishlist made an entry of the user's; a page without one looks for its own. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(UserVintageCreatedEvent event) {
        reloadLog();
    }

    /** A price, wishlist or scan of the user's entry was sent. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(UserVintageUpdatedEvent event) {
        reloadLog();
    }

    /** The entry's place or drinking window was sent. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(UserVintageRefreshEvent event) {
        reloadLog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(WishlistChangedEvent event) {
        reloadLog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(ReviewUpdatedEvent event) {
        reloadLog();
    }

    /**
     * My log again, from the user's entry as stored now; a page without one takes the entry made
     * since, found as the page's load finds it (posted after the saving screen's work, so its
     * review is linked).
     */
    public void reloadLog() {
        if (logAdapter == null || vintage == null) {
            return;
        }
        if (userVintage == null) {
            userVintage = app.feed.VintageActions.findOwnUserVintage(vintage.getId());
        }
        viewModel.userVintage = userVintage;
        if (detailsSection != null) {
            detailsSection.userVintage = userVintage;
        }
        if (drinkingWindowSection != null) {
            drinkingWindowSection.userVintage = userVintage;
        }
        logAdapter.logAdapter.entries.clear();
        logAdapter.setReviews(new ArrayList<>());   // a deleted review goes too (the sections set only a list with one)
        VintageSections.addVintageSections(userVintage, vintage, logAdapter, false);
        logAdapter.refreshSections();
        updateRatingButton();
        onListUpdated();
    }

    /** The rate button and the user's rating row, once DetailsObserver bound the rating buttons; again on return. */
    public void updateRatingButton() {
        if (wineRatingBinder != null) {
            wineRatingBinder.updateRatingButton(binding.bottomRatingView, userVintage, vintage, new CallbackDispatcher(this, 0));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadLog();   // My log again, as a screen over the page may have changed the entry (a rating, note, price or delete kept locally)
        // The reviews section again, with the user's entry (looked up as the page's load does, as the
        // rating screen may have made it), whose review hides the section's add-review view.
        if (reviewsSection != null && reviewsSection.holder != null) {
            reviewsPresenter.userVintage = userVintage != null ? userVintage : app.feed.VintageActions.findOwnUserVintage(vintage.getId());
            reviewsPresenter.onRankingClicked(reviewsSection.holder);
        }
        updateRatingButton();
        // The details row again, on return from a screen that changed it (a cart made there).
        if (detailsSection != null) {
            new app.tasks3.DispatchRunnable(11, this, detailsSection).run();
        }
    }

    /** Shows the highlights (ActivityObserver kind 1 keeps them) on the summary tabs card, added once. */
    @Override
    @SuppressWarnings("unchecked")
    public void updateHighlights() {
        SummaryTabsBinder.SummaryData data = new SummaryTabsBinder.SummaryData(vintage, userVintage,
                highlights != null ? new ArrayList<>(highlights) : new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        if (summaryTabsBinder == null) {
            summaryTabsBinder = new SummaryTabsBinder(contentAdapter, this, data);
            addSection(summaryTabsBinder);
        } else {
            summaryTabsBinder.data = data;
            summaryTabsBinder.refreshData();
        }
        onListUpdated();
    }

    /** Adds the sponsorship card once, with the stored winery (the second winery step stores it). */
    public void showSponsorship(WinerySponsorshipBackend sponsorship) {
        if (sponsorshipBinder == null) {
            sponsorshipBinder = new SponsorshipBinder(contentAdapter, this);
            addSection(sponsorshipBinder);
        }
        sponsorshipBinder.sponsorship = sponsorship;
        sponsorshipBinder.winery = DatabaseHelper.getWineryDao().load(sponsorship.wineryId);
        onListUpdated();
    }

    /** Looks once, off the main thread, for alternatives to a vintage with a price; the card shows when one is found. */
    @Override
    public void onPricesLoaded(PriceAvailabilityBackend availability) {
        if (similarWinesAsked || vintage == null || availability == null || availability.price == null || availability.price.amount == null) {
            return;
        }
        similarWinesAsked = true;
        Vintage shown = vintage;
        new Thread(() -> {
            SimilarWinesData data = findSimilarWines(shown, availability.price.amount);
            if (data != null) {
                runOnUiThread(() -> {
                    similarWinesSection = new SimilarWinesSection(contentAdapter, this, data);
                    addSection(similarWinesSection);
                    onListUpdated();
                });
            }
        }).start();
    }

    /**
     * Alternatives to the vintage at the price among the explored wines of its wine's style and
     * type, other wines rated at least as well: the cheapest one under the price, and the best
     * rated other one above its rating within the price range (GUESS: the price less or more 25%).
     * Blocking; null when neither is found or the explore call fails.
     */
    public static SimilarWinesData findSimilarWines(Vintage vintage, float price) {
        Wine wine = vintage.getLocal_wine();
        Float rating = ImageUrlHelper.getStatistics(vintage).ratingsAverage;
        SimilarWinesData data = new SimilarWinesData();
        data.priceMin = price * 0.75f;
        data.priceMax = price * 1.25f;
        WineExplorerSearch search = new WineExplorerSearch();
        if (wine != null && wine.getStyle_id() != null) {
            data.styleIds = search.wine_style_ids = new ArrayList<>(List.of(wine.getStyle_id()));
        }
        if (wine != null && wine.getType_id() != null) {
            data.wineTypes = search.wine_types = new ArrayList<>(List.of(WineType.get(wine.getType_id())));
        }
        search.average_rating = rating;
        search.price_range_maximum = data.priceMax;
        try {
            Response<ExploreResult> response = CountryCodeHelper.getRestInterface().explore(ExploreResultsActivity.exploreUrl(search, null, vintage.getWine_id())).execute();
            if (!response.isSuccessful() || response.body() == null || response.body().matches == null) {
                return null;
            }
            for (MatchBackend match : response.body().matches) {
                ImageUrlHelper.saveVintage(match.vintage, false);
            }
            MainHandlers.saveExploreResult(response.body(), true);
            float own = rating != null ? rating : 0f;
            float cheapest = price;
            float best = own;
            for (MatchBackend match : response.body().matches) {
                if (match.price == null || match.price.amount == null) {
                    continue;
                }
                Vintage stored = DatabaseHelper.getVintageDao().load(match.vintage.getId());
                Float matchRating = ImageUrlHelper.getStatistics(stored).ratingsAverage;
                float score = matchRating != null ? matchRating : 0f;
                if (match.price.amount < cheapest && score >= own) {
                    cheapest = match.price.amount;
                    data.cheaperVintage = stored;
                }
            }
            // The highly rated one is another wine than the cheaper one: the section labels a wine
            // by whether it is the cheaper one.
            for (MatchBackend match : response.body().matches) {
                if (match.price == null || match.price.amount == null || (data.cheaperVintage != null
                        && data.cheaperVintage.getId().equals(match.vintage.getId()))) {
                    continue;
                }
                Vintage stored = DatabaseHelper.getVintageDao().load(match.vintage.getId());
                Float matchRating = ImageUrlHelper.getStatistics(stored).ratingsAverage;
                float score = matchRating != null ? matchRating : 0f;
                if (match.price.amount >= data.priceMin && score > best) {
                    best = score;
                    data.highlyRatedVintage = stored;
                }
            }
        } catch (java.io.IOException e) {
            return null;
        }
        return data.cheaperVintage != null || data.highlyRatedVintage != null ? data : null;
    }

    /** The user's log of the vintage, added once. */
    @Override
    public void setupViews() {
        if (logAdapter == null) {
            logAdapter = new VintageLogAdapter(contentAdapter, this, vintage);
            VintageSections.addVintageSections(userVintage, vintage, logAdapter, false);
            addSection(logAdapter);
            // The bottom bar's wishlist button and the wishlist row show one state: a toggle redraws the row.
            ((android.widget.CompoundButton) binding.bottomRatingView.wishlistButton).setOnCheckedChangeListener((button, checked) -> onListUpdated());
        }
    }

    /** Adds the ranking card, the community's reviews and the vintage comparison once, after the details; DetailsObserver then binds the card to the vintage. */
    @Override
    public void bindVintage(Vintage vintage) {
        if (rankingPresenter == null) {
            rankingPresenter = new RankingStatsCardPresenter();
            addSection(new RankingSection(contentAdapter, rankingPresenter));
            reviewsPresenter = new WineRankingPresenter();
            reviewsPresenter.activity = this;
            reviewsPresenter.adapter = contentAdapter;
            reviewsPresenter.ranking = new WineRankingPresenter.Ranking();
            reviewsPresenter.ranking.wineId = vintage.getWine_id();
            reviewsPresenter.wineInfo = new WineRankingPresenter.WineInfo();
            reviewsPresenter.wineInfo.id = vintage.getWine_id();
            reviewsPresenter.wineInfo.wine = vintage.getLocal_wine();
            reviewsPresenter.vintage = vintage;
            reviewsPresenter.userVintage = userVintage;
            reviewsSection = new ReviewsSection(contentAdapter, reviewsPresenter);
            addSection(reviewsSection);
            comparisonSection = new VintageComparisonBinder(contentAdapter, this, vintage.getWine_id());
            addSection(comparisonSection);
            drinkingWindowSection = new DrinkingWindowSection(contentAdapter, this, userVintage, vintage);
            addSection(drinkingWindowSection);
            Wine wine = vintage.getLocal_wine();
            if (wine != null && !android.text.TextUtils.isEmpty(wine.getDescription())) {
                descriptionSection = new DescriptionSection(contentAdapter, this, wine.getDescription());
                addSection(descriptionSection);
            }
        }
        super.bindVintage(vintage);
    }

    /** The ranking card on the page's list: a bound card shows the ranks its presenter loads. */
    public static class RankingSection extends ItemBinder {
        public final RankingStatsCardPresenter presenter;

        public RankingSection(AdapterHost host, RankingStatsCardPresenter presenter) {
            super(host);
            this.presenter = presenter;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new RankingStatsCardPresenter.RankingStatsCardHolder(new WineRankingStatsCard(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            presenter.holder = (RankingStatsCardPresenter.RankingStatsCardHolder) holder;
            presenter.bind(presenter.vintage);
        }
    }

    /**
     * The wine's description (GUESS: the page's text that read more and translate act on): a few
     * lines until the row is tapped, and a button that sends it to translation.
     */
    public static class DescriptionSection extends ExpandableTextOwner {

        public DescriptionSection(AdapterHost host, android.content.Context context, String text) {
            super(host, context, text);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_description_section, parent, false);
            TextViewHolder holder = new TextViewHolder(root, root.findViewById(R.id.description_text));
            root.setOnClickListener(new ExpandTextClickListener(this, holder));
            root.findViewById(R.id.translate).setOnClickListener(new TranslateClickListener(this));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextViewHolder) holder).textView.setText(text);
        }
    }

    /**
     * The community's reviews of the wine in tabs: shown, or tapped, it fetches them into the review
     * cache (TaskRunnable2 4); the redraw after a fetch fills the tabs from the cache once. Its chips
     * and friends tab switch the tab shown.
     */
    public static class ReviewsSection extends ItemBinder {
        public final WineRankingPresenter presenter;
        /** The section's views, once made. */
        public WineRankingPresenter.WineRankingHolder holder;

        public ReviewsSection(AdapterHost host, WineRankingPresenter presenter) {
            super(host);
            this.presenter = presenter;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_reviews_section, parent, false);
            RecyclerView list = root.findViewById(R.id.reviews_list);
            list.setLayoutManager(new LinearLayoutManager(parent.getContext()));
            WineRankingPresenter.WineRankingHolder holder = new WineRankingPresenter.WineRankingHolder(new WineRankingPresenter.Binding(root, list,
                    root.findViewById(R.id.helpful_reviews_chip), root.findViewById(R.id.latest_reviews_chip),
                    new CustomTabFriendsBinding(root.findViewById(R.id.friends_tab), root.findViewById(R.id.friends)), root.findViewById(R.id.add_review)));
            root.setOnClickListener(new dalrorel.ActionClickListener(6, presenter, holder));
            holder.binding.helpfulChip.setOnClickListener(v -> presenter.selectHelpfulTab(holder));
            holder.binding.latestChip.setOnClickListener(v -> presenter.selectLatestTab(holder));
            holder.binding.friendsTab.getRoot().setOnClickListener(v -> presenter.selectFriendsTab(holder));
            presenter.onRankingClicked(holder);
            this.holder = holder;
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (presenter.scrollRequested) {
                presenter.scrollRequested = false;
                new Thread(new app.tasks3.DispatchRunnable(13, presenter, holder)).start();
            }
        }
    }

    /** Adds the taste characteristics card once they are loaded. */
    @Override
    public void bindSections(java.util.List<Object> sections) {
        if (tasteCharacteristicsBinder == null && sectionAdapter.dashboardsSection.tasteCharacteristics != null) {
            tasteHost.state.taste = sectionAdapter.dashboardsSection.tasteCharacteristics;
            tasteCharacteristicsBinder = new TasteCharacteristicsBinder(contentAdapter, this, this);
            addSection(tasteCharacteristicsBinder);
        }
        super.bindSections(sections);
    }

    @Override
    public void showTasteCharacteristics(Vintage vintage) {
        if (tasteCharacteristicsBinder != null) {
            tasteCharacteristicsBinder.refresh();
        }
    }
}
