/*
 * Inflates the club landing layout with no parent and looks up its video surface, three labels and
 * two buttons once, so callers read fields instead of searching the view tree. Ids and the layout
 * come from the market section module's resources.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.soltator.marketsection.R;

/**
 * View binding of layout/activity_wine_club_main (a club's landing screen), written as the view
 * binding generator would.
 */
public final class ActivityWineClubMainBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * A TextureView draws video frames into a surface that moves and clips like an ordinary view;
     * playback can only target it once its SurfaceTexture is available.
     */
    public final TextureView video;
    public final TextView sendBoxText;
    public final TextView discountLabel;
    public final TextView summaryLabel;
    public final Button joinTheClub;
    public final Button learnMore;

    private ActivityWineClubMainBinding(FrameLayout rootView) {
        // Each lookup runs once here; a field is null when the layout has no view with that id.
        this.rootView = rootView;
        this.video = rootView.findViewById(R.id.video);
        this.sendBoxText = rootView.findViewById(R.id.send_box_text);
        this.discountLabel = rootView.findViewById(R.id.discount_label);
        this.summaryLabel = rootView.findViewById(R.id.summary_label);
        this.joinTheClub = rootView.findViewById(R.id.join_the_club);
        this.learnMore = rootView.findViewById(R.id.learn_more);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityWineClubMainBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new ActivityWineClubMainBinding((FrameLayout) inflater.inflate(R.layout.activity_wine_club_main, null, false));
    }
}
