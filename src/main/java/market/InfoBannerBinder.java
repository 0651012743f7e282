/*
 * Works as a template row. A subclass gives four resource ids, and this class inflates info_banner
 * and finds its views once per holder. On each bind it sets the headline, icon, title and subtitle
 * from those ids, and it wires a tap on the whole row to actionHandler. The ids are read again on
 * every bind, so a subclass that returns a different id changes the row at its next bind.
 */
package market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

import app.binders.BaseBinder;
import app.dalrorel.AdapterHost;

/**
 * One info banner row (layout info_banner): a headline, an icon, a title and a subtitle, each
 * supplied by the subclass. A tap on the banner goes to the action handler.
 */
public abstract class InfoBannerBinder extends BaseBinder<InfoBannerBinder.BannerHolder> {
    /**
     * The same listener goes to every row this binder binds.
     */
    public final View.OnClickListener actionHandler;

    protected InfoBannerBinder(AdapterHost host, View.OnClickListener actionHandler) {
        super(host);
        this.actionHandler = actionHandler;
    }

    /**
     * Three of the getters return string resource ids and getIconRes returns a drawable id. A
     * wrong kind of id fails when the row is bound.
     */
    public abstract int getTitleRes();

    public abstract int getIconRes();

    public abstract int getSubtitleRes();

    public abstract int getHeadlineRes();

    @Override
    public BannerHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the root's layout params apply.
        return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.info_banner, parent, false));
    }

    @Override
    public void onBind(BannerHolder holder, int position) {
        holder.headline.setText(getHeadlineRes());
        holder.icon.setImageResource(getIconRes());
        holder.title.setText(getTitleRes());
        holder.subtitle.setText(getSubtitleRes());
        // The listener is set on the row's root view, so a tap anywhere on the banner reaches
        // actionHandler.
        holder.itemView.setOnClickListener(actionHandler);
    }

    /** The banner's views. */
    public static final class BannerHolder extends RecyclerView.ViewHolder {
        public final TextView headline;
        public final ImageView icon;
        public final TextView title;
        public final TextView subtitle;

        public BannerHolder(View itemView) {
            super(itemView);
            // These lookups run once per holder and not on every bind.
            headline = itemView.findViewById(R.id.banner_headline);
            icon = itemView.findViewById(R.id.banner_icon);
            title = itemView.findViewById(R.id.banner_title);
            subtitle = itemView.findViewById(R.id.banner_subtitle);
        }
    }
}
