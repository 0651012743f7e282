/*
 * Shows a wine club's reasons as rows of the platform's two-line list item. The holder finds the
 * item's two text views once, when the row is made. Each bind then fills them from the list entry
 * at the row's position. The count is read from the list on every call, so the list must not be
 * null.
 */
package market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.WineClubReason;

import java.util.List;

import app.market.WineClubReasonSection;
import sections.SectionedAdapter;

/**
 * The reasons a wine club gives to join it, one row each: its title and its description.
 */
public final class ReasonListSection extends RecyclerView.Adapter<ReasonListSection.ReasonHolder> {
    public final SectionedAdapter parent;
    public final AppCompatActivity activity;
    public final List<WineClubReason> reasons;
    public final WineClubReasonSection.ReasonCallback callback;
    public final boolean changeContentOnUserInteraction;
    public final boolean addElevationToTitle;

    public ReasonListSection(SectionedAdapter parent, AppCompatActivity activity, List<WineClubReason> reasons,
                             WineClubReasonSection.ReasonCallback callback, boolean changeContentOnUserInteraction,
                             boolean addElevationToTitle) {
        this.parent = parent;
        this.activity = activity;
        this.reasons = reasons;
        this.callback = callback;
        this.changeContentOnUserInteraction = changeContentOnUserInteraction;
        this.addElevationToTitle = addElevationToTitle;
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public ReasonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; text1 and text2 in
        // this layout are the ids the holder looks up.
        return new ReasonHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ReasonHolder holder, int position) {
        WineClubReason reason = reasons.get(position);
        // Both texts are set on every bind, so a recycled row never keeps the previous reason's
        // title or description.
        holder.title.setText(reason.title);
        holder.description.setText(reason.description);
    }

    public static final class ReasonHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView description;

        public ReasonHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding a row does no view search.
            title = itemView.findViewById(android.R.id.text1);
            description = itemView.findViewById(android.R.id.text2);
        }
    }
}
