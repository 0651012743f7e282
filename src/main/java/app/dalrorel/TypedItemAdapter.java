/*
 * Shows a mixed list in which every item supplies its own view, view type and clickability, so the
 * adapter only forwards each call to the item at that position. It starts with an empty backing
 * list that callers fill through ArrayAdapter's add methods.
 */
package app.dalrorel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import app.markers.ListItemMarker;

public final class TypedItemAdapter extends ArrayAdapter<ListItemMarker> {
    public LayoutInflater m_inflater;

    /**
     * @param context Context
     */
    public TypedItemAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1, new ArrayList<ListItemMarker>());
        m_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /* (非 Javadoc)
     * @see android.widget.ArrayAdapter#getViewTypeCount()
     */
    @Override
    public final int getViewTypeCount() {
        // Declares two view types, so each item's getViewType must return 0 or 1; ListView cannot
        // recycle views for types outside the declared count.
        return new int[]{0, 1}.length;
    }

    /* (非 Javadoc)
     * @see android.widget.ArrayAdapter#getItemViewType(int)
     */
    @Override
    public final int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    /* (非 Javadoc)
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ListItemMarker item = getItem(position);
        // The item receives the convertView, which may come from another item of the same view
        // type and must be rebound.
        return item.getView(m_inflater, convertView, parent);
    }

    /* (非 Javadoc)
     * @see android.widget.ArrayAdapter#isEnabled(int)
     */
    @Override
    public final boolean isEnabled(int position) {
        return getItem(position).isEnabled();
    }
}
