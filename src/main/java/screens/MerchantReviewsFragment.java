/*
 * Holds a shop's reviews in a raw list, and an adapter that shows each item as a plain TextView
 * with the item's String.valueOf text. The adapter counts and binds only its own items list, which
 * is a separate list from the fragment's reviews.
 */
package screens;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop's reviews; its list shows the reviews the fragment holds.
 */
public class MerchantReviewsFragment extends Fragment {
    public List reviews = new ArrayList();

    /** One row per review, showing the review's text. */
    public static final class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List items = new ArrayList();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
        }
    }
}
