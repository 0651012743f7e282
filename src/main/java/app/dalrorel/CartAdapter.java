package app.dalrorel;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.CartItemBackend;

import java.util.ArrayList;

/**
 * The list of a shopping cart's items, one row per item in the cart's order; the cart screen
 * creates and binds the rows.
 */
public abstract class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The item of the row at position. */
    public static CartItemBackend itemAt(int position, ArrayList<CartItemBackend> items) {
        return items.get(position);
    }
}
