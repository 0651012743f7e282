package com.soltator.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;
import com.soltator.views.WineRankingStatsCard;
import com.soltator.viewModels.VintageDetailsViewModel;

import app.binders.ItemBinder;
import app.binders.RankingStatsCardPresenter;
import app.binders.SponsorshipBinder;
import app.binders.SummaryTabsBinder;
import app.binders.TasteCharacteristicsBinder;
import app.binders.VintageLogAdapter;
import app.callbacks4.ActivityObserver;
import app.callbacks4.DetailsObserver;
import app.callbacks4.ObservedValueHandler;
import app.callbacks4.VintageDetailsInjectingActivity;
import app.dalrorel.AdapterHost;
import app.databinding.VintageDetailsBinding;
import app.support.VintageSections;
import database.DatabaseHelper;

import java.util.ArrayList;

/**
 * The wine (vintage) page, given LOCAL_USER_VINTAGE_ID or VINTAGE_ID: its view model loads the
 * vintage (the user's entry wins) and its sections; DetailsObserver binds the loaded vintage.
 */
public class VintageDetailsActivity extends VintageDetailsInjectingActivity {

    /** The winery's sponsorship card, once the sponsorship is loaded. */
    public SponsorshipBinder sponsorshipBinder;
    /** The highlights, critics and facts card, once highlights came. */
    public SummaryTabsBinder summaryTabsBinder;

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
        viewModel.getWinerySponsorshipData().observe(this, this::showSponsorship);
        viewModel.getGroupedPriceData().observe(this, new ActivityObserver(this, 1));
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

    /** The user's log of the vintage, added once. */
    @Override
    public void setupViews() {
        if (logAdapter == null) {
            logAdapter = new VintageLogAdapter(contentAdapter, this, vintage);
            VintageSections.addVintageSections(userVintage, vintage, logAdapter, true);
            addSection(logAdapter);
            // The bottom bar's wishlist button and the wishlist row show one state: a toggle redraws the row.
            ((android.widget.CompoundButton) binding.bottomRatingView.wishlistButton).setOnCheckedChangeListener((button, checked) -> onListUpdated());
        }
    }

    /** Adds the ranking card once, after the details; DetailsObserver then binds it to the vintage. */
    @Override
    public void bindVintage(Vintage vintage) {
        if (rankingPresenter == null) {
            rankingPresenter = new RankingStatsCardPresenter();
            addSection(new RankingSection(contentAdapter, rankingPresenter));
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
