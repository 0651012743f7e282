package com.soltator.jsonModels;

import java.util.List;

/**
 * The taste characteristics of a wine.
 */
public class TasteCharacteristics {
    public List<Flavor> flavor;
    public Structure structure;

    /**
     * Where the wine sits on each structure scale, from the reviews that rated it (null where
     * no value is known).
     */
    public static class Structure {
        public Float intensity;
        public Float tannin;
        public Float sweetness;
        public Float acidity;
        public Float fizziness;
        /** How many reviews the values come from. */
        public Integer calculated_structure_count;
    }
}
