/*
 * Inflates the club presentation layout without a parent and keeps its list, action button and an
 * anchor view, found once by id in the market section module's resources.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltator.marketsection.R;

/**
 * View binding of layout/activity_wine_club_presentation (a club's sign-up steps), written as the
 * view binding generator would.
 */
public final class ActivityWineClubPresentationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final Button actionButton;
    public final View anchorView;

    private ActivityWineClubPresentationBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.actionButton = rootView.findViewById(R.id.action_button);
        // Held as a plain View, so a view of any type with this id fits.
        this.anchorView = rootView.findViewById(R.id.anchor_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWineClubPresentationBinding inflate(LayoutInflater inflater) {
        // The root must be a LinearLayout or the cast throws; a null parent leaves layout params
        // to be made when the root is attached.
        return new ActivityWineClubPresentationBinding((LinearLayout) inflater.inflate(R.layout.activity_wine_club_presentation, null, false));
    }
}
