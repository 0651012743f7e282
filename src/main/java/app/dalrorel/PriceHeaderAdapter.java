package app.dalrorel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Price;

import app.callbacks4.ClickDispatcher;
import app.friends.TopListViewActions;
import pricing.PriceFormatter;

/**
 * Rows of the review screen's sharing section: the place (row 0), the price (row 1), then one
 * switch per share target (Facebook at row 2, Twitter, Instagram).
 */
public class PriceHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Told which option of a row's dialog the user picked. */
    public OptionListener dialogListener;

    public final TopListViewActions callbacks;
    /** The screen the rows belong to; it answers whether sharing to a target is on. */
    public final ReviewActionsListener host;

    public Place place;
    public Price price;
    /** Set once the Facebook profile request has ended, well or not. */
    public boolean loaded;
    public boolean facebookFailed;
    /** Whether the Facebook row still asks the user to turn sharing on. */
    public boolean showPrompt = true;
    /** Set while rows are bound, so that setting a switch is not taken for the user's change. */
    public boolean ignoreCheckChanges;
    /** The switch states the user set; a target not set shows what the screen answers. */
    public final Map<ShareTarget, Boolean> checked = new EnumMap<>(ShareTarget.class);

    public PriceHeaderAdapter(TopListViewActions callbacks, ReviewActionsListener host) {
        this.callbacks = callbacks;
        this.host = host;
    }

    /** The screen showing the rows. */
    public interface ReviewActionsListener {
        boolean canShare(ShareTarget shareTarget);
    }

    /** The two options a row's dialog offers. */
    public interface OptionListener {
        void onFirstOption();

        void onSecondOption();
    }

    /** The place or price row; a click asks whether to remove it. */
    public static class SocialSwitchHolder extends RecyclerView.ViewHolder {
        public SocialSwitchHolder(View itemView) {
            super(itemView);
        }
    }

    /** A share target's row: its switch turns sharing to that target on or off. */
    public static class SocialItemHolder extends RecyclerView.ViewHolder {
        public final Switch toggle;

        public SocialItemHolder(Switch toggle) {
            super(toggle);
            this.toggle = toggle;
        }
    }

    /** A place a rating can be shared to; label is the name analytics records. */
    public enum ShareTarget {
        FACEBOOK("Facebook"),
        TWITTER("Twitter"),
        INSTAGRAM("Instagram");

        public final String label;

        ShareTarget(String label) {
            this.label = label;
        }
    }

    /** The share target shown at a position, or null for the place and price rows. */
    public ShareTarget getShareTarget(int position) {
        return position >= 2 && position < 2 + ShareTarget.values().length ? ShareTarget.values()[position - 2] : null;
    }

    /** Keeps a target's switch on or off as the user set it. */
    public void setChecked(ShareTarget target, boolean on) {
        checked.put(target, on);
    }

    @Override
    public int getItemViewType(int position) {
        return position < 2 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            SocialSwitchHolder holder = new SocialSwitchHolder(new TextView(parent.getContext()));
            holder.itemView.setOnClickListener(new ClickDispatcher(2, this, parent, holder));
            return holder;
        }
        SocialItemHolder holder = new SocialItemHolder(new Switch(parent.getContext()));
        holder.toggle.setOnCheckedChangeListener(new SocialToggleListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            ((TextView) holder.itemView).setText(place != null ? place.getName() : null);
        } else if (position == 1) {
            ((TextView) holder.itemView).setText(price != null && price.getAmount() != null
                    ? PriceFormatter.formatPrice(price.getAmount(), price.getCurrency()) : null);
        } else {
            ShareTarget target = getShareTarget(position);
            Switch toggle = ((SocialItemHolder) holder).toggle;
            ignoreCheckChanges = true;
            toggle.setText(target.label);
            Boolean on = checked.get(target);
            toggle.setChecked(on != null ? on : host.canShare(target));
            ignoreCheckChanges = false;
        }
    }

    @Override
    public int getItemCount() {
        return 2 + ShareTarget.values().length;
    }
}
