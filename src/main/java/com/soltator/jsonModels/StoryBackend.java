package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.WineImageBackend;

import java.util.Date;

/**
 * A user story as the backend sends it.
 */
public class StoryBackend {
    public Long id;
    public Long userId;
    public WineImageBackend image;
    public String text;
    public String languageCode;
    public Date createdAt;
    public Date updatedAt;
    /** The feed activity showing the story; absent until the story is live. */
    public ActivityItemBase activity;
}
