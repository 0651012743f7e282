package app.reviews;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.Wine;

import java.util.ArrayList;
import java.util.List;

/**
 * A wine's reviews, one row each showing the review's note; shows nothing while not enabled.
 */
public class ReviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The wine the reviews are of. */
    public Wine wine;
    /** A row shown above the reviews, null for none. */
    public Object header;
    /** The local id of the user's entry of the wine, null when none. */
    public Long userVintageId;
    public List<Review> reviews = new ArrayList<>();
    public boolean enabled;

    @Override
    public int getItemCount() {
        return enabled ? reviews.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(reviews.get(position).getNote());
    }
}
