package app.dalrorel;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binders.ItemBinder;
import soltator.web.app.R;

/**
 * The profile's wine styles row, shown to a user who has no style with a level yet: one row titled
 * with the styles heading.
 */
public final class WineStylesSection extends ItemBinder {

    public WineStylesSection(AdapterHost host) {
        super(host);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(R.string.styles);
    }
}
