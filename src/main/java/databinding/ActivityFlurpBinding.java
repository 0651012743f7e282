/*
 * Inflates the activity_flurp layout without a parent and keeps its scroll view and confetti
 * layer, each found once by id and cast to its expected type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import soltator.web.app.R;

/**
 * View binding of activity_flurp: the scrolling page and the layer the confetti falls in.
 */
public final class ActivityFlurpBinding implements ViewBinding {
    public final ScrollView scrollView;
    public final FrameLayout confettiContainer;
    private final View root;

    public ActivityFlurpBinding(View root) {
        this.root = root;
        // A view of another type under these ids makes the cast throw ClassCastException; a
        // missing id leaves the field null.
        this.scrollView = (ScrollView) root.findViewById(R.id.scroll_view);
        this.confettiContainer = (FrameLayout) root.findViewById(R.id.confetti_container);
    }

    public static ActivityFlurpBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into layout params until it
        // is added to a container.
        return new ActivityFlurpBinding(inflater.inflate(R.layout.activity_flurp, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
