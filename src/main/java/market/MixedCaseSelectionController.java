/*
 * Shows the header card of the last box, as one row only while the inherited visible flag and
 * enabled are both true. Creating a holder sets its fixed title and button text and attaches both
 * button listeners, each built with this controller and a number. Each bind then fills in the
 * changing parts from fields the host sets: the bottle count from bottleQuantity and the track
 * button from trackingNumber. The BoxContentsViewHolder defined here is shared with
 * MixedCaseEditor, which fills the same layout.
 */
package market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.MarketSectionActivity;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.views.MixedCaseBottlesView;
import com.soltator.jsonModels.WineClubSubscriptionInfo;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;

/**
 * The subscription's header card: once the order of a delivered or shipped previous box is in
 * (enabled), its bottles, with the box's contents and the order's tracking a tap away.
 */
public final class MixedCaseSelectionController extends ItemBinder {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Both activity fields hold the caller's MarketSectionActivity. Only context is read here, to
     * inflate the card and to format its text.
     */
    public final MarketSectionActivity context;
    public final MarketSectionActivity callbacks;
    public long clubId;
    public WineClubSubscriptionInfo subscriptionInfo;
    public final MixedCase mixedCase = new MixedCase();
    public MixedCaseBottlesView.BottleQuantity bottleQuantity;
    public boolean enabled;
    public String purchaseOrderId;
    /** The tracking number of the box's shipment; the track button shows only with one. */
    public String trackingNumber;

    public MixedCaseSelectionController(AdapterHost host, MarketSectionActivity activity, MarketSectionActivity callbacks) {
        super(host);
        this.context = activity;
        this.callbacks = callbacks;
    }

    @Override
    public int getItemCount() {
        // For example, enabled false gives 0 rows whatever visible holds, so the card is gone
        // until both are true.
        return visible && enabled ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The texts and listeners set here do not depend on the bound data, so they are set once
        // per holder rather than on every bind.
        BoxContentsViewHolder holder = new BoxContentsViewHolder(LayoutInflater.from(context).inflate(R.layout.binder_box_contents, parent, false));
        holder.title.setText(R.string.wine_club_last_box_title);
        holder.contentButton.setText(R.string.wine_club_see_box_content);
        holder.contentButton.setOnClickListener(new app.checkout.MultiClickListener(this, 26));
        holder.trackButton.setOnClickListener(new BandClickListener(this, 1));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BoxContentsViewHolder holder = (BoxContentsViewHolder) viewHolder;
        // Only TWELVE gives 12. Any other value, null included, gives 6; for example, null shows
        // the six-bottle line.
        int bottles = MixedCaseBottlesView.BottleQuantity.TWELVE.equals(bottleQuantity) ? 12 : 6;
        holder.message.setText(context.getString(R.string.wine_club_box_bottles, bottles));
        // The visibility is set on every bind, in both directions, because holders are recycled. A
        // holder that once showed the button for a tracked box would otherwise keep it for a box
        // with no tracking number.
        holder.trackButton.setVisibility(trackingNumber != null ? View.VISIBLE : View.GONE);
    }

    /** The card of a box's contents: a title, a line about its bottles and its buttons. */
    public static final class BoxContentsViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView message;
        public final TextView contentButton;
        public final View trackButton;

        public BoxContentsViewHolder(View view) {
            super(view);
            // The casts need title, message and box_content to be TextViews in
            // binder_box_contents, or a ClassCastException is thrown. The track button is kept as
            // a plain View, since only its visibility and listener are used.
            title = (TextView) view.findViewById(R.id.title);
            message = (TextView) view.findViewById(R.id.message);
            contentButton = (TextView) view.findViewById(R.id.box_content);
            trackButton = view.findViewById(R.id.track_order);
        }
    }
}
