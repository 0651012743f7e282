/*
 * Draws one pill per Source, where a pill's position is that constant's ordinal. A pill is marked
 * when its source equals selectedSource. Taps only report to the listener; onClick never assigns
 * selectedSource, so the mark changes only once that field is set and the rows are bound again.
 */
package app.dalrorel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sections.PagingHost;
import soltator.web.app.R;

/**
 * The pills above the find-friends list, one per source of friends; the selected one is marked,
 * and tapping a pill selects its source, or clears the choice when it was selected.
 */
public final class PillsAdapter extends RecyclerView.Adapter<PillsAdapter.PillViewHolder> {

    /** Where friends are looked for. */
    public enum Source {
        /**
         * The declaration order is the pills' order, so reordering these constants moves the
         * pills.
         */
        FACEBOOK(R.string.source_facebook),
        GOOGLE(R.string.source_google),
        TWITTER(R.string.source_twitter);

        public final int labelRes;

        Source(int labelRes) {
            this.labelRes = labelRes;
        }
    }

    public final PagingHost.SourceSelectionListener listener;
    /**
     * Null means no pill is selected.
     */
    public Source selectedSource;

    public PillsAdapter(PagingHost.SourceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public PillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This built-in layout shows its activated state, which binding uses to mark the selected
        // pill.
        return new PillViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_activated_1, parent, false));
    }

    @Override
    public void onBindViewHolder(PillViewHolder holder, int position) {
        // getItemCount returns values().length, so every position maps to one source.
        Source source = Source.values()[position];
        holder.label.setText(source.labelRes);
        holder.itemView.setActivated(source == selectedSource);
        // For example, with GOOGLE selected, tapping GOOGLE reports null and tapping TWITTER
        // reports TWITTER.
        holder.itemView.setOnClickListener(view -> listener.selectSource(source == selectedSource ? null : source));
    }

    @Override
    public int getItemCount() {
        return Source.values().length;
    }

    public static final class PillViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public PillViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
