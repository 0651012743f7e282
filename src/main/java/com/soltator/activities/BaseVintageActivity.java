package com.soltator.activities;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.jsonModels.TasteCharacteristics;
import com.squareup.picasso.Transformation;
import com.squareup.seismic.ShakeDetector;

import java.util.ArrayList;
import java.util.List;

import app.actions.ActivityAction;
import app.binders.PriceLoader;
import app.binders.RankingStatsCardPresenter;
import app.binders.VintageLogAdapter;
import app.dalrorel.AdapterHost;
import app.databinding.VintageDetailsBinding;
import app.binders.TasteCharacteristicsBinder;
import app.binders.VintageDetailsLoader;
import support.VintageDetailsContract;
import app.support.FeedSource;
import app.support.WineRatingBinder;

/**
 * Base of the screens that show one wine (vintage) with its sections.
 */
public abstract class BaseVintageActivity extends BaseActivity implements ShakeDetector.Listener, VintageDetailsLoader.Listener,
        VintageDetailsLoader.Host, TasteCharacteristicsBinder.Callback, VintageDetailsContract.Host {
    /** Request code of the screens the wine page opens for a result. */
    public static final int REQUEST_CODE = 1;
    /** Runs the page's delayed work on the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The id of the vintage the page was opened for. */
    public long vintageId;
    /** The local id of the user's entry the page was opened for, null when none. */
    public Long userVintageId;
    /** Where the page was opened from (the FROM_SCREEN extra). */
    public FeedSource fromScreen;
    /** The label scan the page was opened from, null when none. */
    public LabelScan labelScan;
    /** The options the details section is shown with. */
    public Object detailsOptions;
    /** The page's list of sections. */
    public AdapterHost contentAdapter;
    /** The page's sections, in the order they are added. */
    public final List<Object> sections = new ArrayList<>();
    /** The vintage's details section, once shown. */
    public VintageDetailsLoader detailsSection;
    /** The page's fragment, which the details section opens screens from. */
    public com.soltator.fragments.VintageBaseFragment pageFragment;
    /** The style's median prices, for the value-for-money section. */
    public StyleMedianPriceBackend styleMedianPrice;
    public View floatingButton;
    /** The shared-element transition still to run before the content shows, null when none. */
    public Transition pendingTransition;
    /** The price filter the page's merchant prices are fetched with, null when none. */
    public Long priceFilterId;
    public String priceFilterCode;
    /** Plays the cork pop of a sparkling wine. */
    public MediaPlayer corkPopPlayer;
    public Animation contentAnimation;
    public Animation revealAnimation;
    /** Shapes the photos the page loads. */
    public Transformation photoTransformation;
    /** False once the page is restored from a saved state. */
    public boolean freshStart = true;
    /** The page's content is on screen. */
    public boolean contentShown;
    /** The prompt to rate the wine is on screen. */
    public boolean userRatingShown;
    public boolean statusFlag;
    /** The vintage the screen shows. */
    public Vintage vintage;
    /** The user's own entry of the vintage, null when the user has none. */
    public UserVintage userVintage;
    /** The wine's highlights, null until loaded. */
    public List<?> highlights;
    public SensorManager sensorManager;
    /** Listens for a shake of a sparkling wine's page; null until the page starts one. */
    public ShakeDetector shakeDetector;
    /** Follows the label's rotation; null until the screen sets one up. */
    public SensorEventListener rotationListener;
    /** The wine page's views, once the screen has set them as its content. */
    public VintageDetailsBinding binding;
    /** Loads the page's vintage and its sections. */
    public VintageDetailsViewModel viewModel;
    /** The taste characteristics section, once shown. */
    public TasteCharacteristicsBinder tasteCharacteristicsBinder;
    /** The taste state the taste section and its menu share. */
    public final TasteHost tasteHost = new TasteHost();
    /** The user's favourite vintages shown on the page. */
    public final VintageList vintageList = new VintageList();
    /** The merchant prices section, once shown. */
    public PriceLoader priceSection;
    /** The visibility of the page's header (its content container), kept over a restore. */
    public int headerState = View.VISIBLE;
    /** The buttons to rate the wine at the bottom of the page, once bound. */
    public WineRatingBinder wineRatingBinder;
    /** Says what the toolbar's up button does. */
    public final ToolbarController toolbarController = new ToolbarController();
    /** The user's log of the vintage, once shown. */
    public VintageLogAdapter logAdapter;
    /** The vintage's ranking card, once shown. */
    public RankingStatsCardPresenter rankingPresenter;
    /** The adapter of the page's dashboard sections, once shown. */
    public SectionAdapter sectionAdapter;
    /** What a refresh of the page redraws and with what, and who is told once it is done. */
    public View refreshView;
    public Vintage refreshData;
    public Runnable refreshListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        pageFragment = (com.soltator.fragments.VintageBaseFragment) getSupportFragmentManager().findFragmentByTag("vintage");
        if (pageFragment == null) {
            pageFragment = new com.soltator.fragments.VintageBaseFragment();
            getSupportFragmentManager().beginTransaction().add(pageFragment, "vintage").commitNow();
        }
    }

    /** The id of the shown vintage. */
    @Override
    public Long getCurrentVintageId() {
        return vintageId;
    }

    /** The id of the shown vintage's wine. */
    public Long getWineId() {
        return vintage.getWine_id();
    }

    /** Adds a section to the page; a section with rows goes on the page's list. */
    public void addSection(Object section) {
        sections.add(section);
        if (section instanceof app.binders.ItemBinder) {
            contentAdapter.addSection((app.binders.ItemBinder) section);
        }
    }

    /** Redraws the page's sections after they changed. */
    public void bindSections(List<Object> sections) {
        onListUpdated();
    }

    /** Redraws the page's list. */
    public void onListUpdated() {
        if (contentAdapter != null) {
            contentAdapter.notifyDataSetChanged();
        }
    }

    /** Shows the vintage on the page. */
    public void bindVintage(Vintage vintage) {
        this.vintage = vintage;
        onListUpdated();
    }

    /**
     * Sets the page's views up once its vintage is known. The base has none of its own; a screen
     * with its views sets them up here.
     */
    public void setupViews() {
    }

    /**
     * Shows the vintage's taste characteristics. The base shows no taste section; a screen that
     * shows one fills it here.
     */
    public void showTasteCharacteristics(Vintage vintage) {
    }

    /** The page's primary action was tapped. The base has none; a screen that shows one acts here. */
    public void onPrimaryAction() {
    }

    /** The page's secondary action was tapped. The base has none; a screen that shows one acts here. */
    public void onSecondaryAction() {
    }

    /**
     * The shown vintage's prices came (null when it has none). The base shows nothing more; a
     * screen with sections that depend on the price acts here.
     */
    public void onPricesLoaded(com.soltator.restmanager.jsonModels.PriceAvailabilityBackend availability) {
    }

    /**
     * The phone turned: orientation holds azimuth, pitch and roll in radians. The base shows no
     * label to turn; a screen that shows one turns it here.
     */
    public void onLabelRotation(float[] orientation) {
    }

    public static class ActionClickListener implements View.OnClickListener {
        public final BaseVintageActivity activity;

        public ActionClickListener(BaseVintageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onPrimaryAction();
        }
    }

    public static class SecondaryClickListener implements View.OnClickListener {
        public final BaseVintageActivity activity;

        public SecondaryClickListener(BaseVintageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onSecondaryAction();
        }
    }

    /** Follows the phone's rotation (from the rotation vector sensor) for the label. */
    public static class VintageSensorListener implements SensorEventListener {
        public final BaseVintageActivity activity;
        public final Sensor sensor;

        public VintageSensorListener(BaseVintageActivity activity, Sensor sensor) {
            this.activity = activity;
            this.sensor = sensor;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] rotation = new float[9];
            SensorManager.getRotationMatrixFromVector(rotation, event.values);
            activity.onLabelRotation(SensorManager.getOrientation(rotation, new float[3]));
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /** Keeps that the "where did you get it" prompt was shown. */
    @Override
    public void onWhereDidYouGetItShown() {
        preferences.edit().putBoolean("where_did_you_get_it_shown", true).apply();
    }

    @Override
    public AppCompatActivity getHostActivity() {
        return this;
    }

    /** The wine page tracks its own buy source. */
    @Override
    public String getBuySource() {
        return null;
    }

    /** The wine page tracks its buys under no further context. */
    @Override
    public String getTrackingContext() {
        return null;
    }

    /** A shake of the phone pops the cork of a sparkling wine. */
    @Override
    public void hearShake() {
        if (corkPopPlayer != null) {
            corkPopPlayer.start();
        }
    }

    /** Shows the page's header with the visibility given, and keeps it for a restore. */
    public void applyHeaderState(int state) {
        headerState = state;
        binding.contentContainer.setVisibility(state);
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (toolbarController.listener == null) {
            return super.onSupportNavigateUp();
        }
        toolbarController.listener.perform(this);
        return true;
    }

    /** Holds what the toolbar's up button does. */
    public static class ToolbarController {
        public ActivityAction listener;
    }

    /** The adapter of the page's dashboard sections. */
    public static class SectionAdapter extends AdapterHost {
        public DashboardsSection dashboardsSection = new DashboardsSection();
    }

    /** The dashboards of the page: the vintage's taste characteristics. */
    public static class DashboardsSection {
        public TasteCharacteristics tasteCharacteristics;
    }

    /** Shows the prompt to rate the wine in place of the user's rating. */
    public void showRatingPrompt(Float rating) {
        binding.ratePrompt.setVisibility(View.VISIBLE);
        binding.rateButton.setVisibility(View.VISIBLE);
        // As the bottom bar's rate button: opens the rating screen for the vintage.
        ((android.widget.Button) binding.rateButton).setText(soltator.web.app.R.string.add_your_rating);
        binding.rateButton.setOnClickListener(v -> app.rating.RatingLauncher.launch(this, userVintage, vintage, null, null, null, false));
        binding.userRatingContainer.setVisibility(View.GONE);
    }

    /** Shows the page's favourite vintages after they changed. */
    public void bindVintageList(VintageList list) {
        onListUpdated();
    }

    /** A list of vintages the page shows. */
    public static class VintageList {
        public final List<Object> items = new ArrayList<>();

        public void setItems(List<?> items) {
            this.items.clear();
            this.items.addAll(items);
        }

        /** Keeps the items as set; the page redraws them in bindVintageList. */
        public void refresh() {
        }
    }

    /** The taste state of the page and the local user vintage it was last shown for. */
    public static class TasteHost {
        public TasteCharacteristicsBinder.TasteState state = new TasteCharacteristicsBinder.TasteState();
        public Long localUserVintageId;
    }

    /** Told by the screens the page opens about the user's entry of its vintage. */
    public static class VintageListener {
        public final BaseVintageActivity activity;

        public VintageListener(BaseVintageActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Shows {@link #highlights} again after they changed. The base shows no highlights section;
     * a screen that shows one redraws it here.
     */
    public void updateHighlights() {
    }
}
