package hp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/**
 * Texts shown a few lines long, each with a read-more button that shows it whole.
 */
public final class ExpandableTextAdapter {

    private ExpandableTextAdapter() {
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView descriptionText;
        public final View readMoreButton;

        public ViewHolder(View view) {
            super(view);
            descriptionText = view.findViewById(R.id.description);
            readMoreButton = view.findViewById(R.id.read_more);
        }
    }
}
