/*
 * Shows a single address card for an order: the delivery address, an optional edit link, and the
 * billing address only when it differs. The heading is chosen once, when the view is created, from
 * whether a pickup location was given. Everything else is set on each bind from the Shipping and
 * Billing objects passed to the constructor. The binder always reports exactly one row.
 */
package app.market;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.jsonModels.Billing;
import com.soltator.jsonModels.Shipping;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.PickupLocation;
import com.soltator.views.TextUtils;

import analytics.Analytics;
import app.binders.ItemBinder;
import io.ActionClickListener;

public final class ShippingAddressAdapter extends ItemBinder {
    public final String header;
    public final boolean allowEdit;
    public final Billing billing;
    public final Shipping shippingInformation;
    public final PickupLocation pickupLocation;
    /**
     * Together with allowEdit, decides whether the edit link is shown.
     */
    public final boolean deliveryStillAdress;
    public ShippingAddressAdapter(BuyAgainListPresenter adapterPresenter, String header, boolean deliveryStillAddress, Shipping shippingInformation, Billing billing, PickupLocation pickupLocation, boolean allowEdit) {
        super(adapterPresenter);
        this.header = header;
        this.deliveryStillAdress = deliveryStillAddress;
        this.shippingInformation = shippingInformation;
        this.billing = billing;
        this.pickupLocation = pickupLocation;
        this.allowEdit = allowEdit;
    }
    public final class AddressViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout cardInformationContainer;
        public LinearLayout paymentInformationContainer;
        public LinearLayout paymentAddressContainer;
        public TextView shippingAddressHeading;
        public TextView nameAndAddress;
        public TextView paymentAddress;
        public TextView editAddress;

        public AddressViewHolder(View itemView) {
            super(itemView);
            cardInformationContainer = itemView.findViewById(R.id.card_information_container);
            paymentInformationContainer = itemView.findViewById(R.id.payment_information_container);
            paymentAddressContainer = itemView.findViewById(R.id.container_payment_address);
            shippingAddressHeading = itemView.findViewById(R.id.shipping_address_heading);
            nameAndAddress = itemView.findViewById(R.id.nameAndAddress);
            editAddress = itemView.findViewById(R.id.edit_address);
            // The underline flag is added to the flags already set, so any others are kept.
            editAddress.setPaintFlags(editAddress.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            paymentAddress = itemView.findViewById(R.id.payment_address);
        }
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View addressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_history_shipping_item, parent, false);
        AddressViewHolder addressViewHolder = new AddressViewHolder(addressView);
        // The heading depends only on constructor state, so it is set once here instead of on
        // every bind.
        if(pickupLocation != null) {
            addressViewHolder.shippingAddressHeading.setText(R.string.recipient_address);
        } else {
            addressViewHolder.shippingAddressHeading.setText(R.string.shipping_information);
        }
        return addressViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
        addressViewHolder.cardInformationContainer.setVisibility(View.GONE);
        // shippingInformation and billing are dereferenced with no null check, so both must be set
        // for this card.
        addressViewHolder.nameAndAddress.setText(TextUtils.getFormattedAddress(shippingInformation.address));
        // The event is sent on every bind, so rebinding the same card sends it again.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.ORDER_HISTORY_LINK_SHOW, "source", "order_history");
        // Edit is visible only when both flags are true; for example, allowEdit true with
        // deliveryStillAdress false hides it.
        addressViewHolder.editAddress.setVisibility(allowEdit && deliveryStillAdress ? View.VISIBLE : View.GONE);
        addressViewHolder.editAddress.setOnClickListener(new ActionClickListener(this, 28));
        Address shippingAddress = shippingInformation.address;
        Address billingAddress = billing.address;
        // If address on order matches billing address, don't show.
        if(android.text.TextUtils.equals(shippingAddress.name, billingAddress.name)
                && android.text.TextUtils.equals(shippingAddress.street, billingAddress.street)
                && android.text.TextUtils.equals(shippingAddress.street2, billingAddress.street2)
                && android.text.TextUtils.equals(shippingAddress.state, billingAddress.state)
                && android.text.TextUtils.equals(shippingAddress.city, billingAddress.city)
                && android.text.TextUtils.equals(shippingAddress.zip, billingAddress.zip)){
            // android.text.TextUtils.equals counts two nulls as equal, so fields missing from both
            // addresses still match; if any one field differs, such as street2 present only on
            // billing, the billing block is shown instead.
            addressViewHolder.paymentInformationContainer.setVisibility(View.GONE);
            addressViewHolder.paymentAddressContainer.setVisibility(View.GONE);
        } else {
            addressViewHolder.paymentInformationContainer.setVisibility(View.VISIBLE);
            addressViewHolder.paymentAddressContainer.setVisibility(View.VISIBLE);
            // The billing text is set only in this branch.
            addressViewHolder.paymentAddress.setText(TextUtils.getFormattedAddress(billing.address));
        }
    }
    @Override
    public final int getItemCount() {
        // Always one row, the single address card.
        return 1;
    }
}
