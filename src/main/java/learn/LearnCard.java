package learn;

import android.content.Context;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;

/**
 * A learn card on the search screen: it leads to the page of one grape or, without a grape, of one
 * regional style.
 */
public final class LearnCard {
    public final Context context;
    public final Grape grape;
    public final WineStyle wineStyle;

    public LearnCard(Context context, Grape grape, WineStyle wineStyle) {
        this.context = context;
        this.grape = grape;
        this.wineStyle = wineStyle;
    }
}
