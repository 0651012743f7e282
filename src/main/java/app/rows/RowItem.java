package app.rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list row that renders itself: it builds its own view and says its view type and whether it can
 * be clicked.
 */
public interface RowItem {
    /** The row's view, reusing convertView when it is given. */
    View getView(LayoutInflater inflater, View convertView, ViewGroup parent);

    /** The row's view type, below the adapter's view type count. */
    int getViewType();

    /** Whether the row can be clicked. */
    boolean isEnabled();
}
