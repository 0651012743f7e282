package bindings;

import android.view.View;
import android.widget.TextView;

/** The views of a top story card: its root and the subtitle line. */
public final class TopStoryBinding {
    public final View root;
    public final TextView subtitleView;

    public TopStoryBinding(View root, TextView subtitleView) {
        this.root = root;
        this.subtitleView = subtitleView;
    }
}
