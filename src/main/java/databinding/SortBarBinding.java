package databinding;

import android.view.View;
import android.widget.Button;

import soltator.web.app.R;

/**
 * View binding of a list's sort bar (the button naming the current sort), written as the view
 * binding generator would.
 */
public final class SortBarBinding {
    public final View root;
    public final Button sortButton;

    private SortBarBinding(View root, Button sortButton) {
        this.root = root;
        this.sortButton = sortButton;
    }

    public static SortBarBinding bind(View root) {
        return new SortBarBinding(root, root.findViewById(R.id.sort_button));
    }
}
