/*
 * Drives the quick compare strip through its thumb animator and swipe callback, inside a Host
 * activity that records each count change and empty notice. Two fly-ins add compares 5 and 6. The
 * adapter then holds three rows, the last with id 0, which cannot be swiped. Two upward swipes on
 * the first row remove both compares. The host then sees counts 1 and 0, with one empty notice and
 * hasItems cleared.
 */
package app.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.fragments.QuickCompareFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quick compare strip: a thumbnail flies in per compare, and a swipe takes a compare out. */
@RunWith(RobolectricTestRunner.class)
public class QuickCompareSwipeCallbackTest {

    /** A screen hosting the strip, keeping what the strip tells it. */
    public static class Host extends FragmentActivity implements QuickCompareFragment.CompareListener {
        /**
         * Counts are kept in call order, so the assertion also checks the sequence.
         */
        final List<Integer> counts = new ArrayList<>();
        int empties;

        @Override
        public void onCountChanged(int count) {
            counts.add(count);
        }

        @Override
        public void onEmpty() {
            empties++;
        }
    }

    /**
     * Builds a 40x60 thumbnail tagged with a QuickCompare of the given id. It runs the animator's
     * start and end callbacks by hand, with a real 200 ms pause between them. The thumb must be
     * hidden after the end, and then 500 ms of main-looper time lets delayed work run.
     */
    private static void flyIn(QuickCompareFragment fragment, long id) throws InterruptedException {
        ImageView thumb = new ImageView(fragment.requireContext());
        thumb.setImageDrawable(new BitmapDrawable(fragment.getResources(), Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888)));
        thumb.setTag(new QuickCompare(id));
        QuickCompareThumbAnimator animator = new QuickCompareThumbAnimator(fragment, thumb);
        animator.onAnimationStart(null);
        Thread.sleep(200);
        animator.onAnimationEnd(null);
        assertEquals(View.GONE, thumb.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static RecyclerView.ViewHolder rowAt(QuickCompareFragment fragment, int position) {
        // An exact 1000x300 measure and a layout make the RecyclerView bind its rows, so a holder
        // exists at the position. This is redone on every call because the rows change after each
        // swipe.
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 1000, 300);
        RecyclerView.ViewHolder holder = fragment.recyclerView.findViewHolderForLayoutPosition(position);
        assertNotNull(holder);
        return holder;
    }

    @Test
    public void comparesFlyInThenAreSwipedOutUntilTheStripIsEmpty() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        QuickCompareFragment fragment = new QuickCompareFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // hasItems is set by hand here; the last assertions check that swiping the strip empty
        // clears it.
        fragment.hasItems = true;

        flyIn(fragment, 5);
        flyIn(fragment, 6);
        // Two compares plus one extra row give three items. The thumbnail of compare 5 is cached
        // under "quickcompare" followed by its id.
        assertEquals(3, fragment.adapter.getItemCount());
        assertNotNull(fragment.adapter.thumbnailCache.get("quickcompare5"));
        assertEquals(0L, (long) fragment.adapter.items.get(2).getId());

        QuickCompareSwipeCallback swipe = new QuickCompareSwipeCallback(fragment);
        // A swipe-direction mask of 0 means the trailing row with id 0 cannot be swiped.
        assertEquals(0, swipe.getSwipeDirs(fragment.recyclerView, rowAt(fragment, 2)));

        swipe.onSwiped(rowAt(fragment, 0), ItemTouchHelper.UP);
        // Removing compare 5 shifts compare 6 to position 0, which is why both swipes target row
        // 0.
        assertEquals(6L, (long) fragment.adapter.items.get(0).getId());
        swipe.onSwiped(rowAt(fragment, 0), ItemTouchHelper.UP);

        // Only the swipes report counts, 1 then 0; the fly-ins add no entries.
        assertEquals(List.of(1, 0), host.counts);
        assertEquals(0, fragment.adapter.getItemCount());
        assertFalse(fragment.hasItems);
        assertEquals(1, host.empties);
    }
}
