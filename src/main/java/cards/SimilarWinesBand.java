package cards;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Vintage;

/** The market band of wines similar to the one last scanned. */
public final class SimilarWinesBand {
    public final FragmentActivity activity;
    public final Vintage wine;

    public SimilarWinesBand(FragmentActivity activity, Vintage wine) {
        this.activity = activity;
        this.wine = wine;
    }
}
