package winery;

import android.content.Context;

import com.soltator.databasemanager.vivinomodels.Winery;

/**
 * The map part of a winery's page; tapping it shows the winery in the maps app.
 */
public final class WineryMapSection {
    public final Context context;
    public Winery winery;

    public WineryMapSection(Context context) {
        this.context = context;
    }
}
