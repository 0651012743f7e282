package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import soltator.web.app.R;

/**
 * The views of a top list's screen (layout activity_top_lists_details): the header and the
 * container the list's wines go in.
 */
public final class TopListsDetailsBinding {
    public final View root;

    public final TopListHeaderBinding header;

    public final LinearLayout container;

    public TopListsDetailsBinding(View root) {
        this.root = root;
        this.header = new TopListHeaderBinding(root.findViewById(R.id.header));
        this.container = root.findViewById(R.id.container);
    }
}
