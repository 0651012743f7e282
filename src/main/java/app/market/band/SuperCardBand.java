package app.market.band;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.Serializable;

/**
 * Holds the card of the market's super card band.
 */
public final class SuperCardBand {
    private SuperCardBand() {
    }

    /**
     * One suggested wine: its vintage, the prices offered for it and the card's uuid, which the
     * signals given on the card are recorded under.
     */
    public static class SuperCardModel implements Serializable {
        private static final long serialVersionUID = 1L;
        public VintageBackend vintage;
        public PriceAvailabilityResponse availability;
        public String uuid;
    }
}
