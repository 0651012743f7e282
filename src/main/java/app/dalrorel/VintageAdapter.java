/*
 * Lists vintage labels, with a checkmark on the row whose value matches the current selection and
 * a divider under each row that loses its margins on the last row. items holds the shown labels
 * and values holds the parallel values used for matching, so values must have at least as many
 * entries as items.
 */
package app.dalrorel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import soltator.web.app.R;

public final class VintageAdapter extends BaseAdapter {
    public final ArrayList<String> items;
    public final ArrayList<String> values;
    public final LayoutInflater inflater;
    /**
     * Compared case-insensitively against values; null or empty means no row is checked.
     */
    public String selectedValue;

    public VintageAdapter(FragmentActivity activity, String selected, ArrayList<String> items,
            ArrayList<String> values) {
        this.selectedValue = selected;
        this.values = values;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }

    public long getItemId(int index) {
        return index;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        VintageViewHolder holder;

        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.select_vintage_item, parent, false);

            holder = new VintageViewHolder();

            holder.label = (TextView) convertView.findViewById(R.id.txtVintage);
            holder.divider = convertView.findViewById(R.id.divider2);
            final ViewGroup.MarginLayoutParams inflatedParams = (ViewGroup.MarginLayoutParams) holder.divider.getLayoutParams();
            // The divider margins from the layout are saved once per inflated row, so a recycled
            // view whose margins were zeroed as the last row can get them back.
            holder.dividerMargins = new int[] {inflatedParams.leftMargin, inflatedParams.topMargin,
                    inflatedParams.rightMargin, inflatedParams.bottomMargin};

            convertView.setTag(holder);

        } else {
            holder = (VintageViewHolder) convertView.getTag();
        }

        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.divider.getLayoutParams();
        // The last row's divider runs edge to edge with zero margins; every other row uses the
        // saved inflated margins.
        if (position == items.size() - 1) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(holder.dividerMargins[0], holder.dividerMargins[1],
                    holder.dividerMargins[2], holder.dividerMargins[3]);
        }
        // Setting the params again makes the view apply the changed margins.
        holder.divider.setLayoutParams(layoutParams);

        holder.label.setText(items.get(position));
        // For example, a selection of x matches a value of X and checks that row; otherwise the
        // checkmark is cleared, since the row may be recycled.
        if (!TextUtils.isEmpty(selectedValue) && values.get(position).equalsIgnoreCase(selectedValue)) {
            holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_checkmark, 0);
        } else {
            holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        return convertView;
    }

    public static final class VintageViewHolder {

        public TextView label;
        public View divider;
        int[] dividerMargins;
    }
}
