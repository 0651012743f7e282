/*
 * Backs a ListView with RowItem rows by handing view creation, view type and tap enabling to the
 * row at each position. Unlike a fixed count, the number of view types comes from a mutable field.
 */
package app.dalrorel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import app.rows.RowItem;
import soltator.web.app.R;

public final class PeopleIFollowAdapter extends ArrayAdapter<RowItem> {
    public final LayoutInflater inflater;
    /**
     * ListView reads getViewTypeCount when the adapter is set, so a change here must happen before
     * setAdapter. Each row's getViewType must stay below this value.
     */
    public int viewTypeCount = 2;

    public PeopleIFollowAdapter(Context context, ArrayList<RowItem> arrayList) {
        // The layout id passed to super only matters to ArrayAdapter's own getView, which is
        // overridden here.
        super(context, R.layout.people_i_follow_item, arrayList);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        return getItem(position).getView(this.inflater, view, viewGroup);
    }

    @Override
    public final int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public final int getViewTypeCount() {
        return this.viewTypeCount;
    }

    @Override
    public final boolean isEnabled(int position) {
        return getItem(position).isEnabled();
    }
}
