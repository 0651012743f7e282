package market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;

/**
 * One wine club row (layout wine_club_band): an icon, a title, a description and a button, the
 * texts and icon supplied by the subclass. The button goes to the listener. The box interval is
 * the title's view: a subclass binds it over the title after the base binding.
 */
public abstract class BaseWineClubBand extends ItemBinder {
    public final View.OnClickListener listener;

    protected BaseWineClubBand(AdapterHost host, View.OnClickListener listener) {
        super(host);
        this.listener = listener;
    }

    public abstract int getButtonTextRes();

    public abstract int getIconRes();

    public abstract int getTitleRes();

    public abstract int getDescriptionRes();

    @Override
    public BandHolder onCreateViewHolder(ViewGroup parent) {
        return new BandHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_club_band, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((BandHolder) holder, position);
    }

    public void onBindViewHolder(BandHolder holder, int position) {
        holder.icon.setImageResource(getIconRes());
        holder.title.setText(getTitleRes());
        holder.description.setText(getDescriptionRes());
        holder.button.setText(getButtonTextRes());
        holder.button.setOnClickListener(listener);
    }

    /** The row's views. */
    public static final class BandHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView intervalView;
        public final TextView description;
        public final Button button;

        public BandHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.club_band_icon);
            title = itemView.findViewById(R.id.club_band_title);
            intervalView = title;
            description = itemView.findViewById(R.id.club_band_description);
            button = itemView.findViewById(R.id.club_band_button);
        }
    }
}
