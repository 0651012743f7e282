package com.soltator.jsonModels;

import java.util.List;

/**
 * The taste characteristics of a wine.
 */
public class TasteCharacteristics {
    public List<Flavor> flavor;
}
