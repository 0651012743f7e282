package market;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;
import dalrorel.ActionClickListener;

/**
 * The wines recommended in one market section, one row each; a row opens the wine page, with the
 * section's name as the source.
 */
public final class RecommendedWinesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FragmentActivity activity;
    public final Section section;
    public final List<Vintage> vintages;

    public RecommendedWinesAdapter(FragmentActivity activity, Section section, List<Vintage> vintages) {
        this.activity = activity;
        this.section = section;
        this.vintages = vintages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(vintages.get(position).getName());
        holder.itemView.setOnClickListener(new ActionClickListener(20, this, vintages.get(position)));
    }

    @Override
    public int getItemCount() {
        return vintages.size();
    }

    /** A market section: its name is what its wines are tracked as coming from. */
    public static final class Section {
        public final String name;

        public Section(String name) {
            this.name = name;
        }
    }
}
