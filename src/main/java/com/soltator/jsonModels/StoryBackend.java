package com.soltator.jsonModels;

/**
 * A user story as the backend sends it.
 */
public class StoryBackend {
    public Long id;
    public String text;
    /** The feed activity showing the story; absent until the story is live. */
    public ActivityItemBase activity;
}
