/*
 * Binds SummaryTabsBinder through an AdapterHost for a stored vintage given one highlight, one
 * award and empty lists otherwise. After binding it checks the chips: critics checked, highlights
 * unchecked, facts hidden, and the chip group shown. The database is initialised and cleared
 * before the vintage with id 77 is inserted, so it is the only vintage stored.
 */
package app.binders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import app.dalrorel.AdapterHost;
import app.support.HighlightsBinder;

import com.soltator.activities.TranslationActivity;
import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wine page's highlights, critics and facts tabs open on critics when a wine has awards. */
@RunWith(RobolectricTestRunner.class)
public class SummaryTabsBinderTest {

    @Test
    public void criticsWinOverHighlightsAndAWineWithoutFactsHidesItsTab() {
        TranslationActivity activity = Robolectric.buildActivity(TranslationActivity.class).setup().get();
        // A MaterialComponents theme is set because Material chips need one when they are
        // inflated.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        database.DatabaseHelper.init(activity.getApplication());
        database.DatabaseHelper.clearAll();
        Vintage vintage = new Vintage();
        vintage.setId(77L);
        database.DatabaseHelper.getVintageDao().insert(vintage);
        ArrayList<Object> highlights = new ArrayList<>();
        highlights.add(new HighlightsBinder.Highlight());
        ArrayList<Object> awards = new ArrayList<>();
        awards.add(new Award());
        AdapterHost host = new AdapterHost();
        SummaryTabsBinder tabs = new SummaryTabsBinder(host, activity, new SummaryTabsBinder.SummaryData(
                vintage, null, highlights, new ArrayList<>(), awards, new ArrayList<>()));
        host.addSection(tabs);

        FrameLayout parent = new FrameLayout(activity);
        // The holder is created for the view type at position 0 and then bound there, as a
        // RecyclerView would do.
        SummaryTabsBinder.SummaryHolder holder =
                (SummaryTabsBinder.SummaryHolder) host.onCreateViewHolder(parent, host.getItemViewType(0));
        host.onBindViewHolder(holder, 0);

        // With one award present, the critics chip is checked instead of the highlights chip, even
        // though a highlight exists.
        assertTrue(((android.widget.Checkable) holder.binding.criticsChip).isChecked());
        assertFalse(((android.widget.Checkable) holder.binding.highlightsChip).isChecked());
        // With no facts given, the facts chip is gone while the group still shows the other chips.
        assertEquals(View.GONE, holder.binding.factsChip.getVisibility());
        assertEquals(View.VISIBLE, holder.binding.chipGroup.getVisibility());
    }
}
