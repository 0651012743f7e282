package app.explore;

import androidx.collection.LongSparseArray;

import com.facebook.appevents.codeless.a_2;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads the wines of a chapter's explore item and hands the loaded details to callback (bound to
 * the chapter's adapter and the item's row). The reviews loaded for shown wines (by vintage id),
 * and the vintages whose reviews failed to load, are shared with every detail it makes.
 */
public final class ExploreLoader {
    public a_2 callback;
    public final LongSparseArray<ReviewBackend> reviewMap = new LongSparseArray<>();
    public final Set<Long> failedReviews = new HashSet<>();
}
