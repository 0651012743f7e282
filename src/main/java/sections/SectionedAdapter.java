package sections;

import androidx.recyclerview.widget.RecyclerView;

import binding.ConcatAdapter;

/**
 * A list made of sections, each an adapter, shown in the order they were added.
 */
public class SectionedAdapter extends ConcatAdapter {
    public void addSection(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> section) {
        addAdapter(section);
    }
}
