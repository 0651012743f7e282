package com.soltator.activities;

import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;
import com.squareup.picasso.Transformation;

import java.util.List;

import app.dalrorel.AdapterHost;
import app.databinding.VintageDetailsBinding;
import app.support.FeedSource;

/**
 * Base of the screens that show one wine (vintage) with its sections.
 */
public abstract class BaseVintageActivity extends BaseActivity {
    /** The vintage the screen shows. */
    public Vintage vintage;
    /** The user's own entry of the vintage, null when the user has none. */
    public UserVintage userVintage;
    /** The wine's highlights, null until loaded. */
    public List<?> highlights;
    public SensorManager sensorManager;
    /** Follows the label's rotation; null until the screen sets one up. */
    public SensorEventListener rotationListener;
    /** The wine page's views, once the screen has set them as its content. */
    public VintageDetailsBinding binding;
    /** The adapter of the page's sections, once the screen has them. */
    public AdapterHost adapter;
    /** The id of the vintage asked for, and of the user's own entry of it when given. */
    public long vintageId;
    public Long userVintageId;
    /** The screen the page was opened from. */
    public FeedSource fromScreen;
    /** Runs the page's delayed steps on the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The page's main action button, shown once the content is. */
    public View floatingButton;
    /** Set once the page's content has been shown; freshStart is cleared after the first showing. */
    public boolean contentShown;
    public boolean freshStart = true;
    /** Whether the user's own rating is shown in place of the prompt to rate. */
    public boolean userRatingShown;
    /** How the content and the reveal view come into view. */
    public Animation contentAnimation;
    public Animation revealAnimation;
    /** How the vintage's photo is drawn. */
    public Transformation photoTransformation;
    /** The sound played when a wine is added. */
    public MediaPlayer corkPopPlayer;
    /** The median price of the wine's style, once loaded. */
    public StyleMedianPriceBackend styleMedianPrice;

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
