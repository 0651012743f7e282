package com.soltator.jsonModels;

/**
 * An announcement the home screen shows, as the backend sends it.
 */
public class Announcement {
}
