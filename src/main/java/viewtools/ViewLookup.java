package viewtools;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds a view by id under a root view, for the hand-written view bindings.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    /** The view with the given id inside root (root itself included), or null. */
    public static View findView(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
