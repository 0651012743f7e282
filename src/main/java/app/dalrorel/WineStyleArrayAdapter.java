/*
 * An array adapter for a user's wine styles. Each row is inflated by ArrayAdapter from
 * wine_style_item, its WineStyleViewHolder is kept in the view tag, the row is reset to an untried
 * state, and then the row's UserWineStyle fills it in.
 */
package app.dalrorel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.List;

import styles.WineStyleViewHolder;

import soltator.web.app.R;

public final class WineStyleArrayAdapter extends ArrayAdapter<UserWineStyle> {
    public WineStyleArrayAdapter(Context ctx, List<UserWineStyle> elements){
        super(ctx, R.layout.wine_style_item, R.id.name, elements);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WineStyleViewHolder holder;
        // A view without a holder tag is not reused; passing null makes the superclass inflate a
        // fresh row.
        if(convertView == null || convertView.getTag() == null){
            convertView = super.getView(position, null, parent);

            holder = new WineStyleViewHolder(convertView);
            convertView.setTag(holder);
        }
        else{
            holder = (WineStyleViewHolder)convertView.getTag();
        }
        // Every field is reset because a reused row still shows the previous entry's values.
        holder.tryIndicator.setVisibility(View.GONE);
        holder.name.setText("");
        holder.averageLabel.setVisibility(View.GONE);
        holder.averageValue.setVisibility(View.GONE);
        holder.statusText.setText(R.string.you_have_not_tried_this_style_yet);
        holder.progressBar.setProgress(0, false);

        //Override with bindable
        final UserWineStyle entry = getItem(position);
        if(entry != null){
            holder.bind(entry);
            final WineStyle wineStyle = entry.getWineStyle();
            if(wineStyle != null) {
                holder.name.setText(wineStyle.getName());
            }

            // An average of 0 or less leaves the row showing the not-tried text.
            if(entry.getRatings_average() > 0){
                holder.averageLabel.setVisibility(View.VISIBLE);
                holder.averageValue.setVisibility(View.VISIBLE);

                holder.averageValue.setText(String.valueOf(entry.getRatings_average()));
                holder.statusText.setText(R.string.your_average_rating);
            }

            // The progress is the raw ratings count, e.g. 7 ratings gives progress 7.
            holder.progressBar.setProgress(entry.getRatings_count(), false);
        }

        return convertView;
    }
}
