/*
 * Compares two cart snapshots for RecyclerView's DiffUtil, pairing rows by item id and treating a
 * row as unchanged when its bottle count is equal. Each list size comes straight from that cart's
 * items list, with a null cart or a null list counted as zero rows. The two comparison methods
 * fetch their rows through CartAdapter.itemAt, using the positions DiffUtil passes in.
 */
package app.dalrorel;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;

import java.util.ArrayList;

public final class CartDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {
    public final CartAdapter   owner;
    public final CartBackend oldCart;
    public final CartBackend newCart;

    public CartDiffCallback(final CartAdapter owner, final CartBackend cartBackend, final CartBackend cart) {
        this.owner = owner;
        this.oldCart = cartBackend;
        this.newCart = cart;
    }

    // Same contents when the bottle counts match.
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ArrayList<CartItemBackend> oldListTemp = oldCart.items;
        CartItemBackend oldItem = CartAdapter.itemAt(oldItemPosition, oldListTemp);

        ArrayList<CartItemBackend> newListTemp = newCart.items;
        CartItemBackend newItem = CartAdapter.itemAt(newItemPosition, newListTemp);

        // No other field is compared, so DiffUtil reports a changed row only when its count
        // differs; for example, 2 bottles before and 3 after triggers a rebind, while any other
        // edit with equal counts does not.
        return (oldItem.bottle_count == newItem.bottle_count);
    }

    // Same item when the ids match.
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ArrayList<CartItemBackend> oldListTemp = oldCart.items;
        CartItemBackend oldItem = CartAdapter.itemAt(oldItemPosition, oldListTemp);

        ArrayList<CartItemBackend> newListTemp = newCart.items;
        CartItemBackend newItem = CartAdapter.itemAt(newItemPosition, newListTemp);

        return (oldItem.id == newItem.id);
    }

    // Size of the new list.
    @Override
    public int getNewListSize() {
        if (newCart != null && newCart.items != null) {
            return newCart.items.size();
        }
        return 0;
    }

    // Size of the old list.
    @Override
    public int getOldListSize() {
        if (oldCart != null && oldCart.items != null) {
            return oldCart.items.size();
        }
        return 0;
    }
}
