package app.callbacks4;

import androidx.lifecycle.Observer;

import com.soltator.activities.BaseVintageActivity;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;

/**
 * Observers of the wine page, chosen by kind: 2 shows the wine's checkout prices in the page's
 * price section.
 */
public final class VintageObserver implements Observer<Object> {
    public final BaseVintageActivity activity;
    public final int kind;

    public VintageObserver(BaseVintageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind != 2) {
            throw new IllegalStateException("No action " + kind);
        }
        if (activity.priceSection != null) {
            activity.priceSection.checkoutPrices = (WineIndexCheckoutPricesAndAvailability) value;
            activity.onListUpdated();
        }
    }
}
