package payment;

import android.net.Uri;

import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;

import address.AddressIntentData;

/**
 * One way to pay offered on the order summary. It builds the order body for its payment and hands
 * it to its {@link Callback}; a payment confirmed outside the app comes back as a deep link.
 */
public abstract class PaymentOption {
    /** The option's name as the list shows it. */
    public final int titleRes;
    /** Told of the order once the payment is set up; set when paying starts. */
    public Callback callback;
    /** The order summary paying with this option; set when paying starts. */
    public com.soltator.checkout.activities.OrderSummaryBaseActivity host;

    public PaymentOption(int titleRes) {
        this.titleRes = titleRes;
    }

    /** Told the order to place once the payment is set up, or that setting it up failed. */
    public interface Callback {
        void onError();

        void onPurchaseOrder(PurchaseOrderBody purchaseOrderBody);
    }

    /**
     * Pays for the order to the checkout's address: the order body, paid from that address, goes to
     * the callback, which places it; the payment itself is then confirmed on the order's payment
     * page.
     */
    public void pay(com.soltator.checkout.activities.OrderSummaryBaseActivity host, Callback callback) {
        this.callback = callback;
        this.host = host;
        AddressIntentData addressInfo = host.addressInfo;
        PurchaseOrderBody body = new PurchaseOrderBody();
        body.shipping = new PurchaseOrderBody.Party();
        body.payment = new PurchaseOrderBody.Party();
        body.payment.fullAddress = addressInfo.fullAddress;
        callback.onPurchaseOrder(body);
    }

    /**
     * Goes on with the placed order after its payment page sent the user back through the link:
     * the order is fetched again, and once its payment is authorised (the order is New) the
     * checkout ends with it; otherwise the user is told the payment did not go through.
     */
    public void handleDeepLink(Uri data, PurchaseOrderFull purchaseOrder) {
        if (host == null || purchaseOrder == null) {
            return;
        }
        final com.soltator.checkout.activities.OrderSummaryBaseActivity summary = host;
        api.CountryCodeHelper.getRestInterface().getPurchaseOrder(purchaseOrder.id).enqueue(new retrofit2.Callback<com.soltator.jsonModels.PurchaseOrder>() {
            @Override
            public void onResponse(retrofit2.Call<com.soltator.jsonModels.PurchaseOrder> call, retrofit2.Response<com.soltator.jsonModels.PurchaseOrder> response) {
                summary.hideLoading();
                if (response.isSuccessful() && response.body() != null && response.body().status == com.soltator.jsonModels.Status.New) {
                    summary.startCheckoutWithAddress(purchaseOrder.id);
                } else {
                    summary.showError(summary.getString(soltator.web.app.R.string.payment_not_authorised));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<com.soltator.jsonModels.PurchaseOrder> call, Throwable t) {
                summary.hideLoading();
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }
}
