/*
 * Puts ValueChoiceAdapter into a RecyclerView that is measured and laid out at 480×800 so its rows
 * exist as child views. It then clicks the second row and checks the adapter's selectedValue and
 * the values reported to the host. Screen extends ContextWrapper and implements ChoiceHost, so one
 * object serves as the list's context and as the listener that records each pick.
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.choices.ChoiceHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A list of values to pick one of: a tapped row becomes the picked value and its screen hears of it. */
@RunWith(RobolectricTestRunner.class)
public class ValueChoiceAdapterTest {

    static final class Screen extends ContextWrapper implements ChoiceHost {
        final List<Integer> picked = new ArrayList<>();

        Screen(Context base) {
            super(base);
        }

        @Override
        public void onValueSelected(int value) {
            picked.add(value);
        }
    }

    @Test
    public void tappingAnotherValuePicksItAndTellsTheScreen() {
        Screen screen = new Screen(RuntimeEnvironment.getApplication());
        // Two values, 6 and 12, with 6 picked at the start, so a tap on 12 is a real change.
        ValueChoiceAdapter adapter = new ValueChoiceAdapter(screen, Arrays.asList(6, 12), 6);
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        // Without measure and layout, the RecyclerView creates no children and getChildAt(1) would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        list.getChildAt(1).performClick();

        assertEquals(12, adapter.selectedValue);
        // Exactly one notification arrives, carrying 12.
        assertEquals(Arrays.asList(12), screen.picked);
    }
}
