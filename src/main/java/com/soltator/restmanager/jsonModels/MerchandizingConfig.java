package com.soltator.restmanager.jsonModels;

/**
 * How a merchandising campaign is shown: where in the market feed it goes.
 */
public class MerchandizingConfig {
    public Location location;
    /** The campaign's id, reported with what is done with it. */
    public String campaignId;

    /** The market feed sections a campaign can be placed in, top to bottom. */
    public enum Section {
        TOP,
        ABOVE_SUPERCARDS,
        IN_SUPERCARDS,
        BELOW_SUPERCARDS
    }

    /** A section and the campaign's index within it. */
    public static class Location {
        public Section section;

        public int index;

        public Section getSection() {
            return section;
        }
    }
}
