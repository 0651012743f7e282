package app.binders;

import android.content.Context;

/** The wine page's region section; tapping a region opens its page. */
public class RegionSectionBinder {
    public final Context context;

    public RegionSectionBinder(Context context) {
        this.context = context;
    }
}
