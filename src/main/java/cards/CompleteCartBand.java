package cards;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Merchant;

/** The market band "complete your cart" with more wines of the merchant of the user's cart. */
public final class CompleteCartBand {
    public final FragmentActivity activity;
    public final Merchant merchant;

    public CompleteCartBand(FragmentActivity activity, Merchant merchant) {
        this.activity = activity;
        this.merchant = merchant;
    }
}
