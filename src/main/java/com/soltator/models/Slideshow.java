package com.soltator.models;

/**
 * A slideshow of images inside a chapter.
 */
public class Slideshow extends ChapterContentItemBase {
}
