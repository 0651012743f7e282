package com.soltator.jsonModels;

/**
 * A user story as the backend sends it.
 */
public class StoryBackend {
}
