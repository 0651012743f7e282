package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.WineImage;

/**
 * An image as the backend sends it: the stored image row plus its variations, which are copied
 * into the row's fields before it is saved.
 */
public class WineImageBackend extends WineImage {
    public ImageVariations variations;
}
