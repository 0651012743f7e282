package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The header of a top list's screen (layout top_list_header): the list's image and its description.
 */
public final class TopListHeaderBinding {
    public final View root;

    public final ImageView imageView;

    public final TextView description;

    public TopListHeaderBinding(View root) {
        this.root = root;
        this.imageView = root.findViewById(soltator.web.app.R.id.image_view);
        this.description = root.findViewById(soltator.web.app.R.id.description);
    }
}
