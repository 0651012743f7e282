/*
 * Runs one of two deferred actions, chosen by the constructor that built it. One records a
 * cart-screen analytics event for an upselling activity. The other updates a signal list after a
 * signal-change event. Each constructor stores a kind code with untyped source and target objects,
 * and run() switches on that code to cast them back to the types that constructor took. Keep each
 * kind paired with its field types.
 */
package app.callbacks;

import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.activities.UpsellingActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.io.Serializable;
import java.util.ArrayList;

import analytics.Analytics;
import go.DatabaseEntryPoint;
import app.events.SignalChangedEvent;
import app.market.SignalAdapter;
import app.support.AddressFormatRegistry;
import app.dalrorel.SignalListFragment;
import app.di.DependencyInjectionExtensionsKt;

public final class DeferredActionRunnable implements Runnable {

    /**
     * Set to 0 by the cart-analytics constructor and 1 by the signal-list one; run() treats any
     * value other than 0 as the signal-list case.
     */
    public final int kind;
    public final Object source;
    public final Object target;
    public final long itemId;

    public DeferredActionRunnable(final UpsellingActivity source, final long itemId, final CartBackend target) {
        this.kind = 0;
        this.source = source;
        this.itemId = itemId;
        this.target = target;
    }

    public DeferredActionRunnable(final SignalChangedEvent source, final SignalListFragment target, final long itemId) {
        this.kind = 1;
        this.source = source;
        this.target = target;
        this.itemId = itemId;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final UpsellingActivity upsellingActivity = (UpsellingActivity) source;
                final long cartId = itemId;
                final CartBackend newCart = (CartBackend) target;

                upsellingActivity.getClass();
                // Entries alternate label then value, for example "Cart ID" followed by 42 for
                // cart 42. The merchant id and any price parameters are appended in the same
                // label/value pattern.
                final ArrayList params = new ArrayList<>();
                params.add("Source");
                params.add("Add to cart");
                params.add("Cart ID");
                params.add(Long.valueOf(cartId));
                params.add("Merchant id");
                params.add(Long.valueOf(newCart.merchant_id));

                final Long priceIdForFirstValidItem = newCart.getPriceIdForFirstValidItem();
                // Price parameters are added only when the cart reports a price id for its first
                // valid item; that price is loaded by id through the database DAO session.
                if (priceIdForFirstValidItem != null) {
                    params.addAll(AddressFormatRegistry.trackingParams(DependencyInjectionExtensionsKt.entryPoint(upsellingActivity.getApplicationContext(), DatabaseEntryPoint.class).daoSession().getExplorePriceDao().load(priceIdForFirstValidItem)));
                }

                upsellingActivity.analytics.track(Analytics.AnalyticsEvent.CART_SCREEN_SHOW, (Serializable[]) params.toArray(new Serializable[0]));
                break;
            default:
                final SignalChangedEvent event = (SignalChangedEvent) source;
                final SignalListFragment fragment = (SignalListFragment) target;
                final long itemId = this.itemId;

                // A UWP_WINE_POS change only redraws the item's row in place; any other signal
                // change takes the row out of the list.
                if (SignalType.Name.UWP_WINE_POS.equals(event.signalName)) {
                    fragment.adapter.notifyItemChanged(fragment.positionOf(itemId));
                }
                else if (fragment.adapter.getItemCount() > 1) {
                    final SignalAdapter signalAdapter = fragment.adapter;
                    final int position = fragment.positionOf(itemId);
                    signalAdapter.items.remove(position);
                    signalAdapter.notifyItemRemoved(position);
                }
                else {
                    fragment.hasSignals = false;
                    fragment.showState(0);
                }
                break;
        }
    }
}
