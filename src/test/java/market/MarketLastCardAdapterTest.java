/*
 * Loads the market feed's last card, builds its view holder, and clicks its show me view while the
 * test is registered on the default EventBus, counting the OpenWineSearchEvent posts it receives.
 */
package market;

import com.soltator.workers.WorkerTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dalrorel.AdapterHost;

import loading.LoadCallback;

import marketevents.OpenWineSearchEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The card that ends the market feed: its "show me" asks the app to open the wine search. */
@RunWith(RobolectricTestRunner.class)
public class MarketLastCardAdapterTest {
    /**
     * Counts events received by onOpenWineSearch; one click must give exactly one.
     */
    private int searches;

    @Subscribe
    public void onOpenWineSearch(OpenWineSearchEvent event) {
        searches++;
    }

    @Test
    public void showMeOpensTheWineSearch() throws Exception {
        WorkerTestSupport.setUp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarketLastCardAdapter card = new MarketLastCardAdapter(new AdapterHost());
        // A one-element array lets the anonymous callback set a flag the test can read, which a
        // local boolean could not.
        boolean[] loaded = new boolean[1];
        card.loadData(new LoadCallback() {
            @Override
            public void onSuccess() {
                loaded[0] = true;
            }

            @Override
            public void onError() {
            }
        });
        // Checked right after loadData returns, so the card must report success before returning.
        assertTrue(loaded[0]);

        RecyclerView.ViewHolder holder = card.onCreateViewHolder(new FrameLayout(activity));
        // Registered only around the click and unregistered in finally, so a failed click does not
        // leave the test subscribed to the default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            ((MarketLastCardAdapter.LastCardHolder) holder).showMeView.performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, searches);
    }
}
