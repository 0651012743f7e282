package app.binders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.dalrorel.AdapterHost;

import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.TranslationActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import recommendations.SimilarWinesData;

/** The wine page's similar wines: with both alternatives, "show all" opens explore with the wine's filters. */
@RunWith(RobolectricTestRunner.class)
public class SimilarWinesSectionTest {

    @Test
    public void showAllOpensExploreWithTheStylesAndPriceRange() {
        TranslationActivity activity = Robolectric.buildActivity(TranslationActivity.class).setup().get();
        SimilarWinesData data = new SimilarWinesData();
        data.cheaperVintage = new Vintage();
        data.highlyRatedVintage = new Vintage();
        data.styleIds = new ArrayList<>(Arrays.asList(12L));
        data.priceMin = 10f;
        data.priceMax = 25f;
        AdapterHost host = new AdapterHost();
        host.addSection(new SimilarWinesSection(host, activity, data));
        SimilarWinesSection.SimilarWinesHolder holder = (SimilarWinesSection.SimilarWinesHolder)
                host.onCreateViewHolder(new FrameLayout(activity), host.getItemViewType(0));
        assertEquals(View.VISIBLE, holder.moreWinesButton.getVisibility());

        holder.moreWinesButton.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExploreResultsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList(12L), started.getSerializableExtra("styles"));
        assertEquals(25f, started.getFloatExtra("price_max", 0f), 0f);
        assertTrue(started.getBooleanExtra("vc_only", false));
    }
}
