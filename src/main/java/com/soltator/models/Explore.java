package com.soltator.models;

/**
 * An explore query whose wines are shown inside a chapter.
 */
public class Explore extends ChapterContentItemBase {
}
