package com.soltator.models;

/**
 * One wine shown inside a chapter.
 */
public class OneVintage extends ChapterContentItemBase {
}
