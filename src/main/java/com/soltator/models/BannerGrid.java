package com.soltator.models;

/**
 * A grid of banners inside a chapter; each banner opens its link.
 */
public class BannerGrid extends ChapterContentItemBase {

    public static class Banner {
        public String link;
    }
}
