/*
 * Backs a ListView with RowItem rows. Each row builds its own view, reports its own view type and
 * says whether it can be tapped. The adapter only forwards these calls for the item at the given
 * position.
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

public final class FollowersAdapter extends ArrayAdapter<RowItem> {

    public final LayoutInflater inflater;

    public FollowersAdapter(Context context, ArrayList<RowItem> arrayList) {
        // The layout id given to super is used only by ArrayAdapter's own view building, which the
        // getView override here replaces.
        super(context, R.layout.followers_item, arrayList);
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
        // Fixed at two, so every RowItem.getViewType must return 0 or 1, because ListView requires
        // types below this count.
        return 2;
    }

    @Override
    public final boolean isEnabled(int position) {
        return getItem(position).isEnabled();
    }
}
