/*
 * Lists a wine club's reasons as plain text rows after the header rows that positionHelper counts.
 * Each row's tap goes to a ClickHandler with action 22, this adapter and the row's holder.
 */
package app.wineclub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks4.ClickHandler;
import app.support.PositionHelper;

import com.soltator.jsonModels.WineClubReason;

import java.util.List;

/**
 * A wine club's reasons (to skip a box or cancel); a tap hands the reason to the listening screen.
 */
public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> {
    public final PositionHelper positionHelper = new PositionHelper(0);
    public final List<WineClubReason> reasons;
    public final Object listener;

    public ReasonAdapter(List<WineClubReason> reasons, Object listener) {
        this.reasons = reasons;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Header rows are counted first, so headerCount h with 4 reasons gives h + 4 rows.
        return positionHelper.headerCount + reasons.size();
    }

    @Override
    public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReasonViewHolder(new TextView(parent.getContext()));
    }

    /**
     * Adapter positions are turned into list indices through positionHelper, matching the header
     * rows counted in getItemCount.
     */
    @Override
    public void onBindViewHolder(ReasonViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(reasons.get(positionHelper.toDataPosition(position)).title);
        // A new handler is set on every bind, so a recycled row's tap refers to its current
        // holder.
        holder.itemView.setOnClickListener(new ClickHandler(22, this, holder));
    }

    public static class ReasonViewHolder extends RecyclerView.ViewHolder {
        public ReasonViewHolder(View itemView) {
            super(itemView);
        }
    }
}
