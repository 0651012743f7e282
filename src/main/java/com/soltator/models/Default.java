package com.soltator.models;

/**
 * A plain markdown segment of a chapter, between its custom views.
 */
public class Default extends ChapterContentItemBase {
    public final String markdown;

    public Default(String markdown) {
        this.markdown = markdown;
    }
}
