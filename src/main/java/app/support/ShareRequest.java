package app.support;

import android.app.Activity;
import android.content.Intent;

import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;

import app.suggestions.SuggestionType;

/**
 * Opens the buying options of a vintage: the caller fills in the vintage and where the request
 * comes from, then calls {@link #start()}.
 */
public class ShareRequest {
    public final Activity activity;

    /** The vintage whose buying options are shown. */
    public long vintageId;
    /** The vintage to point out among the options, or null. */
    public Long highlightedVintageId;
    /** The vintage the offer is for (it may differ from vintageId). */
    public long id;
    public long offerId;
    public Long merchantId;
    /** The price picked before opening, or null. */
    public CheckoutPrice price;
    /** Where the request comes from, for tracking. */
    public String source;
    public String searchContext;
    public SuggestionType band;
    /** The screen (band) the request is made from. */
    public SuggestionType screen;
    public String imageUri;
    public String wineName;
    public String wineryName;
    public String origin;
    /** The server's answer to the label scan the request comes from, or null. */
    public LabelScanBackend scanResponse;
    /** The context the request is tracked under, or null. */
    public String trackingContext;

    public ShareRequest(Activity activity) {
        this.activity = activity;
    }

    /** Opens the buying options screen. */
    public void start() {
        Intent intent = new Intent(activity, BuyingOptionsActivity.class);
        intent.putExtra("VINTAGE_ID", vintageId);
        if (highlightedVintageId != null) {
            intent.putExtra("HIGHLIGHTED_VINTAGE_ID", highlightedVintageId.longValue());
        }
        if (merchantId != null) {
            intent.putExtra("MERCHANT_ID", merchantId.longValue());
        }
        if (price != null) {
            intent.putExtra("PRICE_ID", price.id);
        }
        intent.putExtra("SOURCE", source);
        activity.startActivity(intent);
    }
}
