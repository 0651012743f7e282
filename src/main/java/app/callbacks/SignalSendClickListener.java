/*
 * On click, sends a positive wine signal. It tracks the action, builds a SignalInput with an
 * optional price id, queues it with SendSignalWorker, records it in SignalRegistry, posts a
 * SignalSentEvent and closes the activity. When a card is given, its values take precedence over
 * the constructor's wine id and uuid.
 */
package app.callbacks;

import android.view.View;

import analytics.Analytics;
import app.events.SignalSentEvent;
import app.market.band.SuperCardBand;
import app.signals.SignalRegistry;
import app.support.MainHandlers;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.activities.SignalsActivity;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.workers.SendSignalWorker;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public final class SignalSendClickListener implements View.OnClickListener {
    public final SignalsActivity activity;
    public final String bandType;
    public final SuperCardBand.SuperCardModel superCard;
    /**
     * Price id used when there is no card with usable availability. A value of -1 means there is
     * none.
     */
    public final long priceId;
    public final long wineId;
    public final String uuid;

    @Override
    public final void onClick(View view) {
        // The signal type is always UWP_WINE_POS, both in the analytics event and in the signal
        // sent.
        SignalType.Name name = SignalType.Name.UWP_WINE_POS;
        activity.analytics.track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", bandType, "Action", "Signal-given", "Signal", name);
        PriceAvailabilityResponse availability;
        MarketBackend market;
        Map<Long, PriceAvailabilityBackend> vintages;
        HashMap<String, Object> map;
        // The card path needs availability, a market with a currency and at least one vintage
        // price. Once it passes, the price id can come only from the card, so the priceId field is
        // not consulted, even if the card's price is rejected.
        if (superCard != null && (availability = superCard.availability) != null && (market = availability.market) != null
                && market.currency != null && (vintages = availability.vintages) != null && !vintages.isEmpty()) {
            // Prefer the price of the card's own vintage, else the first one offered
            PriceAvailabilityBackend backend;
            if (superCard.vintage != null && superCard.availability.vintages.containsKey(superCard.vintage.getId())) {
                backend = superCard.availability.vintages.get(superCard.vintage.getId());
            } else {
                Map<Long, PriceAvailabilityBackend> allVintages = superCard.availability.vintages;
                // Falls back to the first key in the map's iteration order. The map was checked to
                // be non-empty above, so next() always has an element.
                backend = allVintages.get(allVintages.keySet().iterator().next());
            }
            if (backend != null) {
                PriceAvailabilityResponse.Price price = backend.price;
                // A price whose type is not in MainHandlers.priceTypes is left out, so the input
                // carries no price id.
                if (price != null && MainHandlers.priceTypes.contains(price.type)) {
                    map = new HashMap<>();
                    map.put("price_id", backend.price.id);
                } else {
                    map = null;
                }
            } else {
                map = null;
            }
        } else if (priceId != -1L) {
            map = new HashMap<>();
            map.put("price_id", priceId);
        } else {
            map = null;
        }
        // With a card that holds its vintage, the wine id comes from that vintage and the wineId
        // field is ignored; with any card, the same holds for uuid below.
        SignalInput signalInput = new SignalInput(name, Long.valueOf(superCard != null && superCard.vintage != null ? superCard.vintage.getWine_id() : wineId), map);
        SendSignalWorker.enqueueSignal(activity, signalInput);
        String signalUuid = uuid;
        if (superCard != null) {
            signalUuid = superCard.uuid;
        }

        // The signal is recorded under the uuid before the event is posted, and the event carries
        // the same uuid.
        SignalRegistry.getInstance().signals.put(signalUuid, name);
        EventBus.getDefault().post(new SignalSentEvent(signalUuid, signalInput.type_name));
        activity.supportFinishAfterTransition();
    }

    public SignalSendClickListener(SignalsActivity activity, String bandType, SuperCardBand.SuperCardModel superCard, long priceId, long wineId, String uuid) {
        this.activity = activity;
        this.bandType = bandType;
        this.superCard = superCard;
        this.priceId = priceId;
        this.wineId = wineId;
        this.uuid = uuid;
    }
}
