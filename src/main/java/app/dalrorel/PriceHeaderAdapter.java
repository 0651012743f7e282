package app.dalrorel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Price;

import java.util.EnumMap;

import app.callbacks4.ClickDispatcher;
import com.soltator.activities.DecimalReviewActivity;
import app.friends.ReviewSharingFragment;
import app.friends.TopListViewActions;
import pricing.PriceFormatter;
import soltator.web.app.R;

/**
 * Rows of the review screen's sharing section: the place (0), the price (1), then one switch per
 * share target (Facebook at 2, Twitter at 3, Instagram at 4). Tapping a set place or price asks
 * whether to remove it; tapping an empty place or price row adds one.
 */
public class PriceHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int PLACE_OR_PRICE = 0;
    private static final int SHARE_TARGET = 1;

    /** Told which option of a row's dialog the user picked. */
    public OptionListener dialogListener;

    /** The screen the rows belong to; the sharing switches report to it. */
    public final ReviewActionsListener host;
    public final TopListViewActions callbacks;

    public Place place;
    public Price price;

    /**
     * Set once the Facebook profile has been fetched. The panel fetches it only with a token it
     * holds, and its switch stays disabled until then; without one, turning it on signs in.
     */
    public boolean loaded;
    /** Set when fetching the Facebook profile failed: its switch is shown off. */
    public boolean facebookFailed;
    /** Whether the screen still prompts to turn Facebook sharing on; cleared once it is on. */
    public boolean showPrompt = true;
    /** Set while switches are bound, so their listeners ignore the changes binding makes. */
    public boolean ignoreCheckChanges;

    public final EnumMap<ShareTarget, Boolean> checked = new EnumMap<>(ShareTarget.class);

    /** The screen hosting the rows. */
    public interface ReviewActionsListener {
    }

    /** The two options a row's dialog offers. */
    public interface OptionListener {
        void onFirstOption();

        void onSecondOption();
    }

    /** The place or price row; its position picks the dialog option. */
    public static class SocialSwitchHolder extends RecyclerView.ViewHolder {
        public SocialSwitchHolder(View itemView) {
            super(itemView);
        }
    }

    /** A share target's row: one switch. */
    public static class SocialItemHolder extends RecyclerView.ViewHolder {
        public final SwitchCompat toggle;

        public SocialItemHolder(SwitchCompat toggle) {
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

    public PriceHeaderAdapter(TopListViewActions callbacks, ReviewActionsListener host) {
        this.callbacks = callbacks;
        this.host = host;
    }

    /** The share target of the row at position, or null for the place and price rows. */
    public ShareTarget getShareTarget(int position) {
        return position >= 2 && position < getItemCount() ? ShareTarget.values()[position - 2] : null;
    }

    /** Stores a target's switch state without redrawing its row (the switch already shows it). */
    public void setChecked(ShareTarget target, boolean isChecked) {
        checked.put(target, isChecked);
    }

    @Override
    public int getItemCount() {
        return 2 + ShareTarget.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return position < 2 ? PLACE_OR_PRICE : SHARE_TARGET;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == PLACE_OR_PRICE) {
            SocialSwitchHolder holder = new SocialSwitchHolder(new TextView(parent.getContext()));
            ClickDispatcher remove = new ClickDispatcher(2, this, parent, holder);
            // An empty price row opens the price screen of the rated wine, an empty place row the place picker.
            holder.itemView.setOnClickListener(v -> {
                if (holder.getBindingAdapterPosition() == 1 && (price == null || price.amount == null)) {
                    ((DecimalReviewActivity) callbacks).addPrice();
                } else if (holder.getBindingAdapterPosition() == 0 && place == null) {
                    ((DecimalReviewActivity) callbacks).addPlace();
                } else {
                    remove.onClick(v);
                }
            });
            return holder;
        }
        SocialItemHolder holder = new SocialItemHolder(new SwitchCompat(parent.getContext()));
        holder.toggle.setOnCheckedChangeListener(new SocialToggleListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SocialSwitchHolder) {
            String text = null;
            if (position == 0 && place != null) {
                text = place.name;
            } else if (position == 1 && price != null && price.amount != null) {
                text = PriceFormatter.formatPrice(price.amount, price.currency);
            }
            if (text == null) {
                text = holder.itemView.getContext().getString(position == 0 ? R.string.add_place : R.string.add_price);
            }
            ((TextView) holder.itemView).setText(text);
            return;
        }
        ShareTarget target = getShareTarget(position);
        SwitchCompat toggle = ((SocialItemHolder) holder).toggle;
        boolean isFacebook = target == ShareTarget.FACEBOOK;
        ignoreCheckChanges = true;
        toggle.setText(target.label);
        toggle.setChecked(Boolean.TRUE.equals(checked.get(target)) && !(isFacebook && facebookFailed));
        toggle.setEnabled(!isFacebook || loaded || ((ReviewSharingFragment) host).accessToken == null);
        ignoreCheckChanges = false;
    }
}
