package app.chapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.MarkdownRenderer;

import com.soltator.models.ChapterContentItemBase;
import com.soltator.models.Default;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of an editorial chapter in a list, one row each; an explore item is replaced by the
 * wines it loads.
 */
public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ViewHolder> {
    /** The list showing this adapter, while it is attached to one. */
    public RecyclerView recyclerView;
    private List<ChapterContentItemBase> items = new ArrayList<>();

    public List<ChapterContentItemBase> getItems() {
        return items;
    }

    public void setItems(List<ChapterContentItemBase> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChapterContentItemBase item = items.get(position);
        // A text segment is rendered as Markdown.
        if (item instanceof Default) {
            MarkdownRenderer.setMarkdownText((TextView) holder.itemView, ((Default) item).markdown);
        } else {
            ((TextView) holder.itemView).setText(String.valueOf(item.type));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A row of the chapter. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(TextView view) {
            super(view);
        }

        /** The list the row is shown in. */
        public RecyclerView getRecyclerView() {
            return (RecyclerView) itemView.getParent();
        }
    }
}
