package com.soltator.models;

/**
 * The wines of an explore query shown as a band inside a chapter.
 */
public class ExploreBand extends ChapterContentItemBase {
}
