/*
 * Checks the row ids StableIdAdapter gives across its sections. Rows is a binder that only reports
 * a fixed count, since the test reads item counts and ids and never builds views.
 */
package app.market;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;

@RunWith(RobolectricTestRunner.class)
public class StableIdAdapterTest {

    private static final class Rows extends ItemBinder {
        final int count;

        Rows(AdapterHost host, int count) {
            super(host);
            this.count = count;
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // Returns null because the test never asks for a view holder.
            return null;
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override public int getItemCount() {
            return count;
        }
    }

    @Test
    public void eachRowsIdIsItsSectionTimesAHundredPlusItsPlaceInTheSection() {
        StableIdAdapter adapter = new StableIdAdapter();
        adapter.addSection(new Rows(adapter, 2));
        adapter.addSection(new Rows(adapter, 3));

        long[] ids = new long[adapter.getItemCount()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = adapter.getItemId(i);
        }
        // Sections of 2 and 3 rows: section 0 gives 0 and 1, and section 1 gives 100, 101 and 102.
        assertEquals("[0, 1, 100, 101, 102]", java.util.Arrays.toString(ids));
    }
}
