package com.soltator.checkout.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.jsonModels.WineClubPayment;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.jsonModels.MixedCase;

import address.AddressIntentData;
import address.AddressRepository;
import app.wineclub.WineClubFaqAdapter;
import checkout.StripeSetupHelper;
import faq.WineClubFaq;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The club order summary: the club ("wine_club_id", "wine_club"), its box ("mixed_case") and the
 * option chosen ("price_tier"), with the delivery address and the payment the subscription is set
 * up with. Stripe confirms the card's setup intent; the backend then subscribes the user.
 */
public class WineClubOrderSummaryActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1002;
    /** Request code of the delivery address screen. */
    public static final int defaultCode = 1003;

    public long clubId;
    public WineClub wineClub;
    public MixedCase mixedCase;
    public WineClubOptions wineClubOptions;
    /** The delivery country's address format, with the user's prefilled addresses. */
    public AddressFormat addressFormat;
    /** The order's addresses as the subscription sends them. */
    public AddressFormat orderDetails;
    public AddressIntentData addressIntentData = new AddressIntentData();
    public AddressRepository addressRepository;
    /** The setup the backend made for this subscription's card. */
    public WineClubPayment payment;
    public WineClubPayment paymentMethod;
    /** The addresses a wallet (Google Pay) handed over. */
    public PurchaseOrderBody walletData = new PurchaseOrderBody();
    /** Confirms the card with Stripe; made once the backend has set up a payment (none does here). */
    public StripeSetupHelper paymentHandler;

    /** Stripe's answer to confirming the card's setup intent. */
    public final class SetupIntentCallback {
        public final WineClubOrderSummaryActivity outer = WineClubOrderSummaryActivity.this;
    }

    /** Stripe's or the backend's failure while paying. */
    public final class StripeCallback {
        public final WineClubOrderSummaryActivity activity = WineClubOrderSummaryActivity.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_club_order_summary);
        clubId = getIntent().getLongExtra("wine_club_id", 0L);
        wineClub = (WineClub) getIntent().getSerializableExtra("wine_club");
        mixedCase = (MixedCase) getIntent().getSerializableExtra("mixed_case");
        wineClubOptions = (WineClubOptions) getIntent().getSerializableExtra("price_tier");
        addressRepository = new AddressRepository(addressFormat);
        if (wineClubOptions != null) {
            ((TextView) findViewById(R.id.club_order_price)).setText(getString(R.string.wine_club_order_price,
                    wineClubOptions.bottleCount, wineClubOptions.price, getCurrencyCode()));
        }
        // The club's FAQ entries; a tap opens the FAQ pages there.
        RecyclerView faqs = findViewById(R.id.wine_club_faqs);
        faqs.setLayoutManager(new LinearLayoutManager(this));
        faqs.setAdapter(new WineClubFaqAdapter(clubId, new ArrayList<>(Arrays.asList(WineClubFaq.values()))));
    }

    /** The currency of the chosen option, or null without one. */
    public String getCurrencyCode() {
        return wineClubOptions == null || wineClubOptions.currencyCode == null ? null : wineClubOptions.currencyCode.getCurrencyCode();
    }

    public void hideProgress() {
        hideProgressDialog();
    }

    /** Ends the wait for a payment step, so the user can try again. */
    public void stopLoading() {
        hideProgressDialog();
    }
}
