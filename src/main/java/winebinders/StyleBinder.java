package winebinders;

import android.content.Context;

import com.soltator.databasemanager.vivinomodels.WineStyle;

/**
 * The regional style of a wine on its page; a tap on it opens the style's page.
 */
public final class StyleBinder {
    public final Context context;
    public final WineStyle wineStyle;

    public StyleBinder(Context context, WineStyle wineStyle) {
        this.context = context;
        this.wineStyle = wineStyle;
    }
}
