package com.soltator.databasemanager.othermodels;

/**
 * An image as stored in a JSON column.
 */
public class Image {
    /** Where the image is served from. */
    public String location;
}
