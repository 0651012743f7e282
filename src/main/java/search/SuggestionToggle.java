package search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The search results row that shows all suggestions or folds them away again. */
public class SuggestionToggle extends RecyclerView.ViewHolder {

    /** The results list the row belongs to. */
    public interface Listener {
    }

    public boolean expanded;
    public final Listener listener;

    public SuggestionToggle(View view, Listener listener) {
        super(view);
        this.listener = listener;
    }
}
