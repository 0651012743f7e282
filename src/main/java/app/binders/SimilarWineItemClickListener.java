package app.binders;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Vintage;

import app.support.ShareBuilder;

/**
 * Opens the wine page of a similar wine (the cheaper one or the highly rated one), the bottle
 * image carried over.
 */
public final class SimilarWineItemClickListener implements View.OnClickListener {
    public final SimilarWinesSection.SimilarWinesAdapter adapter;
    /** Which of the two similar wines it is: "Cheaper" or "Highly rated". */
    public final String source;
    public final Vintage vintage;
    public final SimilarWinesSection.SimilarWinesAdapter.WineItemHolder holder;

    public SimilarWineItemClickListener(SimilarWinesSection.SimilarWinesAdapter adapter, String source, Vintage vintage, SimilarWinesSection.SimilarWinesAdapter.WineItemHolder holder) {
        this.adapter = adapter;
        this.source = source;
        this.vintage = vintage;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ShareBuilder builder = new ShareBuilder((FragmentActivity) view.getContext());
        builder.setVintageId(vintage.getId());
        builder.sharedView = holder.bottleView;
        builder.start();
    }
}
