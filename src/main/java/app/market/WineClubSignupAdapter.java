/*
 * Shows the given texts as plain TextView rows, one per text in the order passed. Each bind puts a
 * new ClickHandler with code 21 on its row, given this adapter and the row's holder.
 */
package app.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks4.ClickHandler;

/**
 * The wine club sign-up's preference rows (styles, regions, grapes); a tap opens the search to
 * add preferences of that kind.
 */
public class WineClubSignupAdapter extends RecyclerView.Adapter<WineClubSignupAdapter.PreferenceViewHolder> {
    /**
     * Equals RecyclerView.NO_POSITION, which is -1.
     */
    public static final int UNSET_POSITION = RecyclerView.NO_POSITION;

    public final Context context;
    public final long clubId;
    public final String page;
    private final CharSequence[] rows;

    /**
     * The rows array is stored as passed, so calling with no texts gives an adapter with zero
     * rows.
     */
    public WineClubSignupAdapter(Context context, long clubId, String page, CharSequence... rows) {
        this.context = context;
        this.clubId = clubId;
        this.page = page;
        this.rows = rows;
    }

    @Override
    public int getItemCount() {
        return rows.length;
    }

    @Override
    public PreferenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreferenceViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(rows[position]);
        // Setting a new handler on every bind replaces the one a recycled row kept from its
        // earlier position.
        holder.itemView.setOnClickListener(new ClickHandler(21, this, holder));
    }

    public static class PreferenceViewHolder extends RecyclerView.ViewHolder {
        public PreferenceViewHolder(View itemView) {
            super(itemView);
        }
    }
}
