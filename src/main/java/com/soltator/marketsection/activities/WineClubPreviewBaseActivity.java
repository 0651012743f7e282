package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.marketsection.R;
import com.soltator.marketsection.databinding.ActivityWineClubPreviewBinding;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;

import java.util.Arrays;
import java.util.List;

import analytics.Analytics;
import api.CountryCodeHelper;
import app.callbacks.WineClubAnimationRunnable;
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
    /** The club the screen was opened for ("wine_club_id"). */
    public long clubId;
    /** The box previewed last, or null. */
    public MixedCaseWithCosts mixedCase;
    private int selectedOptionIndex;
    /** The intro's pictures, first to last; the intro runs once, when the first load starts. */
    public static final List<Slide> SLIDES = Arrays.asList(new Slide(R.drawable.ic_vwc_box), new Slide(R.drawable.ic_wishlist_fill_24dp));
    /** Whether the intro has started. */
    public boolean started;
    /** Whether the last load failed, and whether it may be tried again. */
    public boolean showingError;
    public boolean retryable;
    /** The load to run again on a retry, or null. */
    public Runnable lastRequest;

    /** One picture of the intro. */
    public static final class Slide {
        public final int imageRes;

        public Slide(int imageRes) {
            this.imageRes = imageRes;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWineClubPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (isInvalidIntent()) {
            supportFinishAfterTransition();
            return;
        }
        clubId = getIntent().getLongExtra("wine_club_id", 0);
        selectedOptionIndex = getSelectedOptionIndex(savedInstanceState);
        // The view model tracks every response under the screen's action; callers that open the
        // screen without one get the screen's own.
        if (!getIntent().hasExtra("TRACKING_EVENT_ACTION")) {
            getIntent().putExtra("TRACKING_EVENT_ACTION", getActionTrackingEvent());
        }
        viewModel = new ViewModelProvider(this).get(ClubPreviewViewModel.class);
        viewModel.clubsLiveData.observe(this, value -> onClub((WineClub) value));
        viewModel.previewLiveData.observe(this, value -> onPreview((MixedCaseWithCosts) value));
        viewModel.loadState.observe(this, state -> showState(state, getString(R.string.wine_club_not_available)));
        viewModel.previewState.observe(this, state -> showState(state, getFailureMessage()));
        binding.postalCodeButton.setOnClickListener(v -> viewModel.updatePostalCode(binding.postalCode.getText().toString().trim(), false));
        binding.continueButton.setOnClickListener(v -> onPrimaryAction());
        binding.continueButton.setVisibility(isFooterEnabled() ? View.VISIBLE : View.GONE);
        binding.text.setText(getNewSelectionTitleRes());
        binding.confirmButton.setText(getConfirmTextResId());
        setupConfirmButton();
        if (!"us".equals(CountryCodeHelper.getCountryCode())) {
            binding.postalCode.setVisibility(View.GONE);
            binding.postalCodeButton.setVisibility(View.GONE);
            viewModel.updatePostalCode(CountryCodeHelper.getCountryCode(), false);
        }
    }

    private void showState(LoadState state, String failureText) {
        binding.status.setVisibility(LoadState.SUCCESSFUL.equals(state) ? View.GONE : View.VISIBLE);
        binding.status.setText(LoadState.FAILED.equals(state) ? failureText : getString(R.string.loading));
    }

    private void onClub(WineClub wineClub) {
        club = wineClub;
        if (wineClub == null || wineClub.options == null || wineClub.options.isEmpty()) {
            binding.priceRow.setVisibility(View.GONE);
            return;
        }
        showPrice();
        binding.sellingPoints.setAdapter(new WineClubPreviewAdapter(wineClub, true));
        int index = Math.max(0, Math.min(selectedOptionIndex, wineClub.options.size() - 1));
        ClubPriceHelper.setupPriceRecyclers((ViewGroup) binding.priceRow, wineClub.options, index, this);
        selectItem(index, 0);
    }

    private void onPreview(MixedCaseWithCosts preview) {
        WineClubOptions option = viewModel.optionLiveData.getValue();
        mixedCase = preview;
        if (preview == null || option == null) {
            clearPreviewState();
            return;
        }
        WineClubSummaryBinder.bindSummary(preview, binding.summary, option);
        onPreviewLoaded();
    }

    /** Whether the intent lacks what the screen needs; the screen then closes. */
    public boolean isInvalidIntent() {
        return false;
    }

    /**
     * The position of the option to preview first. The club's default box is its second option
     * (ClubPriceHelper.getDefaultBottleCount); a club with one option shows that.
     */
    public int getSelectedOptionIndex(Bundle savedInstanceState) {
        return 1;
    }

    /** The title above the previewed box. */
    public int getNewSelectionTitleRes() {
        return R.string.see_your_first_box;
    }

    /** Shown when the box could not be previewed. */
    public String getFailureMessage() {
        return getString(R.string.something_went_wrong_please_try_again_later);
    }

    /** The text of the confirm button. */
    public int getConfirmTextResId() {
        return R.string.wine_club_continue;
    }

    /** Whether the footer (the continue button) is shown. */
    public boolean isFooterEnabled() {
        return true;
    }

    /** Shows the club's price options. */
    public void showPrice() {
        binding.priceRow.setVisibility(View.VISIBLE);
    }

    /** Sets up the confirm button; it stays hidden unless the screen shows it. */
    public void setupConfirmButton() {
    }

    /** A box was previewed: the footer can go on. */
    public void onPreviewLoaded() {
        binding.continueButton.setEnabled(true);
    }

    /** No box is previewed: its summary is hidden and the footer can't go on. */
    public void clearPreviewState() {
        binding.summary.setVisibility(View.GONE);
        binding.continueButton.setEnabled(false);
    }

    /** The event the screen's showing is tracked under. */
    public Analytics.AnalyticsEvent getShowTrackingEvent() {
        return Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_SHOW;
    }

    /** The screen's main action: what the footer does once a box is previewed. */
    public void submitChange() {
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

    /** Shows the intro's picture of the page. */
    public void showPage(int page) {
        showPage(page, 0);
    }

    /** Shows the intro's picture of the page after delayMillis. */
    public void showPage(int page, int delayMillis) {
        if (page >= 0 && page < SLIDES.size()) {
            binding.image.postDelayed(new WineClubAnimationRunnable(this, SLIDES.get(page).imageRes, false, null), delayMillis);
        }
    }

    /** The action this screen's events are tracked under. */
    public abstract Analytics.AnalyticsEvent getActionTrackingEvent();

    /** The screen's main button, once a box is previewed. */
    public void onPrimaryAction() {
        submitChange();
    }

    /** Tracks the chosen option and goes on to the club's order summary with the club, box and option. */
    public void continueToCheckout() {
        WineClubOptions option = viewModel.optionLiveData.getValue();
        if (club == null || option == null) {
            return;
        }
        analytics.track(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", club.id, "Type", "Signup",
                "Page", "Preview", "Action", "Continue to checkout", "Bottles", option.bottleCount);
        Intent intent = new Intent(this, WineClubOrderSummaryActivity.class);
        intent.putExtra("wine_club_id", club.id);
        intent.putExtra("wine_club", club);
        intent.putExtra("mixed_case", mixedCase);
        intent.putExtra("price_tier", option);
        startActivity(intent);
    }
}
