/*
 * Binds the one-row card for a wine club box in a RecyclerView list and leaves what the card says
 * to subclasses. onCreateViewHolder inflates the card and attaches click listeners once per
 * holder, each built with this binder as target. onBindViewHolder then resets every view to a
 * hidden default and hands the holder to the subclass's bindContent, which can call bindBanner to
 * style and show the title and message. subscriptionInfo is the only field that can be replaced
 * after construction; the others are final.
 */
package market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.MarketSectionActivity;

import androidx.core.content.ContextCompat;

import app.market.SubscriptionPresenter;

public abstract class WineClubBoxBinder extends ItemBinder {

    /**
     * Typed as the listener interface, but always a MarketSectionActivity because the
     * constructor's parameter has that type. ActionClickListener and MultiClickListener rely on
     * this when they cast it back.
     */
    public final SubscriptionPresenter.SubscriptionListener presenter;

    public final WineClub club;

    public final AppCompatActivity activity;

    /**
     * Not final, so it can be replaced after construction, and listeners that read it through the
     * binder see the value current at click time.
     */
    public WineClubSubscriptionInfo subscriptionInfo;

    /**
     * activity and subscriptionListener are stored separately, as activity and presenter, although
     * both are typed MarketSectionActivity.
     */
    public WineClubBoxBinder(AdapterHost appContext, MarketSectionActivity activity, WineClub wineClub, WineClubSubscriptionInfo subscriptionInfo, final MarketSectionActivity subscriptionListener) {
        super(appContext);
        this.activity = activity;
        this.club = wineClub;
        this.subscriptionInfo = subscriptionInfo;
        this.presenter = subscriptionListener;
    }

    /**
     * Only the title and message are styled and made visible; the image and buttons
     * stay as onBindViewHolder left them.
     */
    public final void bindBanner(BoxViewHolder baseViewHolder, int titleResId, int titleBackgroundDrawableId, int titleColorId, int messageResId) {
        baseViewHolder.title.setBackgroundResource(titleBackgroundDrawableId);
        // ContextCompat.getColor first resolves titleColorId to a colour value, because
        // setTextColor expects a colour, not a resource ID.
        baseViewHolder.title.setTextColor(ContextCompat.getColor(this.activity, titleColorId));
        baseViewHolder.title.setText(titleResId);
        baseViewHolder.message.setText(messageResId);
        baseViewHolder.title.setVisibility(View.VISIBLE);
        baseViewHolder.message.setVisibility(View.VISIBLE);
    }

    /**
     * Called last in every bind, on a holder whose views are all GONE, so an implementation must
     * make visible each view it wants shown.
     */
    public abstract void bindContent(BoxViewHolder baseViewHolder);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BoxViewHolder baseViewHolder = (BoxViewHolder) viewHolder;
        int grapevineBright = com.soltator.marketsection.R.color.grapevine_bright;
        int grapevineBold = com.soltator.marketsection.R.color.grapevine_bold;
        // Every view is reset to the default title colours and GONE before bindContent. A
        // recycled holder would otherwise keep what a previous bind showed, so bindContent must
        // run last.
        baseViewHolder.title.setBackgroundResource(grapevineBright);
        baseViewHolder.title.setTextColor(ContextCompat.getColor(this.activity, grapevineBold));
        baseViewHolder.title.setVisibility(View.GONE);
        baseViewHolder.image.setVisibility(View.GONE);
        baseViewHolder.message.setVisibility(View.GONE);
        baseViewHolder.untilText.setVisibility(View.GONE);
        baseViewHolder.goToOrdersButton.setVisibility(View.GONE);
        baseViewHolder.skipButton.setVisibility(View.GONE);
        baseViewHolder.unskipButton.setVisibility(View.GONE);
        baseViewHolder.seeNewSelectionButton.setVisibility(View.GONE);
        baseViewHolder.contactButton.setVisibility(View.GONE);
        baseViewHolder.editPaymentButton.setVisibility(View.GONE);
        baseViewHolder.editDeliveryButton.setVisibility(View.GONE);
        bindContent(baseViewHolder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        BoxViewHolder baseViewHolder = new BoxViewHolder(LayoutInflater.from(this.activity).inflate(com.soltator.marketsection.R.layout.binder_your_box, viewGroup, false));
        // Listeners are attached here, once per holder, rather than in onBindViewHolder.
        // editPaymentButton and editDeliveryButton get none in this class.
        baseViewHolder.goToOrdersButton.setOnClickListener(new app.checkout.MultiClickListener(this, 27));
        baseViewHolder.contactButton.setOnClickListener(new BandClickListener(this, 2));
        // Skip maps to MultiClickListener code 4 and unskip to ActionClickListener code 2, and
        // both cast this binder's presenter to MarketSectionActivity.
        baseViewHolder.skipButton.setOnClickListener(new MultiClickListener(this, 4));
        baseViewHolder.unskipButton.setOnClickListener(new ActionClickListener(this, 2));
        baseViewHolder.seeNewSelectionButton.setOnClickListener(new app.ui2.ClickHandler(this, 22));
        return baseViewHolder;
    }

    @Override
    public final int getItemCount() {
        // Each binder contributes exactly one row.
        return 1;
    }

    public static final class BoxViewHolder extends RecyclerView.ViewHolder {
        public final View contactButton;
        public final View editDeliveryButton;
        public final View editPaymentButton;
        public final View goToOrdersButton;
        public final ImageView image;
        public final TextView message;
        public final View seeNewSelectionButton;
        public final View skipButton;
        public final TextView title;
        public final View unskipButton;
        public final TextView untilText;

        public BoxViewHolder(View view) {
            super(view);
            // Each view is looked up once when the holder is created, so later binds reuse these
            // references instead of searching the layout again.
            this.image = (ImageView) view.findViewById(com.soltator.marketsection.R.id.single_image_view);
            this.title = (TextView) view.findViewById(com.soltator.marketsection.R.id.title);
            this.message = (TextView) view.findViewById(com.soltator.marketsection.R.id.message);
            this.untilText = (TextView) view.findViewById(com.soltator.marketsection.R.id.you_have_until);
            this.goToOrdersButton = view.findViewById(com.soltator.marketsection.R.id.go_to_my_orders);
            this.skipButton = view.findViewById(com.soltator.marketsection.R.id.skip_this_delivery);
            this.unskipButton = view.findViewById(com.soltator.marketsection.R.id.unskip_this_delivery);
            this.contactButton = view.findViewById(com.soltator.marketsection.R.id.contact_soltator);
            this.seeNewSelectionButton = view.findViewById(com.soltator.marketsection.R.id.see_your_new_selection);
            this.editPaymentButton = view.findViewById(com.soltator.marketsection.R.id.edit_payment_details);
            this.editDeliveryButton = view.findViewById(com.soltator.marketsection.R.id.edit_delivery_address);
        }
    }
}
