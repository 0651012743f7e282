/*
 * Inflates the pickup locations layout and keeps its root, the ViewPager2 pager and the emptyCard
 * card view for the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import soltator.web.app.R;

/**
 * View binding of layout/pickup_locations_map, written as the view binding generator would.
 */
public final class PickupLocationsMapBinding {
    private final View root;
    public final ViewPager2 pager;
    public final CardView emptyCard;

    private PickupLocationsMapBinding(View root, ViewPager2 pager, CardView emptyCard) {
        this.root = root;
        this.pager = pager;
        this.emptyCard = emptyCard;
    }

    public View getRoot() {
        return root;
    }

    public static PickupLocationsMapBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies LayoutParams for the root. The view is
        // not added to parent, so the caller must add it.
        View root = inflater.inflate(R.layout.pickup_locations_map, parent, false);
        return new PickupLocationsMapBinding(root, root.findViewById(R.id.pager), root.findViewById(R.id.empty_card));
    }
}
