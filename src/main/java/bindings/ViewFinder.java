package bindings;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds the views a hand-inflated layout binds.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The descendant of root with this id, or null when root has none. */
    public static View findChildView(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
