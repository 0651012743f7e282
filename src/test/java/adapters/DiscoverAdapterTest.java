/*
 * Runs under Robolectric with a started activity and an adapter built on a fresh session, and
 * checks two view types. A card section holder bound with two cards must give its nested list an
 * adapter of two items. A headline holder bound with an OFFER section and then clicked must start
 * the explore results screen, which is read back through the activity's shadow.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LoginSession;
import app.discover.holders.DiscoverCardSectionViewHolder;
import app.discover.holders.DiscoverCardViewHolder;
import app.discover.holders.HeadlineViewHolder;

import com.soltator.jsonModels.SectionType;

import databinding.CardSectionBinding;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Discover list: a card section lists its cards, and a tapped headline opens the explore
 * search.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverAdapterTest {

    @Test
    public void aCardSectionListsItsCardsAndAHeadlineTapOpensExplore() {
        // setup() takes the activity through create, start and resume, so that it can start other
        // activities.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        DiscoverAdapter adapter = new DiscoverAdapter(activity, new LoginSession());

        // Holders are made through the adapter's onCreateViewHolder with each holder's own view
        // type, so the cast holds only if the adapter maps that type to that class.
        DiscoverCardSectionViewHolder section = (DiscoverCardSectionViewHolder)
                adapter.onCreateViewHolder(parent, DiscoverCardSectionViewHolder.getViewType());
        ArrayList<DiscoverCardViewHolder.CardItem> cards = new ArrayList<>();
        cards.add(new DiscoverCardViewHolder.CardItem("Reds"));
        cards.add(new DiscoverCardViewHolder.CardItem("Whites"));
        section.bindItem(new DiscoverCardSectionViewHolder.CardSectionData(cards));
        RecyclerView recycler = ((CardSectionBinding) section.getBinding()).recycler;
        assertEquals(2, recycler.getAdapter().getItemCount());

        HeadlineViewHolder headline = (HeadlineViewHolder) adapter.onCreateViewHolder(parent, HeadlineViewHolder.getViewType());
        HeadlineViewHolder.HeadlineData data = new HeadlineViewHolder.HeadlineData("Offers near you");
        data.setSectionType(SectionType.OFFER);
        headline.bindItem(data);
        headline.itemView.performClick();

        // getNextStartedActivity returns the intent that the click started, and the test compares
        // its target class name.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.soltator.activities.ExploreResultsActivity", next.getComponent().getClassName());
    }
}
