/*
 * Binds each club option's price, formatted with its currency code, to a centred TextView sized to
 * share the row's width. In selectable mode selectedPosition decides the one visible cell. A tap
 * moves the selection, redraws the old and new cells, then tells the handler.
 */
package adapters;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.WineClubOptions;

import java.util.List;

import handlers.PriceSelectionHandler;
import pricing.PriceFormatter;

/**
 * The row of a club's maximum box prices. The plain row shows every price; the selectable row
 * shows only the selected price and reports taps to its handler.
 */
public final class MaxPriceAdapter extends RecyclerView.Adapter<MaxPriceAdapter.PriceHolder> {
    public final List<WineClubOptions> options;
    public final boolean selectable;
    public final PriceSelectionHandler handler;
    /** The medal starts over the second price. */
    public int selectedPosition = 1;

    public MaxPriceAdapter(List<WineClubOptions> options, boolean selectable, PriceSelectionHandler handler) {
        this.options = options;
        this.selectable = selectable;
        this.handler = handler;
    }

    @Override
    public PriceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        // Splits the parent evenly: a 900px parent with 3 options gives 300px cells. Before layout
        // (width 0) or with no options, cells wrap their content. The width is taken once, when
        // the holder is made.
        view.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 && !options.isEmpty()
                ? parent.getWidth() / options.size() : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PriceHolder(view);
    }

    @Override
    public void onBindViewHolder(PriceHolder holder, int position) {
        WineClubOptions option = options.get(position);
        TextView view = (TextView) holder.itemView;
        // A null price shows empty text rather than being formatted.
        view.setText(option.price == null ? "" : PriceFormatter.formatPrice(option.price.doubleValue(), option.currencyCode));
        if (selectable) {
            // INVISIBLE keeps the unselected cells' space, so the shown price stays in its own
            // slot.
            view.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
            // Reads the position at tap time, since the position given to this bind can be stale
            // by then.
            view.setOnClickListener(v -> select(holder.getBindingAdapterPosition()));
        }
    }

    private void select(int position) {
        // NO_POSITION means the holder is no longer bound. Tapping the cell already selected
        // redraws nothing and doesn't call the handler.
        if (position == RecyclerView.NO_POSITION || position == selectedPosition) {
            return;
        }
        int previous = selectedPosition;
        selectedPosition = position;
        // Both cells are rebound so the old one hides and the new one shows; moving from 1 to 2
        // notifies 1, then 2.
        notifyItemChanged(previous);
        notifyItemChanged(position);
        if (handler != null) {
            handler.onPositionSelected(position);
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /** Holds one price. */
    public static final class PriceHolder extends RecyclerView.ViewHolder {
        public PriceHolder(View itemView) {
            super(itemView);
        }
    }
}
