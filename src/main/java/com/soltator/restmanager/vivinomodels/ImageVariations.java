/*
 * Holds the links to the sized versions of one image, one Uri field per named size or crop,
 * including square, bottle and label crops.
 */
package com.soltator.restmanager.vivinomodels;

import android.net.Uri;

/**
 * The sized versions of an image the backend offers, by name.
 */
public class ImageVariations {
    /**
     * Any field stays null unless something sets it.
     */
    public Uri small;
    public Uri large;
    public Uri medium;
    public Uri medium_square;
    public Uri small_square;
    public Uri bottle_large;
    public Uri bottle_medium;
    public Uri bottle_medium_square;
    public Uri bottle_small;
    public Uri bottle_small_square;
    public Uri label_large;
    public Uri label_medium;
    public Uri label_medium_square;
    public Uri label_small_square;
    public Uri placeholder;
}
