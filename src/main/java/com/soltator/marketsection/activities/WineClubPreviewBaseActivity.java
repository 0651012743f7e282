package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.marketsection.R;
import com.soltator.marketsection.databinding.ActivityWineClubPreviewBinding;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;

import analytics.Analytics;
import api.CountryCodeHelper;
import app.callbacks.WineClubPreviewRunnable;
import app.market.WineClubPreviewAdapter;
import app.state.LoadState;
import checkout.ClubPriceHelper;
import checkout.WineClubSummaryBinder;
import club.dorreria.ClubPreviewViewModel;

/**
 * Base of the screens that preview a club's box ("wine_club_id"): the club is looked up for the
 * user's postal code (outside the US, the country), its price options are shown, and the box of
 * the chosen option is previewed with its costs.
 */
public abstract class WineClubPreviewBaseActivity extends BaseActivity implements ClubPriceHelper.PositionListener {
    public ActivityWineClubPreviewBinding binding;
    public ClubPreviewViewModel viewModel;
    public WineClub club;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWineClubPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The view model tracks every response under the screen's action; callers that open the
        // screen without one get the screen's own.
        if (!getIntent().hasExtra("TRACKING_EVENT_ACTION")) {
            getIntent().putExtra("TRACKING_EVENT_ACTION", getTrackingAction());
        }
        viewModel = new ViewModelProvider(this).get(ClubPreviewViewModel.class);
        viewModel.clubsLiveData.observe(this, value -> onClub((WineClub) value));
        viewModel.previewLiveData.observe(this, value -> onPreview((MixedCaseWithCosts) value));
        viewModel.loadState.observe(this, state -> showState(state, R.string.wine_club_not_available));
        viewModel.previewState.observe(this, state -> showState(state, R.string.something_went_wrong_please_try_again_later));
        binding.postalCodeButton.setOnClickListener(v -> viewModel.updatePostalCode(binding.postalCode.getText().toString().trim(), false));
        binding.continueButton.setOnClickListener(v -> onPrimaryAction());
        if (!"us".equals(CountryCodeHelper.getCountryCode())) {
            binding.postalCode.setVisibility(View.GONE);
            binding.postalCodeButton.setVisibility(View.GONE);
            viewModel.updatePostalCode(CountryCodeHelper.getCountryCode(), false);
        }
    }

    private void showState(LoadState state, int failureText) {
        binding.status.setVisibility(LoadState.SUCCESSFUL.equals(state) ? View.GONE : View.VISIBLE);
        binding.status.setText(LoadState.FAILED.equals(state) ? failureText : R.string.loading);
    }

    private void onClub(WineClub wineClub) {
        club = wineClub;
        if (wineClub == null || wineClub.options == null || wineClub.options.isEmpty()) {
            binding.priceRow.setVisibility(View.GONE);
            return;
        }
        binding.priceRow.setVisibility(View.VISIBLE);
        binding.sellingPoints.setAdapter(new WineClubPreviewAdapter(wineClub, true));
        // The club's default box is its second option (ClubPriceHelper.getDefaultBottleCount).
        int index = wineClub.options.size() > 1 ? 1 : 0;
        ClubPriceHelper.setupPriceRecyclers((ViewGroup) binding.priceRow, wineClub.options, index, this);
        selectItem(index, 0);
    }

    private void onPreview(MixedCaseWithCosts preview) {
        WineClubOptions option = viewModel.optionLiveData.getValue();
        if (preview == null || option == null) {
            binding.summary.setVisibility(View.GONE);
            binding.continueButton.setEnabled(false);
            return;
        }
        WineClubSummaryBinder.bindSummary(preview, binding.summary, option);
        binding.continueButton.setEnabled(true);
    }

    @Override
    public void onPositionSelected(int index) {
        selectItem(index, 0);
    }

    /**
     * Chooses the club's option at index for the preview. Before the club has arrived the choice
     * is retried a little later, up to five times (attempt counts the tries).
     */
    public void selectItem(int index, int attempt) {
        if (club == null || club.options == null) {
            if (attempt < 5) {
                binding.getRoot().postDelayed(new WineClubPreviewRunnable(this, index, attempt), 200);
            }
            return;
        }
        if (index >= 0 && index < club.options.size()) {
            viewModel.optionLiveData.setValue(club.options.get(index));
        }
    }

    /** The action this screen's events are tracked under. */
    public abstract Analytics.AnalyticsEvent getTrackingAction();

    /** The screen's main button, once a box is previewed. */
    public abstract void onPrimaryAction();
}
