package com.soltator.models;

/**
 * One item of an editorial chapter, as a [CUSTOMVIEW]({...}) block in its markdown gives it: the
 * type says which concrete item the JSON is.
 */
public class ChapterContentItemBase {

    public enum Type {
        TOP_LIST_BAND, EXPLORE, ONE_VINTAGE, BANNER_GRID, EXPLORE_BAND, SLIDESHOW, VOUCHER_CODE
    }

    public Type type;
}
