package com.soltator.restmanager.vivinomodels;

import java.util.List;

/** The ice packs a merchant adds to a shipment, as the backend sends them: one price per tier. */
public class IcePacksBackend {
    public List<Price> prices;

    /** A price tier: it applies from bottles_ceiling bottles on. */
    public static class Price {
        public int bottles_ceiling;
    }
}
