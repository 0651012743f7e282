/*
 * Checks CartDiffCallback by running DiffUtil over two carts and replaying the result into a
 * recorder that turns each insert, remove, move and change into a string. The strings are compared
 * in dispatch order. Carts are built from flat id and bottle-count pairs.
 */
package app.dalrorel;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CartDiffCallbackTest {

    /**
     * Arguments are read in pairs of id then bottle count: cart(1, 2, 2, 3) gives item 1 with 2
     * bottles and item 2 with 3. An odd number of arguments throws ArrayIndexOutOfBoundsException.
     */
    private static CartBackend cart(long... idAndCount) {
        CartBackend cart = new CartBackend();
        cart.items = new ArrayList<>();
        for (int i = 0; i < idAndCount.length; i += 2) {
            CartItemBackend item = new CartItemBackend();
            item.id = idAndCount[i];
            item.bottle_count = (int) idAndCount[i + 1];
            cart.items.add(item);
        }
        return cart;
    }

    private static List<String> diff(CartBackend oldCart, CartBackend newCart) {
        List<String> events = new ArrayList<>();
        DiffUtil.calculateDiff(new CartDiffCallback(null, oldCart, newCart)).dispatchUpdatesTo(new ListUpdateCallback() {
            @Override public void onInserted(int position, int count) { events.add("insert " + position + "+" + count); }
            @Override public void onRemoved(int position, int count) { events.add("remove " + position + "+" + count); }
            @Override public void onMoved(int fromPosition, int toPosition) { events.add("move " + fromPosition + ">" + toPosition); }
            @Override public void onChanged(int position, int count, Object payload) { events.add("change " + position + "+" + count); }
        });
        return events;
    }

    @Test
    public void aChangedBottleCountRebindsTheRowAndARemovedItemGoes() {
        // Old items 1,2,3 with counts 2,3,1 become items 1,2 with counts 2,6. Item 3 at position 2
        // is removed and item 2 at position 1 is changed; DiffUtil dispatches the removal first.
        assertEquals(List.of("remove 2+1", "change 1+1"), diff(cart(1, 2, 2, 3, 3, 1), cart(1, 2, 2, 6)));
    }

    @Test
    public void aCartWithoutItemsCountsAsEmpty() {
        // A CartBackend whose items list is never set, and a null cart, both diff as an empty
        // list.
        assertEquals(List.of("insert 0+2"), diff(new CartBackend(), cart(1, 1, 2, 1)));
        assertEquals(List.of("remove 0+1"), diff(cart(1, 1), null));
    }
}
