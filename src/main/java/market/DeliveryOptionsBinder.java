/*
 * Fills a single list row showing a wine club subscription's shipping address, price ceiling and
 * saved card, plus a cancel link. onCreateViewHolder builds the address text by walking the
 * address format's shipping display groups and formatting each field through formatAddressField.
 * The payment section is shown when either a price or a card is present. Most of the row is filled
 * once when the holder is created; onBindViewHolder refreshes only the price text from the current
 * subscriptionInfo.
 */
package market;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.market.SubscriptionPresenter;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.FieldListEntry;
import com.soltator.jsonModels.address.Group;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.MarketSectionActivity;
import com.soltator.views.TextInputLayoutWithEditText;

import pricing.PriceFormatter;
import app.dalrorel.AdapterHost;
import app.binders.ItemBinder;
import app.ui2.ClickHandler;
import brands.CardBrandIcons;
import com.stripe.android.model.CardBrand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DeliveryOptionsBinder extends ItemBinder {
    public static final class DeliveryOptionsHolder extends RecyclerView.ViewHolder {
        public final View deliverToView;
        public final View paymentOptionsView;
        public final TextInputLayoutWithEditText shippingAddressField;
        public final TextInputLayoutWithEditText upToField;
        public final TextInputLayoutWithEditText creditCardField;
        public final View cancelMembershipView;

        public DeliveryOptionsHolder(View v) {
            super(v);
            deliverToView = v.findViewById(R.id.deliver_to);
            paymentOptionsView = v.findViewById(R.id.payment_options);
            shippingAddressField = (TextInputLayoutWithEditText) v.findViewById(R.id.shipping_address);
            upToField = (TextInputLayoutWithEditText) v.findViewById(R.id.up_to);
            creditCardField = (TextInputLayoutWithEditText) v.findViewById(R.id.credit_card_info);
            cancelMembershipView = v.findViewById(R.id.cancel_membership);
        }
    }

    /**
     * Must be non-null when a holder is created with a non-empty shipping address, since both the
     * group walk and country lookups dereference it.
     */
    public AddressFormat addressFormat;
    public final WineClub wineClub;
    /**
     * Must be non-null when a holder is created or bound; the shipping address, selected option
     * and payment are all read from it.
     */
    public WineClubSubscriptionInfo subscriptionInfo;
    public final SubscriptionPresenter.SubscriptionListener callbacks;
    /**
     * Used to inflate the row and to resolve the price and card strings.
     */
    public final AppCompatActivity activity;


    /**
     * Returns null when the field is absent, null or empty. The address map is raw, so values are
     * cast to CharSequence and String and must be strings.
     */
    public final String formatAddressField(String fieldName, Map address) {
        if (!address.containsKey(fieldName) || address.get(fieldName) == null || TextUtils.isEmpty((CharSequence) address.get(fieldName))) {
            return null;
        }

        // A country value is treated as a key: each map in the format's country entry list is
        // searched, and the first one holding that key supplies the display text. With no list or
        // no match, the method falls through to null.
        if ("country".equals(fieldName)) {
            if (addressFormat.fields != null && addressFormat.fields.containsKey("country")) {
                FieldListEntry entries = addressFormat.fields.get("country").list;
                if(entries != null) {
                    ArrayList<HashMap<String, String>> fieldCountries = entries.entries;
                    if (fieldCountries != null) {
                        for (Map<String, String> country : fieldCountries) {
                            if (country.containsKey(address.get(fieldName))) {
                                return country.get(address.get(fieldName));
                            }
                        }
                    }
                }
            }
        } else {
            // Every other field is returned as stored, except state, which is upper-cased: a
            // stored "ca" becomes "CA".
            return !TextUtils.isEmpty((CharSequence) address.get(fieldName)) ? ("state".equals(fieldName) ? ((String) address.get(fieldName)).toUpperCase() : (String) address.get(fieldName)) : null;
        }

        return null;
    }

    public DeliveryOptionsBinder(AdapterHost appContext, MarketSectionActivity activity, AddressFormat format, WineClub wineClub, WineClubSubscriptionInfo subscriptionInfo, MarketSectionActivity callbacks) {
        super(appContext);
        this.activity = activity;
        this.addressFormat = format;
        this.wineClub = wineClub;
        this.subscriptionInfo = subscriptionInfo;
        this.callbacks = callbacks;

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        DeliveryOptionsHolder holder = new DeliveryOptionsHolder(LayoutInflater.from(activity)
                .inflate(R.layout.binder_deliver_to_and_payment_options, parent, false));

        if(this.subscriptionInfo.shippingAddress != null) {
            for (Map.Entry<String, String> entry : this.subscriptionInfo.shippingAddress.entrySet()) {
                if(entry.getValue() != null) {
                }
            }
        }

        //Shipping address
        String shipping = null;
        // Address text is built only when there is a non-empty address and the format describes
        // shipping groups; otherwise shipping stays null and the section is hidden.
        if(this.subscriptionInfo.shippingAddress != null && !this.subscriptionInfo.shippingAddress.isEmpty()
                && addressFormat.display_fields != null && addressFormat.display_fields.shipping != null && addressFormat.display_fields.shipping.groups != null) {
            shipping = "";

            for (Group g : addressFormat.display_fields.shipping.groups) {
                String groupAddresses = "";

                // Only groups of type "fields" contribute text; other group types add nothing.
                if ("fields".equals(g.type) && g.fields != null && !g.fields.isEmpty()) {
                    // A group with several fields joins its non-empty values with ", ". For fields
                    // city and state holding "Austin" and "tx", the line is "Austin, TX".
                    if (g.fields.size() != 1) {
                        List<String> addresses = new ArrayList<>();
                        for (int i = 0; i < g.fields.size(); i++) {
                            String address = formatAddressField(g.fields.get(i), this.subscriptionInfo.shippingAddress);
                            if (!TextUtils.isEmpty(address)) {
                                addresses.add(address);
                            }
                        }

                        if (!addresses.isEmpty()) {
                            groupAddresses = TextUtils.join(", ", addresses);
                        }
                    } else {
                        // A one-field group uses that single value, with null turned into an empty
                        // string so the group is skipped below.
                        groupAddresses = formatAddressField(g.fields.get(0), this.subscriptionInfo.shippingAddress);
                        if (TextUtils.isEmpty(groupAddresses)) {
                            groupAddresses = "";
                        }
                    }
                }

                // Each non-empty group becomes one line, so the address reads top to bottom in
                // format order.
                if (!TextUtils.isEmpty(groupAddresses)) {
                    shipping += groupAddresses + "\n";
                }
            }

            // Trimming removes the newline left after the last group; if no group produced text
            // the result is empty and the section is hidden.
            shipping = shipping.trim();
        }

        // Show the shipping address if it is set
        if (!TextUtils.isEmpty(shipping)) {
            holder.shippingAddressField.getEditText().setText(shipping);
            holder.deliverToView.setVisibility(View.VISIBLE);
            holder.shippingAddressField.setVisibility(View.VISIBLE);

        } else {
            holder.deliverToView.setVisibility(View.GONE);
            holder.shippingAddressField.setVisibility(View.GONE);
        }

        //Set payment options
        boolean hidePaymentOptions = true;
        if (subscriptionInfo.selectedOption != null
                && subscriptionInfo.selectedOption.price != null
                && subscriptionInfo.selectedOption.currencyCode != null) {
            // The price ceiling is shown only when price and currency are both known. Clearing the
            // key listener makes the field read-only, so the user can tap it but not type.
            holder.upToField.setText(this.activity.getString(R.string.up_to_x,
                    PriceFormatter.formatPrice(subscriptionInfo.selectedOption.price.doubleValue(), subscriptionInfo.selectedOption.currencyCode)));
            holder.upToField.getEditText().setKeyListener(null);
            holder.upToField.setOnClickListener(new io.ActionClickListener(this, 29));
            hidePaymentOptions = false;
        }

        // Set payment method
        if (this.subscriptionInfo.payment != null && (!TextUtils.isEmpty(this.subscriptionInfo.payment.last4)) && (!TextUtils.isEmpty(this.subscriptionInfo.payment.brand))) {
            // The card is shown only when both its last four digits and its brand are known; the
            // brand code picks the icon drawn beside the text.
            holder.creditCardField.setText(this.activity.getString(com.soltator.checkout.R.string.ending_in, this.subscriptionInfo.payment.last4));
            holder.creditCardField.setCompoundDrawable(CardBrandIcons.iconFor(CardBrand.Companion.fromCode(this.subscriptionInfo.payment.brand)), null);
            hidePaymentOptions = false;
        }

        // Hide payment options if no card and no selected option (price) selected.
        holder.paymentOptionsView.setVisibility(hidePaymentOptions ? View.GONE : View.VISIBLE);

        //Address listener
        holder.shippingAddressField.setOnClickListener(new MultiClickListener(this,0));

        //Card information listener
        holder.creditCardField.setOnClickListener(new ActionClickListener(this,0));

        //Cancel membership listener
        holder.cancelMembershipView.setOnClickListener(new ClickHandler(this,21));

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the price text is refreshed here. Address, card and visibility keep the values set
        // when the holder was created.
        DeliveryOptionsHolder h = (DeliveryOptionsHolder) holder;

        // Update the up to price of the selected option
        if(subscriptionInfo.selectedOption != null && subscriptionInfo.selectedOption.price != null && subscriptionInfo.selectedOption.currencyCode != null) {
            h.upToField.setText(activity.getString(R.string.up_to_x,
                    PriceFormatter.formatPrice(subscriptionInfo.selectedOption.price.doubleValue(), subscriptionInfo.selectedOption.currencyCode)));
        }
    }

    @Override
    public final int getItemCount() {
        // The binder always renders exactly one row.
        return 1;
    }
}
