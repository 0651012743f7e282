/*
 * Inflates the address confirmation layout with no parent and keeps its root and the container for
 * field errors, found once by id. It does not implement ViewBinding but offers the same getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import soltator.web.app.R;

/**
 * View binding of layout/activity_confirm_address, written as the view binding generator would.
 */
public final class ActivityConfirmAddressBinding {
    private final View root;
    public final LinearLayout containerErrorFields;

    private ActivityConfirmAddressBinding(View root, LinearLayout containerErrorFields) {
        this.root = root;
        this.containerErrorFields = containerErrorFields;
    }

    public View getRoot() {
        return root;
    }

    public static ActivityConfirmAddressBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_confirm_address, null, false);
        // findViewById returns null when the layout has no such id, so containerErrorFields can be
        // null.
        return new ActivityConfirmAddressBinding(root, root.findViewById(R.id.container_error_fields));
    }
}
