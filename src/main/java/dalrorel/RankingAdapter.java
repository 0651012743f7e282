package dalrorel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.soltator.jsonModels.Rank;

import java.util.List;

import soltator.web.app.R;

/**
 * Rows of a ranking of users: each ranked user with their place ("1. alias"); any other item is
 * the row that loads more. A click on a row goes to the click listener, with the row's item as the
 * view's tag.
 */
public final class RankingAdapter extends ArrayAdapter<Object> {
    public final View.OnClickListener clickListener;

    public RankingAdapter(Context context, List<Object> rankings, View.OnClickListener clickListener) {
        super(context, android.R.layout.simple_list_item_1, rankings);
        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        Object item = getItem(position);
        if (item instanceof Rank) {
            Rank rank = (Rank) item;
            row.setText((position + 1) + ". " + (rank.user != null ? rank.user.getAlias() : ""));
        } else {
            row.setText(R.string.show_more);
        }
        row.setTag(item);
        row.setOnClickListener(clickListener);
        return row;
    }
}
