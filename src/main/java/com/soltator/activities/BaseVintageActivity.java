package com.soltator.activities;

import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

import app.dalrorel.AdapterHost;
import app.databinding.VintageDetailsBinding;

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
