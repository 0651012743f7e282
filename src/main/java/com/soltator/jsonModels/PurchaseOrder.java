package com.soltator.jsonModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import java.util.ArrayList;
import java.util.Date;

/**
 * An order placed with a merchant. It goes between screens as its JSON.
 */
public class PurchaseOrder implements Parcelable {
    public static final Creator<PurchaseOrder> CREATOR = new Creator<PurchaseOrder>() {
        @Override
        public PurchaseOrder createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), PurchaseOrder.class);
        }

        @Override
        public PurchaseOrder[] newArray(int size) {
            return new PurchaseOrder[size];
        }
    };

    public String id;

    public Status status;

    public OrderType order_type;

    public MerchantBackend merchant;

    /** When the order was placed. */
    public Date created_at;

    public ArrayList<PurchaseItem> items;

    public String currency_code;

    /** How many bottles the order holds in all. */
    public int items_units_sum;

    /** The sum of the items' prices. */
    public Double items_total_sum;

    /** Whether the items' prices include tax. */
    public boolean items_tax_included;

    public Shipping shipping;

    public Billing billing;

    /** Where the order is picked up, when it is. */
    public PickupLocation pickup_location_details;

    /** Whether the delivery address may still be changed. */
    public boolean can_update_shipping_address;

    /** The tokens that allow the order's changes, one per status it may be moved to. */
    public Tokens tokens;

    /** The order's shipments, once they have been fetched. */
    public Shipments shipments;

    /**
     * The token that allows each change of an order's status.
     */
    public static class Tokens {
        public String Cancelled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }
}
