/*
 * An adapter of exactly one row, built from the platform's two-line list item: the title goes in
 * the first line and the optional note in the second. Title and note are fixed when the item is
 * constructed, so a different text needs a new instance.
 */
package sections;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ConcatAdapter;

/**
 * A two-line header row: the report screen's question and, when there is one, a note under it;
 * also the title row of a section (titles.TitleSection).
 */
public class ReportHeaderItem extends RecyclerView.Adapter<ReportHeaderItem.HeaderHolder> {
    public final ConcatAdapter parent;
    public final String title;
    public final String note;

    public ReportHeaderItem(ConcatAdapter parent, String title, String note) {
        this.parent = parent;
        this.title = title;
        this.note = note;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(HeaderHolder holder, int position) {
        holder.title.setText(title);
        holder.note.setText(note);
        // A null or empty note hides the second line with GONE, so a title-only header leaves no
        // blank space. TextUtils.isEmpty treats null and "" alike.
        holder.note.setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE);
    }

    public static final class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView note;

        public HeaderHolder(View itemView) {
            super(itemView);
            // text1 and text2 are the platform ids inside simple_list_item_2, the layout inflated
            // in onCreateViewHolder.
            title = itemView.findViewById(android.R.id.text1);
            note = itemView.findViewById(android.R.id.text2);
        }
    }
}
