package app.corrections;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

/**
 * The years a wine can be corrected to, one box each; remembers which one is picked.
 */
public class YearAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The picked year's position, null until one is picked. */
    public Integer selectedPosition;
    public final List<Vintage> vintages;
    /** Run after a box is tapped (the screen centres the picked year). */
    public final Runnable onPicked;

    public YearAdapter(List<Vintage> vintages, Runnable onPicked) {
        this.vintages = vintages;
        this.onPicked = onPicked;
    }

    public Integer getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView box = new TextView(parent.getContext());
        box.setWidth(parent.getResources().getDimensionPixelSize(com.soltator.usercorrections.R.dimen.year_box_width));
        return new RecyclerView.ViewHolder(box) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView box = (TextView) holder.itemView;
        box.setText(vintages.get(position).getYear());
        box.setSelected(Integer.valueOf(position).equals(selectedPosition));
        box.setOnClickListener(v -> {
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
            onPicked.run();
        });
    }

    @Override
    public int getItemCount() {
        return vintages.size();
    }
}
