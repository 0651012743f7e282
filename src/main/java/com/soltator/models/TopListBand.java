package com.soltator.models;

/**
 * A top list shown as a band inside a chapter.
 */
public class TopListBand extends ChapterContentItemBase {
}
