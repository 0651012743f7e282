package com.soltator.activities;

import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;
import com.squareup.picasso.Transformation;

import java.util.List;

import app.binders.VintageDetailsLoader;
import app.dalrorel.AdapterHost;
import app.support.FeedSource;

/**
 * Base of the screens that show one wine (vintage) with its sections.
 */
public abstract class BaseVintageActivity extends BaseActivity {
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
    /** The vintage's details section, once shown. */
    public VintageDetailsLoader detailsSection;
    /** The style's median prices, for the value-for-money section. */
    public StyleMedianPriceBackend styleMedianPrice;
    public View floatingButton;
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
    /** Follows the label's rotation; null until the screen sets one up. */
    public SensorEventListener rotationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    /** The id of the shown vintage's wine. */
    public Long getWineId() {
        return vintage.getWine_id();
    }

    /**
     * Shows {@link #highlights} again after they changed. The base shows no highlights section;
     * a screen that shows one redraws it here.
     */
    public void updateHighlights() {
    }
}
