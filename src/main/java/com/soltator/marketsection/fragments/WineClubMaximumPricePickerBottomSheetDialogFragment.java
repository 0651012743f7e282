/*
 * Reads the club id and the subscription info from its arguments in onCreate. It also defines
 * PriceAdapter, which lists club options as plain text rows of price and currency code.
 */
package com.soltator.marketsection.fragments;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.jsonModels.WineClubSubscriptionInfo;

import java.util.List;

/**
 * Picker of the highest price per box of a wine club subscription (arguments "wine_club_id" and
 * "wine club sub info"); selectedOption is the club option picked, null before any.
 */
public class WineClubMaximumPricePickerBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public long wineClubId;
    public WineClubSubscriptionInfo subscriptionInfo;
    public WineClubOptions selectedOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments were set, so the fragment must be created with
        // them; the subscription info is a Serializable stored under a key with spaces.
        Bundle arguments = requireArguments();
        wineClubId = arguments.getLong("wine_club_id");
        subscriptionInfo = (WineClubSubscriptionInfo) arguments.getSerializable("wine club sub info");
    }

    /** The club's options, one row each showing the price per box. */
    public static final class PriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final WineClubMaximumPricePickerBottomSheetDialogFragment owner;
        public final List<WineClubOptions> options;

        public PriceAdapter(WineClubMaximumPricePickerBottomSheetDialogFragment owner, List<WineClubOptions> options) {
            this.owner = owner;
            this.options = options;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder is an anonymous subclass because RecyclerView.ViewHolder is abstract;
            // each row is a bare TextView built in code.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each row reads the option at its position. For example, price 49.99 with code USD
            // shows as "49.99 USD", built by string concatenation.
            WineClubOptions option = options.get(position);
            ((TextView) holder.itemView).setText(option.price + " " + option.currencyCode);
        }

        @Override
        public int getItemCount() {
            // One row per option in the list given to the constructor.
            return options.size();
        }
    }
}
