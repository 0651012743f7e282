/*
 * Checks selection in a BinderElementAdapter hosted by an AdapterHost. Tapping a row in a laid-out
 * RecyclerView marks its element selected. Switching to the alternate list carries that selection
 * over to the element with the same word.
 */
package app.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dalrorel.AdapterHost;
import dalrorel.BinderElement;

@RunWith(RobolectricTestRunner.class)
public class BinderElementAdapterTest {

    /**
     * Key and text are the same string, so "red" in either list names the same choice.
     */
    private static BinderElement element(String key) {
        BinderElement element = new BinderElement();
        element.key = key;
        element.text = key;
        return element;
    }

    private static ArrayList<BinderElement> elements(String... keys) {
        ArrayList<BinderElement> list = new ArrayList<>();
        for (String key : keys) {
            list.add(element(key));
        }
        return list;
    }

    @Test
    public void aTappedRowIsSelectedAndTheSelectionFollowsTheSwitchedList() {
        AdapterHost host = new AdapterHost();
        ArrayList<BinderElement> primary = elements("red", "white", "rose", "sparkling");
        ArrayList<BinderElement> alternate = elements("white", "red");
        BinderElementAdapter adapter = new BinderElementAdapter(host, primary, alternate, true, null, false);
        host.addSection(adapter);
        // Four primary elements give an item count of 3 with the constructor flags used here.
        assertEquals(3, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(host);
        // The list must be attached, measured and laid out before any view holder exists for
        // findViewHolderForAdapterPosition to return.
        parent.addView(list, 400, 800);
        list.measure(400, 800);
        list.layout(0, 0, 400, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(primary.get(0).selected);

        // After the switch, "red" sits at index 1 of the alternate list and is selected, while
        // "white" at index 0 is not.
        adapter.switchItems(true);
        assertTrue(alternate.get(1).selected);
        assertFalse(alternate.get(0).selected);
    }
}
